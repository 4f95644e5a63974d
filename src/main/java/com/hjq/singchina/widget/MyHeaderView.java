/*
 * Builds a pull-to-refresh header from a spinner and a status text and plugs it into the refresh
 * layout through the RefreshHeader callbacks. onMoving follows the drag, sets the hint text and
 * uses the mPulling flag to fire the listener once per pull. onStartAnimator shows the spinner
 * while refreshing, and onFinish hides it, shows the result and sets the closing delay.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Pull-to-refresh header: a spinner and a status line. The listener hears dropDown() once each
 * time a pull starts.
 */
public class MyHeaderView extends LinearLayout implements RefreshHeader {

    /** Told when the user starts pulling the list down. */
    public interface OnMyHeaderView {
        void dropDown();
    }

    private final OnMyHeaderView mListener;
    private final ProgressBar mProgress;
    private final TextView mText;
    /**
     * True from the first downward drag until the header is back at offset 0; stops dropDown()
     * from firing on every move.
     */
    private boolean mPulling;

    public MyHeaderView(Context context, OnMyHeaderView listener) {
        super(context);
        mListener = listener;
        setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(15);
        setPadding(0, padding, 0, padding);
        mProgress = new ProgressBar(context);
        int size = SizeUtils.dp2px(20);
        LayoutParams params = new LayoutParams(size, size);
        params.rightMargin = SizeUtils.dp2px(8);
        mProgress.setVisibility(GONE);
        addView(mProgress, params);
        mText = new TextView(context);
        mText.setTextColor(0xFF999999);
        mText.setTextSize(13);
        mText.setText("下拉刷新");
        addView(mText);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Moves that the finger does not drive (release, springing back) only reset the flag, and
        // only once the header has fully closed.
        if (!isDragging) {
            if (offset == 0) {
                mPulling = false;
            }
            return;
        }
        // The first positive offset of a drag starts a pull.
        if (!mPulling && offset > 0) {
            mPulling = true;
            if (mListener != null) {
                mListener.dropDown();
            }
        }
        // A percent of 1 or more means the drag has reached the header height, so releasing now
        // would refresh.
        mText.setText(percent >= 1f ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.setVisibility(VISIBLE);
        mText.setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.setVisibility(GONE);
        mText.setText(success ? "刷新完成" : "刷新失败");
        // Milliseconds the layout waits before closing, so the result text can be read.
        return 300;
    }
}
