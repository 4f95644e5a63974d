/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

/** Passes the owner's lifecycle on to the WebView. */
public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
