/*
 * Gives AgentWeb a layout built in code: the constructor puts one WebView inside a FrameLayout,
 * and both getters return those same two instances.
 */
package com.hjq.singchina.widget;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.just.agentweb.IWebLayout;

/**
 * Plain web layout for AgentWeb: a full-size WebView in a FrameLayout, built in code.
 */
public class WebLayout implements IWebLayout {

    private final FrameLayout mLayout;
    private final WebView mWebView;

    public WebLayout(Activity activity) {
        mLayout = new FrameLayout(activity);
        mWebView = new WebView(activity);
        // MATCH_PARENT on both axes makes the WebView fill the frame at whatever size the host
        // gives the layout.
        mLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ViewGroup getLayout() {
        return mLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }
}
