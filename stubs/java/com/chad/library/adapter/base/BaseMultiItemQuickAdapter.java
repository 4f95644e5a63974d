/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here; the served 3.x/4.x have another API): written from the app's callers. */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * List whose rows pick their layout by MultiItemEntity.getItemType() (registered with addItemType).
 * Rows that are IExpandable can be expanded and collapsed, which inserts or removes their sub items.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    /** Shows the sub items of the expandable row at this adapter position; returns how many. */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        getData().addAll(index + 1, subItems);
        notifyItemRangeInserted(position + 1, subItems.size());
        return subItems.size();
    }

    /** Hides the sub items (and theirs) of the expanded row at this adapter position; returns how many. */
    public int collapse(int position) {
        int index = position - getHeaderLayoutCount();
        T item = getItem(index);
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return 0;
        }
        int removed = removeSubItems(index, (IExpandable) item);
        notifyItemRangeRemoved(position + 1, removed);
        return removed;
    }

    private int removeSubItems(int index, IExpandable expandable) {
        int count = 0;
        List<?> subItems = expandable.getSubItems();
        if (subItems != null) {
            for (Object child : subItems) {
                if (child instanceof IExpandable && ((IExpandable) child).isExpanded()) {
                    count += removeSubItems(index + 1, (IExpandable) child);
                }
                if (index + 1 < getData().size() && getData().get(index + 1) == child) {
                    getData().remove(index + 1);
                    count++;
                }
            }
        }
        expandable.setExpanded(false);
        return count;
    }

    /** Expands every expandable row. */
    public void expandAll() {
        for (int i = getData().size() - 1; i >= 0; i--) {
            expand(i + getHeaderLayoutCount());
        }
        notifyDataSetChanged();
    }
}
