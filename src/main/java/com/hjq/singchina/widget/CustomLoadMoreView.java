/*
 * Builds the load-more footer row in code instead of from a layout, as three overlapping status
 * views centred in one fixed-height row. Each view gets an id made when the instance is created,
 * and the three getters return those same ids, so the base class can find each status view in the
 * row that createView built. Each instance has its own ids, so its getters only match rows that
 * this same instance built.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * Load-more row of the bill lists, built in code: a small spinner with "加载中..." while loading,
 * "加载失败，点击重试" after a failure and "—— 没有更多了 ——" at the end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    /**
     * Kept in fields so createView and the id getters hand out the same values for the lifetime of
     * this object.
     */
    private final int mLoadingId = View.generateViewId();
    private final int mFailId = View.generateViewId();
    private final int mEndId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        FrameLayout row = new FrameLayout(context);
        // RecyclerView.LayoutParams because the row is a list item; its height is fixed at 44dp
        // whichever status is showing.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44)));
        LinearLayout loading = new LinearLayout(context);
        loading.setId(mLoadingId);
        loading.setGravity(Gravity.CENTER_VERTICAL);
        int size = SizeUtils.dp2px(16);
        // The spinner is squeezed to a 16dp square so it sits level with the 13sp text beside it.
        loading.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        TextView loadingText = text(context, "加载中...");
        loadingText.setPadding(SizeUtils.dp2px(6), 0, 0, 0);
        loading.addView(loadingText);
        // The loading group, the failure text and the end text all share the same centred spot, so
        // they overlap and are told apart only by their ids.
        row.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView fail = text(context, "加载失败，点击重试");
        fail.setId(mFailId);
        row.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView end = text(context, "—— 没有更多了 ——");
        end.setId(mEndId);
        row.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(13);
        // Opaque mid grey: the top byte 0xFF is full alpha.
        view.setTextColor(0xFF999999);
        return view;
    }

    /** Not used: createView builds the row. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return mLoadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return mFailId;
    }

    @Override
    protected int getLoadEndViewId() {
        return mEndId;
    }
}
