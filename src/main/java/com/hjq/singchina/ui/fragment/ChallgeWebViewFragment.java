/*
 * Hosts a web page in an AgentWeb view inside the `parent` layout and restyles the native title
 * bar from JSON that describes the page. `initView` loads the `"webUrl"` argument with the stored
 * token appended and exposes `AndroidInterface` bridges under the names `"android"` and
 * `"java_obj"`. After each page finishes, the web view client runs JavaScript that hands the text
 * of the page's first `setpageinfo` element to `java_obj.background_home`. EventBus handlers,
 * registered at the start of `initView`, do several jobs: they restyle the bar from
 * `HomeTitleBgEvent` JSON kept in `webBgbean`, go back in web history, run the lottery share
 * request and dialog, and show or hide the bar by level. The share button reads `webBgbean`, so a
 * title event must have been parsed before it is tapped.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.http.model.HideBottomMenuEbMoudle;
import com.hjq.singchina.http.model.HomeTitleBgEvent;
import com.hjq.singchina.http.model.LotteryShareAddMoudle;
import com.hjq.singchina.http.model.OpenTaskShareEvent;
import com.hjq.singchina.http.model.WebBgBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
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

public class ChallgeWebViewFragment extends MyFragment<HomeActivity> {


    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.title_v)
    View         title_v;
    private AgentWeb mAgentWeb;
    private String   webUrl;
    private String   token;
    private WebView  mWebView;
    @BindView(R.id.back)
    ImageView     back;
    @BindView(R.id.title)
    TextView      title_tv;
    @BindView(R.id.share)
    ImageView     share;
    @BindView(R.id.titlebg)
    RelativeLayout titlebg;
    /**
     * Last page description parsed by `setTitleBg`; it stays null until the first event parses,
     * and the share click dereferences it.
     */
    private WebBgBean webBgbean;
    private TextView titleTv;
    /**
     * Page level from the latest `HideMenu` event, starting at 1; `setTitleBg` tints `title_v`
     * whenever this is not 1.
     */
    private int      webLevel = 1;

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    /**
     * Stores the URL under the `"webUrl"` key that `initView` reads back. The URL should already
     * carry a query string, because `initView` appends `"&token=..."`; for example `"page?id=3"`
     * becomes `"page?id=3&token=abc"`.
     */
    public static ChallgeWebViewFragment newInstance(String webUrl) {
        Bundle arguments = new Bundle();
        ChallgeWebViewFragment fragment = new ChallgeWebViewFragment();
        arguments.putString("webUrl", webUrl);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView() {
        // Registered before the page starts loading so that events posted while the page loads
        // already reach the handlers below.
        registerEventBus();

        // Relies on the fragment having been built by `newInstance`; without arguments
        // `getArguments()` returns null and this line throws.
        webUrl = getArguments().getString("webUrl");
        token = SPUtils.getInstance().getString("token");
        // The chrome and view clients are field initializers, so they already exist when this
        // builder runs; the default indicator shows a loading progress bar.
        mAgentWeb = AgentWeb.with(this)
                            .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                            .useDefaultIndicator()
                            .setWebChromeClient(mWebChromeClient)
                            .setWebViewClient(mWebViewClient)
                            .createAgentWeb()
                            .ready()
                            .go(webUrl + "&token" + "=" + token);
        // Page scripts can call the `AndroidInterface` registered here as `"android"`; it is given
        // the AgentWeb instance, the activity and the same token that was put in the URL.
        mAgentWeb.getJsInterfaceHolder()
                 .addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), token));
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.parseColor("#1A1919"));
        mWebView = mAgentWeb.getWebCreator().getWebView();
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The name `"java_obj"` must match the object the `onPageFinished` script calls, so
        // renaming one side breaks the title-bar updates.
        mWebView.addJavascriptInterface(new AndroidInterface(), "java_obj");
        AndroidInterface.setWebViewAppVersion(mAgentWeb);
    }

    //EventBus的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Back(String name) {
        // Every String posted on the bus reaches this handler; only `"back"` and
        // `"gotoEvaluation"` step the web history back, and all other strings are ignored.
        if (name.equals("back") || name.equals("gotoEvaluation")) {
            mAgentWeb.back();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitleBg(HomeTitleBgEvent model) {
        Log.i("qwer", "event.getValue()==" + model.getValue());
        // An empty payload is dropped before parsing, so the bar keeps its current look.
        if (StringUtils.isEmpty(model.getValue())) return;
        try {
            // A parse error, a missing field or a colour string `Color.parseColor` rejects all
            // land in the empty catch. `webBgbean` is replaced before the colours are applied, so
            // a bad colour can leave the bean updated but the bar only partly restyled.
            webBgbean = GsonUtils.fromJson(model.getValue(), WebBgBean.class);
            // The thin `title_v` strip takes the background only on the audition page or when
            // `webLevel` is not 1, whereas `titlebg` is always recoloured.
            if (webBgbean.getCurrentUrl()
                         .contains(Api.MainAudition) || webLevel != 1) {
                title_v.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            }
            titlebg.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            if (webBgbean.isShare()) {
                share.setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.GONE);
            }
            // `isIconDeepColor` false means a dark background, so light back and share icons with
            // white title text are used; true switches to dark icons and black text.
            if (!webBgbean.isIconDeepColor()) {
                back.setImageResource(R.mipmap.back_write);
                share.setImageResource(R.mipmap.otherhome_share);
                title_tv.setTextColor(Color.WHITE);
            } else {
                back.setImageResource(R.mipmap.back_img);
                share.setImageResource(R.mipmap.share_black);
                title_tv.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {

        }
    }


    //分享弹框
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShare(OpenTaskShareEvent model) {
        // An empty id on the event falls back to the `"LotteryId"` value saved in preferences.
        if (StringUtils.isEmpty(model.getLotteryId())) {
            getShareImg(SPUtils.getInstance()
                               .getString("LotteryId"));
        } else {
            getShareImg(model.getLotteryId());
        }
    }

    //抽奖分享图
    private void getShareImg(String LotteryId) {
        // The progress dialog opened here is closed in both `onSuccess` and `onError`, so every
        // finished request dismisses it.
        showDialog();
        // The lottery id travels as a query parameter on a POST, with the authorization header
        // from `Api.getHeads()`.
        OkGo.<String>post(Api.lottery_share_add + "?lotteryId=" + LotteryId)
            .headers("Authorization", Api.getHeads())
            .execute(new ResCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    hideDialog();
                    try {
                        // If parsing fails or `getData()` is null, the exception is caught and a
                        // failure toast is shown instead of the dialog; title and description are
                        // both the same fixed text.
                        LotteryShareAddMoudle lotteryPosterMoudle = GsonUtils.fromJson(s, LotteryShareAddMoudle.class);
                        showShareDialog(lotteryPosterMoudle.getData()
                                                           .getShareImg(), LotteryId, "抽奖活动", "抽奖活动", lotteryPosterMoudle.getData()
                                                                                                                       .getShareId(), lotteryPosterMoudle.getData()
                                                                                                                                                         .getLotteryBanner(), lotteryPosterMoudle.getData()
                                                                                                                                                                                                 .getShareUrl());
                    } catch (Exception e) {
                        toast("分享失败");
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // The base callback's error handling runs first, then the dialog is hidden; no
                    // extra toast is shown here.
                    super.onError(call, response, e);
                    hideDialog();
                }
            });
    }

    /**
     * `shareImg` serves both as the poster image and as the share URL, and the response's
     * `shareId` goes in as the song id. Tapping download asks for `MANAGE_EXTERNAL_STORAGE` and
     * saves `shareImg` only after the permission is granted.
     */
    private void showShareDialog(String shareImg, String LotteryId, String title, String desc, String songId, String lotteryBanner, String shareUrl) {
        new ShareDialog.Builder(getActivity(), shareImg, 0, 111).setSmallTotle(title)// 标题
                                                                .setSmallText(desc)// 内容
                                                                .setSongId(songId)// 抽奖海报返回的songId
                                                                .setType(4)// 4：抽奖
                                                                .setLotteryId(LotteryId)// 抽奖id
                                                                .setSmallWxUrl(lotteryBanner)// 微信小程序分享
                                                                .setCopyUrl(shareUrl)// 复制链接分享
                                                                .setShareUrl(shareImg)
                                                                .setDownloadClick(new ShareDialog.downloadInteface() {
                                                                    @Override
                                                                    public void click() {
                                                                        XXPermissions.with(getActivity())
                                                                                     .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                                                     .request(new OnPermissionCallback() {
                                                                                         @Override
                                                                                         public void onGranted(List<String> permissions, boolean all) {
                                                                                             DownloadImg.down(shareImg, getActivity(), new DownloadImg.downImg() {
                                                                                                 @Override
                                                                                                 public void Ok() {
                                                                                                     toast("保存到相册");
                                                                                                 }
                                                                                             });
                                                                                         }

                                                                                         @Override
                                                                                         public void onDenied(List<String> permissions, boolean never) {
                                                                                             // Both branches show the same toast, whether or not
                                                                                             // the denial is permanent.
                                                                                             if (never) {
                                                                                                 toast("获取权限失败");
                                                                                             } else {
                                                                                                 toast("获取权限失败");
                                                                                             }
                                                                                         }

                                                                                     });

                                                                    }
                                                                })// 保存到相册
                                                                .setListener(new UmengShare.OnShareListener() {
                                                                    // Share results on all platforms are ignored.
                                                                    @Override
                                                                    public void onSucceed(Platform platform) {
                                                                    }

                                                                    @Override
                                                                    public void onError(Platform platform, Throwable t) {
                                                                    }

                                                                    @Override
                                                                    public void onCancel(Platform platform) {
                                                                    }
                                                                })
                                                                .show();
    }


    @Override
    public void onDestroyView() {
        // `initView` may not have run, so the null check keeps teardown from throwing; the web
        // lifecycle is destroyed before the view hierarchy goes away.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // AgentWeb consumes the key first, for example back while web history remains. Only
        // unhandled keys reach the base class, and this needs `initView` to have built
        // `mAgentWeb`.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {

    }


    private WebViewClient     mWebViewClient     = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The injected script passes the `innerText` of the first `setpageinfo` element to the
            // bridge. On a page without that element the script fails inside the page and nothing
            // reaches Java for that load.
            view.loadUrl("javascript:window.java_obj.background_home" +
                         "(document.getElementsByTagName('setpageinfo')[0].innerText);");
            super.onPageFinished(view, url);
        }
    };
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Copies each page's title into the native title bar.
            title_tv.setText(title);
        }
    };

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                mAgentWeb.back();
                break;
            case R.id.share:
                // This dereferences `webBgbean`, which is only set once `setTitleBg` has parsed a
                // payload; all six share fields come from that last page description.
                getAttachActivity().getShareData(webBgbean.getCurrentUrl(),
                                                 webBgbean.getMiniProPath(),
                                                 webBgbean.getMiniProImgUrl(),
                                                 webBgbean.getImgurl(),
                                                 webBgbean.getTitle(),
                                                 webBgbean.getDescription());
                break;
        }
    }

    //EventBus的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideMenu(HideBottomMenuEbMoudle model) {
        // Stored first so that the next `setTitleBg` applies the new level; a num of 1 hides the
        // bar and any other value shows it.
        webLevel = model.getNum();
        if (model.getNum() == 1) {
            titlebg.setVisibility(View.GONE);
        } else {
            titlebg.setVisibility(View.VISIBLE);
        }
    }
}
