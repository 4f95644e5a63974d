/*
 * Supplies AgentWeb with a layout whose WebView sits inside a SmartRefreshLayout, so the page is
 * wrapped by the refresh container. The constructor inflates the layout once and keeps both views;
 * the getters return those same instances on every call.
 */
package com.hjq.singchina.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.hjq.singchina.R;
import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshWebLayout implements IWebLayout {
    private final SmartRefreshLayout mSmartRefreshLayout;
    private final WebView mWebView;
    public SmartRefreshWebLayout(Activity activity){
        LayoutInflater inflater= activity.getLayoutInflater();
        View view=inflater.inflate(R.layout.fragment_srl_web, null);
        mSmartRefreshLayout = view.findViewById(R.id.smarkLayout);
        // The WebView is looked up inside the refresh layout, so it must be a descendant of that
        // view in the layout file.
        mWebView = mSmartRefreshLayout.findViewById(R.id.webView);
    }
    @Override
    public ViewGroup getLayout() {
        return mSmartRefreshLayout;
    }
    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
