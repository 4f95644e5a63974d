/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A ready-made layout holding the WebView that AgentWeb should use (e.g. inside a refresh layout).
 */
public interface IWebLayout {

    /** The view AgentWeb puts into its parent. */
    ViewGroup getLayout();

    /** The WebView inside it. */
    WebView getWebView();
}
