/* Stand-in for GroupedRecyclerViewAdapter (not served by any registry here): written from the app's callers. */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * A list of groups; each group is an optional header row, its child rows and an optional footer
 * row. Subclasses give the counts, layouts and binding per group.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are fixed numbers in this stub, whereas the library takes its header, footer and child
     * view types from integer resources.
     */
    public static final int TYPE_HEADER = 0x10000001;
    public static final int TYPE_FOOTER = 0x10000002;
    public static final int TYPE_CHILD = 0x10000003;

    private final LayoutInflater mInflater;

    public GroupedRecyclerViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
        }
        return count;
    }

    /** The group the row at this adapter position belongs to, or -1. */
    public int getGroupPositionForPosition(int position) {
        int start = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            start += groupSize(group);
            if (position < start) {
                return group;
            }
        }
        return -1;
    }

    /** Adapter position of the group's header row, or -1 when it has none. */
    public int getPositionForGroupHeader(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= getGroupCount() || !hasHeader(groupPosition)) {
            return -1;
        }
        return firstPosition(groupPosition);
    }

    /**
     * Only the three constants come out of this stub. The library asks the overridable
     * getHeaderViewType, getFooterViewType and getChildViewType for each group, so here the layout
     * getters always receive one of these three values.
     */
    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        int offset = position - firstPosition(group);
        if (hasHeader(group) && offset == 0) {
            return TYPE_HEADER;
        }
        return hasFooter(group) && offset == groupSize(group) - 1 ? TYPE_FOOTER : TYPE_CHILD;
    }

    private int firstPosition(int groupPosition) {
        int position = 0;
        for (int group = 0; group < groupPosition; group++) {
            position += groupSize(group);
        }
        return position;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(mInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, group);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, group);
        } else {
            int child = position - firstPosition(group) - (hasHeader(group) ? 1 : 0);
            onBindChildViewHolder(holder, group, child);
        }
    }
}
