/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

import android.webkit.WebView;

/**
 * Loads pages into AgentWeb's WebView.
 */
public class UrlLoaderImpl {

    public static final String TAG = "UrlLoaderImpl";

    private final WebView mWebView;

    UrlLoaderImpl(WebView webView) {
        mWebView = webView;
    }

    public void loadUrl(String url) {
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    public void reload() {
        mWebView.reload();
    }
}
