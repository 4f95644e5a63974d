package com.hjq.singchina.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page transformer for card carousels: the centred page is full size and opaque, its
 * neighbours shrink to MIN_SCALE and fade to MIN_ALPHA as they move one page away.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page, -1 / 1 one page to the left / right.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
