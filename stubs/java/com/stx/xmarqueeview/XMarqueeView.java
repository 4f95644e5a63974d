/* Stand-in for library com.stx.xmarqueeview (not served by any registry here):
 * a ViewFlipper that shows the adapter's items one at a time, flipping upward every few
 * seconds while there is more than one item. */
package com.stx.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

public class XMarqueeView extends ViewFlipper {

    private XMarqueeViewAdapter<?> mAdapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(500);
        return a;
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.attach(this);
        refresh();
    }

    /** Rebuilds one child per item and flips only when there are two or more. */
    void refresh() {
        stopFlipping();
        removeAllViews();
        int count = mAdapter.getItemCount();
        for (int i = 0; i < count; i++) {
            View item = mAdapter.onCreateView(this);
            mAdapter.onBindView(this, item, i);
            addView(item);
        }
        if (count > 1) {
            startFlipping();
        }
    }
}
