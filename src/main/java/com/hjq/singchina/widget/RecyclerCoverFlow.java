package com.hjq.singchina.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laid out as a cover flow (CoverFlowLayoutManger), set up by itself.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private final CoverFlowLayoutManger mLayoutManager = new CoverFlowLayoutManger();

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(mLayoutManager);
    }

    /** Makes the covers repeat endlessly. */
    public void setLoop() {
        mLayoutManager.setLoop(true);
    }

    /** Told the position of the cover in the middle whenever a scroll settles on a new one. */
    public void setOnItemSelectedListener(CoverFlowLayoutManger.OnSelected listener) {
        mLayoutManager.setOnSelected(listener);
    }
}
