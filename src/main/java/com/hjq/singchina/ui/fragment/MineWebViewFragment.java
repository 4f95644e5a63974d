/*
 * Loads a personal web page inside the fragment with AgentWeb. The page URL comes from the
 * arguments and the stored token is appended to it. Page scripts get an AndroidInterface object
 * under the name "android". EventBus string messages drive back navigation and a share dialog. Key
 * events are offered to AgentWeb before the fragment's default handling, and the web lifecycle is
 * destroyed with the view.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.http.server.Api;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.ui.dialog.ShareDialog;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.umeng.Platform;
import com.hjq.umeng.UmengShare;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.NestedScrollAgentWebView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 个人webview
 */

public class MineWebViewFragment extends MyFragment<HomeActivity> {


    @BindView(R.id.parent)


    LinearLayout parent;
    private AgentWeb mAgentWeb;
    private String webUrl;
    private String token;

    public static MineWebViewFragment newInstance(String webUrl) {
        MineWebViewFragment fragment = new MineWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_webview;
    }



    @Override
    protected void initView() {
        // Registering first lets Back receive posted strings; Back runs on the main thread, where
        // WebView calls must happen.
        registerEventBus();
        webUrl=getArguments().getString("webUrl");
        token=SPUtils.getInstance().getString("token");
        // This nested-scroll WebView goes to the builder, which loads webUrl plus "&token=".
        // webUrl must therefore already carry a query string, e.g. "…/page?id=5" becomes
        // "…/page?id=5&token=abc".
        NestedScrollAgentWebView agentWebView = new NestedScrollAgentWebView(getActivity());

        //AgentWeb.with(context) 需要传入 fragment的context 而不是 getActivity().
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 FrameLayout ， 那么需要传入 FrameLayout.LayoutParams , 其他同理 ，如果不传入 ， 默认为 AbsoluteLayout.LayoutParams
                .closeIndicator().setWebView(agentWebView)
                .createAgentWeb()
                .ready()
                .go(webUrl+"&token="+token);
        // Scripts in the page reach this object as window.android; it receives the same AgentWeb,
        // activity and token.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(),token));
        // The dark background fills the AgentWeb parent layout around the page.
        mAgentWeb.getWebCreator().getWebParentLayout().setBackgroundColor(Color.parseColor("#1A1919"));

        AndroidInterface.setWebViewAppVersion(mAgentWeb);

    }

    @Override
    protected void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Back(String msg) {
        // "back" and "mineuserStar" both step back in the web history; "mine_share" opens the
        // share dialog; any other string is ignored.
        if (msg.equals("back")||msg.equals("mineuserStar")){
            mAgentWeb.back();
        }else if (msg.equals("mine_share")){//分享
            showShare();
        }

    }

    private void showShare() {//分享弹框

        // The invite URL is shared and also offered for copying. Only a successful share gives
        // feedback, as a toast; cancel, error and the download click do nothing.
        new ShareDialog.Builder(getActivity(), "https://img.sample-host.example/wl/file/20200711142142740-790276727.jpg",1,2)
                .setShareTitle("Github")
                .setShareDescription("AndroidProject")
                .setShareLogo("https://img.sample-host.example/wl/file/20200711142142740-790276727.jpg")
                .setType(1)
                .setShareUrl(Api.invited)
                .setCopyUrl(Api.invited)
                .setDownloadClick(new ShareDialog.downloadInteface() {
                    @Override
                    public void click() {

                    }
                })
                .setListener(new UmengShare.OnShareListener() {
                    @Override
                    public void onSucceed(Platform platform) {
                        ToastUtil.toastShortMessage("分享成功") ;
                    }

                    @Override
                    public void onCancel(Platform platform) {

                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {

                    }
                })
                .show();

    }



    @Override
    public void onDestroyView() {
        // Ends the web lifecycle before the view is torn down; the null check covers a fragment
        // whose initView never created mAgentWeb.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the key, for example going back in page history, the event stops
        // here; otherwise the fragment's default handling runs. mAgentWeb must already exist, so
        // initView has to have run.
        if (mAgentWeb.handleKeyEvent(keyCode,event)){
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

}
