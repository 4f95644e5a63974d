package com.hjq.singchina.helper;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded-rectangle outline, so a video view clipped to it gets round corners.
 */
public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

    /** Corner radius in px. */
    private final float mRadius;

    public TextureVideoViewOutlineProvider(float radius) {
        mRadius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), mRadius);
    }
}
