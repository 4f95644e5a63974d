package com.hjq.singchina.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.singchina.R;

import java.util.Random;

/**
 * Area above the like button of the live rooms: each addImageView() sends one heart floating up
 * from the bottom centre on a random sway; it grows, fades and is removed at the top.
 */
public class MyGiftView extends FrameLayout {

    private final Random mRandom = new Random();

    public MyGiftView(Context context) {
        this(context, null);
    }

    public MyGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Room for the flight when the layout wraps the (empty) view.
        setMinimumWidth(SizeUtils.dp2px(80));
        setMinimumHeight(SizeUtils.dp2px(250));
    }

    /** Adds one floating heart. */
    public void addImageView() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.heart_sele);
        int size = SizeUtils.dp2px(30);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // The sway: up to a third of the width to either side, once back and forth.
        final float sway = (mRandom.nextFloat() - 0.5f) * getWidth() * 0.66f;
        final float rise = Math.max(getHeight() - size, size);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                heart.setTranslationY(-rise * t);
                heart.setTranslationX(sway * (float) Math.sin(t * Math.PI));
                float scale = 0.6f + 0.4f * Math.min(t * 4, 1f);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
                heart.setAlpha(1f - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
