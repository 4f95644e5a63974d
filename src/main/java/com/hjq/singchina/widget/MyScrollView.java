/*
 * Extends the nested scroll view to report scroll changes and derive start and stop events from
 * them. Every change posts mStopCheck 100 ms ahead and drops the one posted before, so only a
 * quiet spell of STOP_DELAY lets it run. mScrolling ties the two ends together, so each burst of
 * scrolling gives one onScrollStop(false) and one onScrollStop(true).
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that reports every scroll change and when scrolling starts and stops (no
 * change for STOP_DELAY ms).
 */
public class MyScrollView extends NestedScrollView {

    /** Scroll changes, and onScrollStop(false) when scrolling starts, (true) when it stops. */
    public interface ScrollViewListener {
        void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isStop);
    }

    private static final int STOP_DELAY = 100;
    private ScrollViewListener mListener;
    /**
     * True between the first change of a burst and the stop check that ends it.
     */
    private boolean mScrolling;
    /**
     * Runs only when no scroll change arrived during the last STOP_DELAY ms.
     */
    private final Runnable mStopCheck = new Runnable() {
        @Override
        public void run() {
            mScrolling = false;
            if (mListener != null) {
                mListener.onScrollStop(true);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener nothing is tracked, and mScrolling keeps its value.
        if (mListener == null) {
            return;
        }
        if (!mScrolling) {
            mScrolling = true;
            mListener.onScrollStop(false);
        }
        mListener.onScrollChanged(this, l, t, oldl, oldt);
        // Pushes the stop back with every change, e.g. changes every 16 ms keep it from running
        // until 100 ms after the last one.
        removeCallbacks(mStopCheck);
        postDelayed(mStopCheck, STOP_DELAY);
    }
}
