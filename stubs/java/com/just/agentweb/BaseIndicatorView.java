/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Page-load indicator laid over the web page: shown while a page loads, hidden when it is done.
 */
public abstract class BaseIndicatorView extends FrameLayout {

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void show();

    public abstract void hide();

    /** Where the indicator sits over the page. */
    public abstract FrameLayout.LayoutParams offerLayoutParams();

    /** Load progress 0..100. */
    public void setProgress(int newProgress) {
    }
}
