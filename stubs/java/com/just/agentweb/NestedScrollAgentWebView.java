/* Stand-in for AgentWeb (not served by any registry here): written from the app's callers, over android.webkit.WebView. */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling, so a scrolling parent (e.g. a collapsing app bar)
 * moves before and after the page itself scrolls.
 */
public class NestedScrollAgentWebView extends WebView {

    private final int[] mConsumed = new int[2];
    private final int[] mOffset = new int[2];
    private int mLastY;
    private int mNestedOffsetY;

    public NestedScrollAgentWebView(Context context) {
        this(context, null);
    }

    public NestedScrollAgentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent offsetEvent = MotionEvent.obtain(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        int y = (int) event.getY();
        offsetEvent.offsetLocation(0, mNestedOffsetY);
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                handled = super.onTouchEvent(offsetEvent);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = mLastY - y;
                // The parent scrolls first ...
                if (dispatchNestedPreScroll(0, deltaY, mConsumed, mOffset)) {
                    deltaY -= mConsumed[1];
                    offsetEvent.offsetLocation(0, mOffset[1]);
                    mNestedOffsetY += mOffset[1];
                }
                mLastY = y - mOffset[1];
                int oldY = getScrollY();
                handled = super.onTouchEvent(offsetEvent);
                // ... then gets what the page could not scroll.
                int scrolled = getScrollY() - oldY;
                if (dispatchNestedScroll(0, scrolled, 0, deltaY - scrolled, mOffset)) {
                    offsetEvent.offsetLocation(0, mOffset[1]);
                    mNestedOffsetY += mOffset[1];
                    mLastY -= mOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handled = super.onTouchEvent(offsetEvent);
                stopNestedScroll();
                break;
            default:
                handled = super.onTouchEvent(offsetEvent);
                break;
        }
        offsetEvent.recycle();
        return handled;
    }
}
