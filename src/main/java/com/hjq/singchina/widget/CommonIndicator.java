/*
 * Web page loading indicator for AgentWeb that switches between visible and gone and asks to fill
 * its container.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.just.agentweb.BaseIndicatorView;

public class CommonIndicator extends BaseIndicatorView {
    public CommonIndicator(Context context) {
        super(context);
    }

    public CommonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE, so the hidden indicator takes no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        // Fills the parent frame in both directions.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
