/*
 * Hosts a web page in an AgentWeb view inside HomeActivity and keeps a native title bar in step
 * with it. The page is created once, on the first onResume, from the "webUrl" argument with the
 * stored token appended, and two JavaScript bridges are attached. After that the fragment mostly
 * reacts to EventBus messages: String commands for going back and sharing, and events that load a
 * URL, restyle the title bar, show or hide it, or start a lottery share. The last received
 * WebBgBean is shared state read by the title styling, the share button and the share commands.
 * Lottery sharing posts to the server for share data, then opens a ShareDialog whose download
 * button asks for storage permission before saving the image.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.helper.DownloadImg;
import com.hjq.singchina.http.model.HideBottomMenuEbMoudle;
import com.hjq.singchina.http.model.HomeTitleBgEvent;
import com.hjq.singchina.http.model.JumpRankTabEvent;
import com.hjq.singchina.http.model.LotteryShareAddMoudle;
import com.hjq.singchina.http.model.OpenTaskShareEvent;
import com.hjq.singchina.http.model.ShareXSLEvent;
import com.hjq.singchina.http.model.WebBgBean;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.http.server.ResCallback;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.WebChromeClient;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RankWebViewFragment extends MyFragment<HomeActivity> {
    private String webUrl;
    private Bundle bundle;
    private AgentWeb mAgentWeb;
    /**
     * A plain client; page titles come through chromeClient instead.
     */
    private WebViewClient mWebViewClient = new WebViewClient();
    private String token;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.title)
    TextView title_tv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.titlebg)
    RelativeLayout titlebg;
    /**
     * Last style or share data received, set by setTitleBg and by the ShareXSLEvent handler. It
     * stays null until one of them runs.
     */
    private WebBgBean webBgbean;
    @BindView(R.id.title_v)
    View title_v;
    /**
     * Last value received from HideBottomMenuEbMoudle. Any value other than 1 also makes
     * setTitleBg recolor title_v.
     */
    private int webLevel = 1;


    /**
     * Stores the URL under "webUrl", which onResume reads back to load the page.
     */
    public static RankWebViewFragment newInstance(String url) {
        RankWebViewFragment fragment = new RankWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private WebView mWebView;


    /**
     * Copies each page title into the native title bar. The null check covers a title that arrives
     * while the view is not bound.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (title_tv != null) {
                title_tv.setText(s);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The arguments and token are read again on every resume. Because of the guard below, only
        // the first resume uses them to load a page; later resumes keep the existing AgentWeb and
        // its page.
        bundle = getArguments();
        webUrl = bundle.getString("webUrl");
        token = SPUtils.getInstance().getString("token");
        if (mAgentWeb != null) {
            return;
        }
        // The token is joined with "&token=", so webUrl is expected to already contain a query
        // string. Example: "page?a=1" with token abc loads "page?a=1&token=abc".
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)) // 传入AgentWeb的父控件。
                .useDefaultIndicator() // 使用默认进度条
                .setWebChromeClient(chromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(webUrl + "&token=" + token);
        // Two bridges are exposed to page scripts. "android" is built from the AgentWeb, the
        // activity and the token. "java_obj" is a no-argument AndroidInterface added directly to
        // the underlying WebView.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), token));
        mWebView = mAgentWeb.getWebCreator().getWebView();
        mWebView.addJavascriptInterface(new AndroidInterface(), "java_obj");
        Log.i("rankweb", "load==" + webUrl);
        AndroidInterface.setWebViewAppVersion(mAgentWeb);

    }


    @Override
    protected void initView() {

        // Registering here is what lets the @Subscribe methods below receive events.
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Back(String info) {
        if (info.equals("back")) {
            mAgentWeb.back();
        } else if (info.equals("shareXSL") && webBgbean != null) {
            getAttachActivity().getShareData(webBgbean.getCurrentUrl(), webBgbean.getMiniProPath(), webBgbean.getMiniProImgUrl(), webBgbean.getImgurl(), webBgbean.getTitle(), webBgbean.getDescription());
        } else if (info.equals("gotoEvaluation")) {
            mAgentWeb.back();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpRankTab(ShareXSLEvent event) {
        webBgbean = GsonUtils.fromJson(event.getJson(), WebBgBean.class);
        getAttachActivity().getShareData(webBgbean.getCurrentUrl(), webBgbean.getMiniProPath(), webBgbean.getMiniProImgUrl(), webBgbean.getImgurl(), webBgbean.getTitle(), webBgbean.getDescription());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpRankTab(JumpRankTabEvent event) {
        if (!StringUtils.isEmpty(event.getUrl())) {
            mWebView.loadUrl(event.getUrl() + "&scfrom=android" + "&isopen=1");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitleBg(HomeTitleBgEvent homeTitleBgEvent) {
        // The value is JSON for a WebBgBean. Any parse failure, missing field or bad color string
        // is swallowed by the catch, which can leave the bar partly restyled while webBgbean
        // already holds the new object.
        if (StringUtils.isEmpty(homeTitleBgEvent.getValue())) {
            return;
        }
        try {
            webBgbean = GsonUtils.fromJson(homeTitleBgEvent.getValue(), WebBgBean.class);
            // title_v is recolored only for URLs containing Api.MainRank or Api.MainRank2, or when
            // webLevel is not 1. titlebg is recolored in every case. Example: webLevel 1 on any
            // other URL leaves title_v unchanged.
            if (webBgbean.getCurrentUrl().contains(Api.MainRank) || webBgbean.getCurrentUrl().contains(Api.MainRank2) || webLevel != 1) {
                title_v.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            }
            titlebg.setBackgroundColor(Color.parseColor(webBgbean.getBackground()));
            if (webBgbean.isShare()) {
                share.setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.GONE);
            }
            // false picks the white back icon, the matching share icon and a white title. true
            // picks the dark icons and a black title.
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

    @OnClick({R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                mAgentWeb.back();
                break;
            case R.id.share:
                // Shares with whatever webBgbean was received last.
                getAttachActivity().getShareData(webBgbean.getCurrentUrl(), webBgbean.getMiniProPath(), webBgbean.getMiniProImgUrl(), webBgbean.getImgurl(), webBgbean.getTitle(), webBgbean.getDescription());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HideMenu(HideBottomMenuEbMoudle hideBottomMenuEbMoudle) {
        // Stored before the visibility change so a later setTitleBg can use it. 1 hides the native
        // bar and any other value shows it.
        webLevel = hideBottomMenuEbMoudle.getNum();
        if (hideBottomMenuEbMoudle.getNum() == 1) {
            titlebg.setVisibility(View.GONE);
        } else {
            titlebg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showShare(OpenTaskShareEvent openTaskShareEvent) {
        if (StringUtils.isEmpty(openTaskShareEvent.getLotteryId())) {
            getShareImg(SPUtils.getInstance().getString("LotteryId"));
        } else {
            getShareImg(openTaskShareEvent.getLotteryId());
        }
    }

    private void getShareImg(String lotteryId) {
        showDialog();
        // The lottery id goes in the query string, and the request has no JSON body.
        PostRequest postRequest = OkGo.post(Api.lottery_share_add + "?lotteryId=" + lotteryId).headers("Authorization", Api.getHeads());
        postRequest.execute(new ResCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                hideDialog();
                try {
                    LotteryShareAddMoudle moudle = GsonUtils.fromJson(s, LotteryShareAddMoudle.class);
                    // Title and text are the same fixed string. The server's shareImg becomes
                    // shareurl, which is passed to both the Builder and setShareUrl. A missing
                    // data object or a parse error ends in the failure toast.
                    showShareDialog(moudle.getData().getShareImg(), lotteryId, "抽奖活动", "抽奖活动", moudle.getData().getShareId(), moudle.getData().getLotteryBanner(), moudle.getData().getShareUrl());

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

    private void showShareDialog(String shareurl, String lotteryId, String smallTitle, String
            smallText, String songId, String smallWxUrl, String copyUrl) {
        new ShareDialog.Builder(getActivity(), shareurl, 0, 111)
                .setSmallTotle(smallTitle)
                .setSmallText(smallText)
                .setSongId(songId)
                .setType(4)
                .setLotteryId(lotteryId)
                .setSmallWxUrl(smallWxUrl)
                .setCopyUrl(copyUrl)
                .setShareUrl(shareurl)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {
                        // Saving the image first requests MANAGE_EXTERNAL_STORAGE. Only when it is
                        // granted is shareurl downloaded, and a toast is shown once the download
                        // finishes. Denial shows the same toast whether or not it is permanent.
                        XXPermissions.with(getActivity())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        DownloadImg.down(shareurl, getActivity(), new DownloadImg.downImg() {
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
                })
                .setListener(new UmengShare.OnShareListener() {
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
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onDestroy() {
        // AgentWeb exists only after the first onResume, so the null check covers a fragment
        // destroyed before it was ever resumed. Otherwise the web lifecycle is destroyed before
        // the fragment's own.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first. Keys it handles return true here, and only the rest go
        // on to the default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
