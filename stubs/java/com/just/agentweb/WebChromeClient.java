/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

import android.webkit.WebView;

/**
 * The WebChromeClient the app's pages extend: an android.webkit.WebChromeClient that also drives
 * AgentWeb's progress indicator (when onProgressChanged is not overridden without super).
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    BaseIndicatorView mIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mIndicator != null) {
            mIndicator.setProgress(newProgress);
            if (newProgress >= 100) {
                mIndicator.hide();
            } else {
                mIndicator.show();
            }
        }
    }
}
