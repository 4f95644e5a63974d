/*
 * Hosts a web page in an AgentWeb view and keeps a native title bar in step with it. initView
 * loads webUrl with the stored token appended and registers two AndroidInterface bridges, named
 * "android" and "java_obj". After each page finishes, mWebViewClient shows or hides the title bar
 * by URL and runs script that passes the text of the page's setpageinfo element to
 * java_obj.background_web. WebBgEvent values from the EventBus are parsed into webBgbean, which
 * sets the bar colour, icons and share button, and later feeds both the share click and the
 * "shareXSL" string event. An OpenTaskShareEvent instead fetches lottery share data from the
 * server and opens a ShareDialog with it.
 */
package com.hjq.singchina.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyActivity;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.http.model.LotteryShareAddMoudle;
import com.hjq.singchina.http.model.OpenTaskShareEvent;
import com.hjq.singchina.http.model.WebBgBean;
import com.hjq.singchina.http.model.WebBgEvent;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lzy.okgo.OkGo;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StarMarketActivity extends MyActivity {
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.close_two)
    ImageView close_two;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.title)
    TextView titletv;
    @BindView(R.id.titlebg)
    RelativeLayout titlebg;
    @BindView(R.id.web_ll)
    LinearLayout web_ll;
    private AgentWeb mAgentWeb;

    private String webUrl;
    private String token;
    private WebView mWebView;
    private String bgColor;
    private WebBgBean webBgbean;
    private int adJumpType;

    private boolean backColorIsWrite = false;

    @Override
    protected int getLayoutId() {
        // Defaults to false when the extra is absent; true swaps in the back_img icon below and
        // makes isStatusBarDarkFont return false.
        backColorIsWrite = getIntent().getBooleanExtra("backColorIsWrite", false);
        return R.layout.activity_starmarket;
    }

    @Override
    protected void initView() {
        // Registration here is paired with unRegisterEventBus in onDestroy, so the three
        // @Subscribe methods receive events only while this activity is alive.
        registerEventBus();
        token = SPUtils.getInstance().getString("token");
        webUrl = getIntent().getStringExtra("webUrl");
        // 1000 is the value used when no extra is passed; the back handler treats any other value
        // as a request to reopen HomeActivity with it.
        adJumpType = getIntent().getIntExtra("adJumpType", 1000);
        // bgColor must be in a form Color.parseColor accepts, such as "#RRGGBB"; a value it cannot
        // parse throws IllegalArgumentException here, which initView does not catch.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("bgColor"))) {
            bgColor = getIntent().getStringExtra("bgColor");
            web_ll.setBackgroundColor(Color.parseColor(bgColor));
            titlebg.setBackgroundColor(Color.parseColor(bgColor));
            titletv.setTextColor(Color.parseColor("#000000"));
        }

        if (backColorIsWrite) {
            back.setImageResource(R.mipmap.back_img);
        }

        // The token is appended with "&", so webUrl is expected to already carry a query string;
        // for example "page?a=1" with token "abc" loads "page?a=1&token=abc".
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl + "&token=" + token);
        // Makes an AndroidInterface built with the AgentWeb, activity and token callable from page
        // script as window.android.
        mAgentWeb.getJsInterfaceHolder()
                .addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), token));
        mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A second, argument-less AndroidInterface is exposed as window.java_obj; this is the
        // object whose background_web method onPageFinished calls.
        mWebView.addJavascriptInterface(new AndroidInterface(), "java_obj");
    }

    @Override
    protected void initData() {
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The title bar is shown only on the four market pages whose paths are in Api; any
            // other URL hides it and shows close_two, so exactly one of the two is visible after
            // each load.
            if (url.contains(Api.MARKETMAIN) || url.contains(Api.MARKETTYPE)
                    || url.contains(Api.MARKETCAR) || url.contains(Api.MARKETMINE)) {
                titlebg.setVisibility(View.VISIBLE);
                close_two.setVisibility(View.GONE);
            } else {
                titlebg.setVisibility(View.GONE);
                close_two.setVisibility(View.VISIBLE);
            }
            // Reads innerText of the first setpageinfo element; if a page has no such element the
            // script throws inside the page and background_web is not called, leaving the previous
            // webBgbean in place.
            webView.loadUrl("javascript:window.java_obj.background_web(document.getElementsByTagName('setpageinfo')[0].innerText);");
            super.onPageFinished(webView, url);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            // Each title reported by the page replaces the native title text.
            titletv.setText(s);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first so the back key steps through web history; only when it
        // declines does the activity's default handling run.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.close, R.id.close_two, R.id.share})
    public void onViewClickeds(View view) {
        switch (view.getId()) {
            case R.id.back:
                // back() returns true when AgentWeb stepped back in web history; only when there
                // is no history left does the click leave the activity, first opening HomeActivity
                // if adJumpType differs from the default 1000.
                if (!mAgentWeb.back()) {
                    if (adJumpType != 1000) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("adJumpType", adJumpType);
                        startActivity(intent);
                    }
                    finish();
                }
                break;
            case R.id.close:
            case R.id.close_two:
                finish();
                break;
            case R.id.share:
                // webBgbean exists only after a WebBgEvent has been parsed, so before that the
                // share click does nothing.
                if (webBgbean == null) break;
                getShareData(webBgbean.getCurrentUrl(), webBgbean.getMiniProPath(), webBgbean.getMiniProImgUrl(), webBgbean.getImgurl(), webBgbean.getTitle(), webBgbean.getDescription());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        unRegisterEventBus();
    }

    /**
     * 显示分享
     *
     * @param showShareModel
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShare(OpenTaskShareEvent showShareModel) {
        // An empty lottery id on the event falls back to the "LotteryId" value saved in
        // SharedPreferences.
        if (StringUtils.isEmpty(showShareModel.getLotteryId())){
            getShareImg(SPUtils.getInstance().getString("LotteryId"));
        }else{
            getShareImg(showShareModel.getLotteryId());
        }

    }

    /**
     * 网页点击分享
     *
     * @param shareXSL
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpOne(String shareXSL) {
        // This subscriber receives every String posted on the bus while registered; only
        // "shareXSL", which shares the current page from webBgbean, and "gotoEvaluation", which
        // closes the activity, have an effect.
        if (shareXSL.equals("shareXSL")) {
            if (webBgbean == null) return;
            getShareData(webBgbean.getCurrentUrl(), webBgbean.getMiniProPath(), webBgbean.getMiniProImgUrl(), webBgbean.getImgurl(), webBgbean.getTitle(), webBgbean.getDescription());
        }else if (shareXSL.equals("gotoEvaluation")){
            finish();
        }
    }

    /**
     * 获取彩票的分享信息
     *
     * @param id
     */
    private void getShareImg(String id) {
        // The progress dialog opened here is hidden in both onSuccess and onError.
        showDialog();
        // The id is appended to the query string as is, without URL encoding.
        OkGo.<String>post(Api.lottery_share_add + "?lotteryId=" + id).headers("Authorization", Api.getHeads()).execute(new ResCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                hideDialog();
                try {
                    // A parse failure or a missing data object ends in the catch, which shows a
                    // toast instead of the dialog.
                    LotteryShareAddMoudle lotteryShareAddMoudle = GsonUtils.fromJson(result, LotteryShareAddMoudle.class);
                    // Maps the response onto showShareDialog: shareImg is the image and share URL,
                    // the lottery id passes through, title and text are fixed, shareId becomes the
                    // song id, lotteryBanner the WeChat URL and shareUrl the copy link.
                    showShareDialog(lotteryShareAddMoudle.getData().getShareImg(), id, "抽奖活动", "抽奖活动", lotteryShareAddMoudle.getData().getShareId(), lotteryShareAddMoudle.getData().getLotteryBanner(), lotteryShareAddMoudle.getData().getShareUrl());
                } catch (Exception e) {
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


    @Override
    protected boolean isStatusBarDarkFont() {
        // Dark status bar icons are used unless the activity was started with the white back
        // arrow.
        return !backColorIsWrite;
    }

    /**
     * 分享
     *
     * @param shareurl
     */
    private void showShareDialog(String shareurl, String lotteryId, String title, String text, String id, String wxshareurl, String copyUrl) {
        new ShareDialog.Builder(getActivity(), shareurl, 0, 111).setSmallTotle(title).setSmallText(text)
                .setSongId(id).setType(4).setLotteryId(lotteryId).setSmallWxUrl(wxshareurl)
                .setCopyUrl(copyUrl).setShareUrl(shareurl).setDownloadClick(new ShareDialog.downloadInteface() {
            @Override
            public void click() {
                // The download button asks for MANAGE_EXTERNAL_STORAGE through XXPermissions; on
                // grant the shareurl image is downloaded and a toast confirms when DownloadImg
                // reports completion.
                XXPermissions.with(StarMarketActivity.this.getActivity()).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        DownloadImg.down(shareurl, StarMarketActivity.this.getActivity(), new DownloadImg.downImg() {
                            @Override
                            public void Ok() {
                                toast("保存到相册");
                            }
                        });
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A denial, whether permanent or not, only shows a toast; the request is
                        // not repeated.
                        if (never) {
                            toast("获取权限失败");
                        } else {
                            toast("获取权限失败");
                        }
                    }
                });
            }
        }).setListener(new UmengShare.OnShareListener() {
            // The Umeng share callbacks are empty, so a share's success, error or cancellation
            // does not change this screen.
            @Override
            public void onSucceed(com.hjq.umeng.Platform platform) {
            }

            @Override
            public void onError(com.hjq.umeng.Platform platform, Throwable t) {
            }

            @Override
            public void onCancel(com.hjq.umeng.Platform platform) {
            }
        }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShare(WebBgEvent showShareModel) {
        // An empty value is ignored and the previous webBgbean stays in use for sharing.
        if (StringUtils.isEmpty(showShareModel.getValue())) return;
        // Any exception, from bad JSON, a null bean or an unparseable background colour, is
        // swallowed; if parseColor throws, webBgbean has already been replaced but the bar, icons
        // and share button keep their old state.
        try {
            webBgbean = GsonUtils.fromJson(showShareModel.getValue(), WebBgBean.class);
            titlebg.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            if (webBgbean.isShare()) {
                share.setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.GONE);
            }
            // isIconDeepColor false selects white icons and white title text for a dark bar; true
            // selects the dark icon set and black text.
            if (!webBgbean.isIconDeepColor()) {
                back.setImageResource(R.mipmap.back_write);
                share.setImageResource(R.mipmap.otherhome_share);
                titletv.setTextColor(Color.parseColor("#ffffff"));
            } else {
                back.setImageResource(R.mipmap.back_img);
                share.setImageResource(R.mipmap.share_black);
                titletv.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
        }
    }
}
