/*
 * RecyclerView that can cap its own height from an XML attribute. The value is read once at
 * construction and, when positive, replaces the parent's height spec with an AT_MOST limit.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.singchina.R;

/**
 * 可设置最大高度的RecyclerView的
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * Maximum height in pixels; 0 means no cap, which is also the value when the attribute is
     * absent or the code-only constructor is used.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        final TypedArray asset = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the styleable's first attribute; match_parent and wrap_content come back
        // negative here and so disable the cap.
        mMaxHeight = asset.getLayoutDimension(0, mMaxHeight);
        asset.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // With a 300px cap, a list needing 500px measures at 300 and scrolls, while one needing
        // 200px measures at 200; the parent's own height spec is ignored while capped.
        super.onMeasure(widthSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) : heightSpec);
    }
}
