/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

/**
 * The WebViewClient the app's pages extend; a plain android.webkit.WebViewClient.
 */
public class WebViewClient extends android.webkit.WebViewClient {
}
