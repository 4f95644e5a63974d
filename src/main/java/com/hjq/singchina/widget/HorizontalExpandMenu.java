package com.hjq.singchina.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Menu bar that folds sideways into a square as tall as itself and unfolds back to its laid-out
 * width. It starts unfolded; each expandMenu(duration) switches the state, animated over duration
 * ms, and tells the listener.
 */
public class HorizontalExpandMenu extends RelativeLayout {

    /** open() when the menu unfolds, closes() when it folds. */
    public interface MenuChangeListener {
        void open();

        void closes();
    }

    private boolean mExpanded = true;
    /** The unfolded width, taken before the first fold. */
    private int mFullWidth;
    private MenuChangeListener mListener;
    private ValueAnimator mAnimator;

    public HorizontalExpandMenu(Context context) {
        super(context);
    }

    public HorizontalExpandMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuChangeListener(MenuChangeListener listener) {
        mListener = listener;
    }

    /** Whether the menu is unfolded. */
    public boolean getIsExpand() {
        return mExpanded;
    }

    /** Folds an unfolded menu or unfolds a folded one. */
    public void expandMenu(final int duration) {
        mExpanded = !mExpanded;
        if (mListener != null) {
            if (mExpanded) {
                mListener.open();
            } else {
                mListener.closes();
            }
        }
        // Posted, so a call made before the first layout animates from the laid-out size.
        post(new Runnable() {
            @Override
            public void run() {
                animateWidth(duration);
            }
        });
    }

    private void animateWidth(int duration) {
        if (mFullWidth == 0) {
            mFullWidth = getWidth();
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(getWidth(), mExpanded ? mFullWidth : getHeight()).setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        mAnimator.start();
    }
}
