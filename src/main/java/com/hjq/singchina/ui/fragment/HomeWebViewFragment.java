/*
 * Hosts a web page in an AgentWeb view wrapped in a pull-to-refresh layout, loading the URL given
 * to newInstance with the stored token appended. The page can call Java through an object
 * registered under the name android, and each page start is passed to
 * AndroidInterface.HideBottomMenu. A posted String event "back", or a key AgentWeb handles, moves
 * back through the web history.
 */
package com.hjq.singchina.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.singchina.R;
import com.hjq.singchina.common.MyFragment;
import com.hjq.singchina.ui.activity.HomeActivity;
import com.hjq.singchina.widget.AndroidInterface;
import com.hjq.singchina.widget.SmartRefreshWebLayout;
import com.hjq.singchina.widget.WebLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.WebViewClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeWebViewFragment extends MyFragment<HomeActivity> {
    private SmartRefreshWebLayout mSmartRefreshWebLayout = null;
    @BindView(R.id.parent)
    LinearLayout parent;
    private AgentWeb mAgentWeb;

    private String webUrl;
    private String token;

    /**
     * The URL travels in the arguments Bundle under webUrl and is read back in initView.
     */
    public static HomeWebViewFragment newInstance(String url) {
        HomeWebViewFragment homeWebViewFragment = new HomeWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        homeWebViewFragment.setArguments(bundle);
        return homeWebViewFragment;
    }
    @Override
    protected void initView() {
        // Registering here is what lets the Back handler receive bus events.
        registerEventBus();
        webUrl = getArguments().getString("webUrl");
        token = SPUtils.getInstance().getString("token");
        iWebLayout = new WebLayout(getActivity());
        mSmartRefreshWebLayout = new SmartRefreshWebLayout(getActivity());
        // The token is joined with an ampersand, so the URL passed in must already contain a query
        // string.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(parent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setWebLayout(mSmartRefreshWebLayout)
                .createAgentWeb()
                .ready()
                .go(webUrl+"&token="+token);
        // JavaScript on the page reaches AndroidInterface under the name android, and that object
        // shares this AgentWeb and token.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterface(mAgentWeb, getActivity(), token));
        final SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) mSmartRefreshWebLayout.getLayout();
        mSmartRefreshWebLayout.getWebView();
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mAgentWeb.getUrlLoader().reload();
                // The spinner closes after a fixed 2000 ms, whether or not the reload has
                // finished.
                mSmartRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }, 2000);
            }
        });
        // Starting a refresh right away triggers the listener above, so the page reloads once on
        // open.
        mSmartRefreshLayout.autoRefresh();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Back(String msg){
        // Any other String posted on the bus is ignored.
        if(msg.equals("back")) {
            mAgentWeb.back();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, for example back while web history remains; otherwise the
        // fragment's default handling runs.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private IWebLayout iWebLayout;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AndroidInterface.HideBottomMenu(url);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initData() { }
}
