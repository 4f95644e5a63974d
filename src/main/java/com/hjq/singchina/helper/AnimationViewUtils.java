/*
 * Slides one view vertically in and out, showing it on one call and hiding it on the next. A flag
 * records which direction last finished. It flips only when an animation ends, and the end handler
 * then calls the matching method on the optional listener. The view's current height, read just
 * before each run, sets how far it travels.
 */
package com.hjq.singchina.helper;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationViewUtils {

    private Context mContext;
    private View mView;
    private Animation animation;
    /**
     * False before the first run and after each finished hide, true after a finished show. Because
     * it changes only at the end of an animation, a call made while one is running repeats the
     * same direction.
     */
    private boolean isShowAnimation;
    private OnAnimationClickListener animationClickListener;
    private int height;

    public interface OnAnimationClickListener {
        void onShowAnimationEnd();
        void onHideAnimationEnd();
    }

    public AnimationViewUtils(Context context, View view) {
        this.mContext = context;
        this.mView = view;
    }

    public void executeAnimation() {
        mView.setVisibility(View.VISIBLE);
        height = mView.getHeight();
        if (!isShowAnimation) {
            // Show moves the view from one height below its place up to its place. A height of 0,
            // as for a view not yet laid out, gives no visible movement.
            animation = new TranslateAnimation(0f, 0f, height, 0f);
        } else {
            animation = new TranslateAnimation(0f, 0f, 0f, height);
        }
        animation.setDuration(500);
        // Keeps the view at its end offset after the animation, so a shown view stays in place.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShowAnimation) {
                    isShowAnimation = true;
                    if (animationClickListener != null) {
                        animationClickListener.onShowAnimationEnd();
                    }
                } else {
                    isShowAnimation = false;
                    // Fill-after is cleared before the view is set to GONE, so the hidden offset
                    // is not kept for the next run.
                    animation.setFillAfter(false);
                    mView.setVisibility(View.GONE);
                    if (animationClickListener != null) {
                        animationClickListener.onHideAnimationEnd();
                    }
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mView.startAnimation(animation);
    }

    public void setOnAnimationClickListener(OnAnimationClickListener listener) {
        animationClickListener = listener;
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

}
