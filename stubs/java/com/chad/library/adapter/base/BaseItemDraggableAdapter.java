/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here; the served 3.x/4.x have another API): written from the app's callers. */
package com.chad.library.adapter.base;

import java.util.List;

/**
 * BaseQuickAdapter that the app's MyQuickAdapter extends; the app turns on no dragging or swiping,
 * so it adds nothing.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
