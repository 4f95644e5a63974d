package com.hjq.singchina.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scroll view whose header (the first view inside its content) stretches while the page is pulled
 * down at the top, and springs back on release. Scroll changes reach the ScrollViewListener.
 */
public class DropZoomScrollView extends MyScrollView {

    /** How much of the pull distance turns into header growth. */
    private static final float DRAG_RATE = 0.5f;
    private float mStartY = -1;
    /** The header's height before the pull (0 while not stretched) and its layout height value. */
    private int mHeaderHeight;
    private int mHeaderLayoutHeight;

    public DropZoomScrollView(Context context) {
        super(context);
    }

    public DropZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header: the content's first child, or null. */
    private View zoomView() {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return null;
        }
        ViewGroup content = (ViewGroup) getChildAt(0);
        return content.getChildCount() > 0 ? content.getChildAt(0) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View zoom = zoomView();
        if (zoom == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() > 0) {
                    mStartY = -1;
                    break;
                }
                if (mStartY < 0) {
                    mStartY = ev.getY();
                }
                float pull = (ev.getY() - mStartY) * DRAG_RATE;
                if (pull > 0) {
                    if (mHeaderHeight == 0) {
                        mHeaderHeight = zoom.getHeight();
                        mHeaderLayoutHeight = zoom.getLayoutParams().height;
                    }
                    setHeight(zoom, mHeaderHeight + (int) pull);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mStartY = -1;
                if (mHeaderHeight > 0) {
                    springBack(zoom);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    private void springBack(final View zoom) {
        final int layoutHeight = mHeaderLayoutHeight;
        ValueAnimator animator = ValueAnimator.ofInt(zoom.getHeight(), mHeaderHeight).setDuration(200);
        mHeaderHeight = 0;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeight(zoom, animation.getAnimatedFraction() < 1f ? (int) animation.getAnimatedValue() : layoutHeight);
            }
        });
        animator.start();
    }
}
