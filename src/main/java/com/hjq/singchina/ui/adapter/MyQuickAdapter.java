/*
 * Generic draggable quick adapter. It skips the load animation for the first five rows and turns
 * on the library's animation type 3 for later rows. Its convert binds nothing, so rows stay as
 * inflated unless a subclass overrides it.
 */
package com.hjq.singchina.ui.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyQuickAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {

    public MyQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        initAdapter();
    }

    private void initAdapter() {
        setNotDoAnimationCount(5);
        openLoadAnimation(3);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }

}
