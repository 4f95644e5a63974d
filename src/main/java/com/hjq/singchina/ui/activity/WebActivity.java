/*
 * Shows a web page in an AgentWeb view under a native title bar, adding the stored token to the
 * URL as a query parameter unless the intent turns that off, and registers two JavaScript bridges
 * on the view. After each page load a script hands the text of the page's first setpageinfo
 * element to the "java_obj" bridge. When a WebBgEvent arrives, its JSON is parsed into webBgbean.
 * That field is the main shared state: it recolors the title bar, shows or hides the share button,
 * and supplies the data for share actions. EventBus handlers, registered in initView and
 * unregistered in onDestroy, let other code change the title, start shares, call page JavaScript
 * or open the shooting and import menu. Back steps through web history first and closes the screen
 * only when no history is left.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.editor.EditorMediaActivity;
import com.aliyun.svideo.editor.bean.AlivcEditInputParam;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.BaseDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.CommonShareUtil;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.helper.SaveUserInfo;
import com.hjq.singchina.http.model.ChangeTitleEvent;
import com.hjq.singchina.http.model.LotteryShareAddMoudle;
import com.hjq.singchina.http.model.OpenTaskShareEvent;
import com.hjq.singchina.http.model.ShowBottomVideoChooseEvent;
import com.hjq.singchina.http.model.TaxxOpenRedBagShareEvent;
import com.hjq.singchina.http.model.WebBgBean;
import com.hjq.singchina.http.model.WebBgEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.MenuDialog;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.SongControlView;
import com.hjq.toast.ToastUtils;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.hjq.umeng.UmengTongji;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lzy.okgo.OkGo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebActivity extends MyActivity {

    @BindView(R.id.scv)
    SongControlView scv;
    @BindView(R.id.web_ll)
    LinearLayout web_ll;
    private WebView mWebView;
    private String newsId;
    private  AgentWeb mAgentWeb;
    private String token;
    /**
     * Read from the intent in getLayoutId, not initView; when true, initView switches the back
     * icon to back_img.
     */
    private boolean backColorIsWrite = false;
    /**
     * Defaults to true when the intent lacks the extra, so the token is appended unless a caller
     * passes false.
     */
    private boolean NeedToken = true;
    private String webUrl;
    @BindView(R.id.titlebg)
    RelativeLayout titlebg;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.title)
    TextView titletv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;

    /**
     * Kept only when the intent supplies a non-empty bgColor; it is parsed with Color.parseColor
     * for both the page container and the title bar.
     */
    private String bgColor;

    /**
     * Stays null until a WebBgEvent parses; the share button and the "shareXSL" event both do
     * nothing while it is null.
     */
    private WebBgBean webBgbean;

    @Override
    protected int getLayoutId() {
        backColorIsWrite = getIntent().getBooleanExtra("backColorIsWrite", false);
        return R.layout.activity_web;
    }

    /**
     * Is 1000 when the intent has no such extra; any other value makes the final back press open
     * HomeActivity with the value attached.
     */
    private int adJumpType;

    @Override
    protected void initView() {
        registerEventBus();
        newsId = getIntent().getStringExtra("newsId");
        // Marks the item as read on the server only when a newsId was passed in.
        if (!StringUtils.isEmpty(newsId)){
              Read();
        }

        token = SPUtils.getInstance().getString("token");
        NeedToken = getIntent().getBooleanExtra("NeedToken",true);
        webUrl = getIntent().getStringExtra("webUrl");




        // Finishes before AgentWeb is built, so mAgentWeb stays null on this path; onDestroy
        // checks for that.
        if(StringUtils.isEmpty(webUrl)){
            toast("当前界面加载错误");
            finish();
            return;
        }

        // Picks the separator from whether a query string already exists, e.g. "page" becomes
        // "page?token=T" and "page?a=1" becomes "page?a=1&token=T".
        if(NeedToken){
            if(webUrl.contains("?")){
                webUrl = webUrl + "&token=" + token;
            }else {
                webUrl = webUrl + "?token=" + token;
            }
        }


        adJumpType = getIntent().getIntExtra("adJumpType",1000);

        // Color.parseColor throws IllegalArgumentException on a malformed string, and nothing here
        // catches it.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("bgColor"))){
            bgColor = getIntent().getStringExtra("bgColor");
            web_ll.setBackgroundColor(Color.parseColor(bgColor));
            titlebg.setBackgroundColor(Color.parseColor(bgColor));
            titletv.setTextColor(Color.BLACK);

        }
       if(backColorIsWrite){
          back.setImageResource(R.mipmap.back_img);
       }

         // Builds the web view inside parent at full size, with the progress indicator and the two
         // clients below, and starts loading the final webUrl.
         mAgentWeb = AgentWeb.with(this)
                //传入AgentWeb的父控件。
              .setAgentWebParent(parent,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                // 这里使用 DefaultIndicator
               .useDefaultIndicator()
                // 设置 WebChromeClient
              .setWebChromeClient(chromeClient)

                // 设置 WebViewClient
               .setWebViewClient(mWebViewClient)
               .createAgentWeb()
               .ready()
               .go(webUrl);

        // The "android" bridge gets the AgentWeb, this activity and the token read above.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb,this,token));
        mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The name "java_obj" must match the object the onPageFinished script calls, so renaming
        // one means renaming the other.
        mWebView.addJavascriptInterface(new AndroidInterface(), "java_obj");
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // For the three image hit types, getExtra() holds the image URL that the save
                // action downloads.
                WebView.HitTestResult hitTestResult = ((WebView)v).getHitTestResult();
                // The save menu appears only for image hits; any other long press falls straight
                // through to return false.
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE  ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE) {
                    List list = new ArrayList();
                    list.add("保存图片");
                    new MenuDialog.Builder(WebActivity.this).setList(list).setListener(new MenuDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position, String data) {
                            if(position == 0){
                                // Asks for MANAGE_EXTERNAL_STORAGE each time before downloading;
                                // the image is saved only in onGranted.
                                XXPermissions.with(WebActivity.this)
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                DownloadImg.down(hitTestResult.getExtra(), WebActivity.this, new DownloadImg.downImg() {
                                                    @Override
                                                    public void Ok() {
                                                        ToastUtil.toastShortMessage("保存到相册");
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean never) {
                                                // Both branches show the same failure text, whether
                                                // the denial is permanent or not.
                                                if (never) {
                                                    ToastUtil.toastShortMessage("获取权限失败");
                                                } else {
                                                    ToastUtil.toastShortMessage("获取权限失败");
                                                }
                                            }
                                        });
                            }

                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();
                }
                // Returning false leaves the long press unconsumed, so the WebView's own
                // long-press handling still runs after the menu opens.
                return false;
            }
        });

        AndroidInterface.setWebViewAppVersion(mAgentWeb);
    }


    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished load. If the page has no setpageinfo element, indexing
            // gives undefined and reading innerText throws inside the page script, so the bridge
            // is never called and webBgbean keeps its old value.
            view.loadUrl("javascript:window.java_obj.background_web(document.getElementsByTagName('setpageinfo')[0].innerText);");
            super.onPageFinished(view, url);
        }

    };

    private  WebChromeClient  chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title text set here is also what the share click matches against for analytics;
            // a ChangeTitleEvent can overwrite it later.
            titletv.setText(title);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb consumes the key when it can navigate back in web history; only otherwise does
        // the activity's default back handling run.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return false;
    }

    @OnClick({R.id.back,R.id.share})
    public void onViewClickeds(View view){
        switch (view.getId()){
            case R.id.back:
                // back() returns true when it stepped back in web history; only when it returns
                // false does this close the screen and maybe open HomeActivity.
                if(!mAgentWeb.back()){
                    if(adJumpType!=1000){
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("adJumpType",adJumpType);
                        startActivity(intent);
                    }
                    finish();
                }
                break;
            case R.id.share:
                // Nothing to share until the page has told its share data.
                if (webBgbean == null) {
                    break;
                }
                // Substring checks run in this order and only the first match records an analytics
                // event; a title matching none records nothing.
                if(titletv.getText().toString().contains("参赛信息")){
                    UmengTongji.pointAdd(this,"num_hxinfo_tapshare");
                }else if(titletv.getText().toString().contains("斗歌排行榜")){
                    UmengTongji.pointAdd(this,"num_PKrank_tapshare");
                }else if(titletv.getText().toString().contains("比赛记录")){
                    UmengTongji.pointAdd(this,"num_PKlog_tapshare");
                }else if (titletv.getText().toString().contains("好声音猜歌")) {
                    UmengTongji.pointAdd(this,"num_guess_tapshare");
                }
                // With no prepared shareData, the bean's separate fields go to getShareData;
                // otherwise CommonShareUtil gets the prepared string directly.
                if(StringUtils.isEmpty(webBgbean.getShareData())){
                    getShareData(webBgbean.getCurrentUrl(),webBgbean.getMiniProPath(),webBgbean.getMiniProImgUrl(),webBgbean.getImgurl(),webBgbean.getTitle(),webBgbean.getDescription());
                }else {
                    CommonShareUtil.getCommonShareUtil().startShare(this,webBgbean.getShareData());
                }



                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Guards the early-finish path in initView, where AgentWeb is never created.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        unRegisterEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShare(OpenTaskShareEvent event){
        // Falls back to the LotteryId kept in SPUtils when the event carries no id of its own.
        if(StringUtils.isEmpty(event.getLotteryId())){
            getShareImg(SPUtils.getInstance().getString("LotteryId"));
        }else {
            getShareImg(event.getLotteryId());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTitle(ChangeTitleEvent event){
          titletv.setText(event.getTitletxt());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpOne(String event){
        // "shareXSL" is ignored until the page has supplied webBgbean; "TaxxGoActiveTask" calls
        // the page function of the same name.
        if(event.equals("shareXSL") && webBgbean != null){
           getShareData(webBgbean.getCurrentUrl(),webBgbean.getMiniProPath(),webBgbean.getMiniProImgUrl(),webBgbean.getImgurl(),webBgbean.getTitle(),webBgbean.getDescription());
        } else if(event.equals("gotoEvaluation")){
            finish();
        }else if (event.equals("TaxxGoActiveTask")){
            mAgentWeb.getJsAccessEntrace().quickCallJs("TaxxGoActiveTask");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShowBottomVideoChooseEvent(ShowBottomVideoChooseEvent event){
        showSureInforDialog(event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TaxxOpenRedBagShare(TaxxOpenRedBagShareEvent event){
        // Passes the event's JSON into the page function as a single-quoted string argument.
        mAgentWeb.getJsAccessEntrace().quickCallJs("TaxxOpenRedBagShare('"+event.getJson()+"')");
    }

    private void showSureInforDialog(ShowBottomVideoChooseEvent event){

        // When isSureInformation is true, the user first confirms the profile in a dialog.
        // Otherwise the flag is cleared, joinAct is stored, and the shoot menu opens at once.
        if(event.isSureInformation()){
            final BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.setContentView(R.layout.dialog_showinformation);
            ImageView imageView = builder.getContentView().findViewById(R.id.tx);
            Glide.with(this).load(SaveUserInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            TextView textView = builder.getContentView().findViewById(R.id.name);
            textView.setText(SaveUserInfo.getAccountName());
            builder
                    .setOnClickListener(R.id.xgyx, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            // Opens the profile editor with the current nickname and resume, and
                            // dismisses the dialog without opening the shoot menu.
                            Intent intent = new Intent(getActivity(), EditActivity.class);
                            intent.putExtra("nickName",SaveUserInfo.getNickName());
                            intent.putExtra("jianjie",SaveUserInfo.getResume());
                            getActivity().startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.qrsy, new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog, View view) {
                            // The flag is stored as true before the menu opens, and only on this
                            // confirm path.
                            SPUtils.getInstance().put("ISENTERGAMEVIDEO",true);
                            showShootMenu();
                            dialog.dismiss();
                        }
                    })
                    .setOnKeyListener((dialog1, event1) -> {
                        // Returning false means the dialog consumes no key events, so keys keep
                        // their default behavior.
                        return false;
                    })
                    .show();
        }else {
            SPUtils.getInstance().put("ISENTERGAMEVIDEO",false);
            SPUtils.getInstance().put("ISJOINACT",event.getJoinAct());
            showShootMenu();
        }

    }

    private void showShootMenu() {
        List list = new ArrayList();
        list.add("拍摄");
        list.add("从手机相册选择");
        new MenuDialog.Builder(this).setList(list).setListener(new MenuDialog.OnListener<String>() {
            @Override
            public void onSelected(BaseDialog dialog, int position, String data) {

                // Position 0 records a new video and position 1 imports from the gallery; each
                // successful launch also finishes this screen.
                if (position == 0) {
                    // The recorder and editor are started only on API 18 or newer; older devices
                    // get a toast instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // Clears any stored competition id before a fresh recording starts.
                        SPUtils.getInstance().put("KEY_PARAM_VIDEO_CompetitionId","");
                        AlivcRecordInputParam recordParam = new AlivcRecordInputParam.Builder().build();
                        AlivcSvideoRecordActivity.startRecord(WebActivity.this, recordParam, 0);
                        finish();
                    } else {
                        ToastUtils.show("手机版本过低，暂不支持录制");
                    }

                } else if (position == 1) {
                    XXPermissions.with(getActivity())
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .permission(Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is false when only part of the storage and camera set
                                    // was granted; the importer opens only when every permission
                                    // is granted.
                                    if (all) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                            AlivcEditInputParam editParam = new AlivcEditInputParam.Builder().build();
                                            EditorMediaActivity.startImport(getActivity(), editParam);
                                            finish();
                                        } else {
                                            ToastUtils.show("手机版本过低，暂不支持编辑");
                                        }
                                    } else {
                                        toast("请授予我部分权限呀");
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        toast("被永久拒绝授权，请手动授予权限");
                                    } else {
                                        toast("获取权限失败");
                                    }
                                }
                            });
                }

            }

            @Override
            public void onCancel(BaseDialog dialog) {

            }
        }).show();
    }

    /**
     * Shows the loading dialog, posts lotteryId as a query parameter with the Authorization
     * header, and hides the dialog on success or on error.
     */
    private void getShareImg(String lotteryId){
        showDialog();
        OkGo.post(Api.lottery_share_add+"?lotteryId="+lotteryId).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                hideDialog();
                // A parse failure or a null data object lands in the catch block and only shows a
                // failure toast.
                try{
                    LotteryShareAddMoudle lotteryShareAddMoudle = GsonUtils.fromJson(result,LotteryShareAddMoudle.class);
                    // The fixed label "抽奖活动" is used as both the mini-program title and its text.
                    showShareDialog(lotteryShareAddMoudle.getData().getShareImg(),lotteryId,"抽奖活动","抽奖活动",lotteryShareAddMoudle.getData().getShareId(),lotteryShareAddMoudle.getData().getLotteryBanner(),lotteryShareAddMoudle.getData().getShareUrl());
                }catch (Exception e){
                    toast("分享失败");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideDialog();

            }
        });
    }

    private void showShareDialog(String shareimg,String lotteryId,String smallTotle,String smallText,String shareId,String smallWxUrl,String shareUrl){
        // Uses shareimg both as the dialog image and as the share URL, with type 4. lotteryBanner
        // becomes the mini-program image and shareUrl becomes the copy link.
        new ShareDialog.Builder(this, shareimg,0,111).setSmallTotle(smallTotle).setSmallText(smallText).setSongId(shareId).setType(4).setLotteryId(lotteryId).setSmallWxUrl(smallWxUrl).setCopyUrl(shareUrl).setShareUrl(shareimg).setDownloadClick(new ShareDialog.downloadInteface() {
            @Override
            public void click() {
                // Saving the share image requests the storage permission group first and downloads
                // only in onGranted.
                XXPermissions.with(getActivity())
                        .permission(Permission.Group.STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                DownloadImg.down(shareimg, getActivity(), new DownloadImg.downImg() {
                                    @Override
                                    public void Ok() {
                                        toast("保存到相册");
                                    }
                                });
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (never) {
                                    toast("获取权限失败");
                                } else {
                                    toast("获取权限失败");
                                }
                            }
                        });
            }
        }).setListener(new UmengShare.OnShareListener() {
            // The share outcome callbacks take no action, so success, failure and cancel all look
            // the same to this screen.
            @Override
            public void onSucceed(Platform platform) {

            }

            @Override
            public void onError(Platform platform, Throwable t) {

            }

            @Override
            public void onCancel(Platform platform) {

            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShare(WebBgEvent event) {
        // Empty page info is ignored, so a page without a setpageinfo value keeps the previous
        // bean and colors.
        if(StringUtils.isEmpty(event.getValue())){
            return;
        }

        try{
            // webBgbean is assigned before the color is parsed. A bad color string therefore
            // leaves the new bean in place, so sharing can use it, while the title colors stay
            // unchanged; the catch block swallows the error.
            webBgbean = GsonUtils.fromJson(event.getValue(), WebBgBean.class);
            titlebg.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            // Share visibility follows the page's isShare flag on every update.
            if(webBgbean.isShare()){
                share.setVisibility(View.VISIBLE);
            }else {
                share.setVisibility(View.GONE);
            }

            // isIconDeepColor false means a dark bar with white icons and text; true means dark
            // icons and black text.
            if(!webBgbean.isIconDeepColor()){
                back.setImageResource(R.mipmap.back_write);
                share.setImageResource(R.mipmap.otherhome_share);
                titletv.setTextColor(Color.WHITE);
            }else {
                back.setImageResource(R.mipmap.back_img);
                share.setImageResource(R.mipmap.share_black);
                titletv.setTextColor(Color.BLACK);
            }
        }catch (Exception e){

        }

    }

    /**
     * Posts {"id":"<newsId>"} as a JSON body, e.g. newsId 42 becomes {"id":"42"}; both the result
     * and any error are ignored here.
     */
    private void Read(){
        String json = "{\"id\":\""+newsId+"\"}";
        OkGo.post(Api.lotteryread).headers("Authorization", Api.getHeads()).upJson(json).execute(new ResCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

}
