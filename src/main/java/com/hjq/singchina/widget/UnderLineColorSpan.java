/*
 * Text span that, when drawn, puts a fixed colour and a 5.0 underline thickness into the paint,
 * turns on anti-aliasing and clears the paint's underline-text flag.
 */
package com.hjq.singchina.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class UnderLineColorSpan extends UnderlineSpan {
    private int color;

    public UnderLineColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.underlineColor = color;
        // 稍微增大线条宽度
        ds.underlineThickness = 5.0f;

        ds.setAntiAlias(true);
        ds.setUnderlineText(false);
    }
}
