/*
 * Holds a generic list of items behind a RecyclerView adapter and turns each change to that list
 * into the matching notify call, so subclasses only supply their holders and binding. The list
 * reference stays null until setData, or until one of setItem or addItem creates an empty
 * ArrayList; the item count treats null as zero rows. A page number starting at 1, a last-page
 * flag and a tag object are kept for callers that load data page by page; the list logic never
 * reads them. Holders bind their annotated views through ButterKnife as soon as they are built.
 */
package com.hjq.singchina.common;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : RecyclerView 适配器
 */
public abstract class MyAdapter<T> extends BaseAdapter<MyAdapter.ViewHolder> {

    /** 数据 */
    private List<T> mDataSet;

    /** 当前页 */
    private int mPageNumber = 1;
    /** 是否是最后一页 */
    private boolean mLastPage;
    /** Tag 对象 */
    private Object mTag;

    public MyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * 设置数据
     */
    public void setData(List<T> data) {
        // The caller's list is kept by reference, so later addData, addItem, removeItem and
        // clearData calls change that same list object.
        mDataSet = data;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<T> getData() {
        return mDataSet;
    }

    /**
     * 添加数据
     */
    public void addData(List<T> data) {
        // Null or empty input returns early, so no empty range is ever reported.
        if (data == null || data.size() == 0) {
            return;
        }
        // A non-empty list is extended and only the new range is reported. For example, 10 items
        // plus 5 gives start 15 - 5 = 10 and count 5. A null or empty list is replaced by the
        // incoming list through setData, with a full refresh.
        if (mDataSet != null && mDataSet.size() != 0) {
            mDataSet.addAll(data);
            notifyItemRangeInserted(mDataSet.size() - data.size(), data.size());
        } else {
            setData(data);
        }
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Clears the shared list in place and refreshes only when there was something to remove.
        if (mDataSet != null && mDataSet.size() != 0) {
            mDataSet.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取 Item 数据
     */
    public T getItem(int position) {
        // Throws if no list has been set or the position is out of range.
        return mDataSet.get(position);
    }

    /**
     * 设置 Item 数据
     */
    public void setItem(int position, T data) {
        // Creating the list here does not add rows; set still needs an existing index, so position
        // must be below the current size.
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.set(position, data);
        notifyItemChanged(position);
    }

    /**
     * 添加 Item 数据
     */
    public void addItem(T data) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        addItem(mDataSet.size(), data);
    }

    /**
     * 添加 Item 数据
     */
    public void addItem(int position, T data) {
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        // A position at or past the end appends, and the reported position becomes the real last
        // index. For example, position 9 on a 3-item list inserts at index 3 and notifies 3.
        if (position < mDataSet.size()) {
            mDataSet.add(position, data);
        } else {
            mDataSet.add(data);
            position = mDataSet.size() - 1;
        }
        notifyItemInserted(position);
    }

    /**
     * 移除 Item 数据
     */
    public void removeItem(T data) {
        // Finds the first element that equals data; an absent item changes nothing.
        int index = mDataSet.indexOf(data);
        if (index != -1) {
            removeItem(index);
        }
    }

    /**
     * 移除 Item 数据
     */
    public void removeItem(int position) {
        // With an int argument, List.remove removes by index, not by value.
        mDataSet.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 设置当前页
     */
    public void setPageNumber(int number) {
        mPageNumber = number;
    }

    /**
     * 获取当前页
     */
    public int getPageNumber() {
        return mPageNumber;
    }

    /**
     * 设置最后一页
     */
    public void setLastPage(boolean last) {
        mLastPage = last;
    }

    /**
     * 是否是最后一页
     */
    public boolean isLastPage() {
        return mLastPage;
    }

    /**
     * 设置 Tag 对象
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    /**
     * 获取 Tag 对象
     */
    public Object getTag() {
        return mTag;
    }

    public abstract class ViewHolder extends BaseAdapter.ViewHolder {

        public ViewHolder(int id) {
            super(id);

            // The int constructor binds against the itemView the base class produces.
            ButterKnife.bind(this, itemView);
        }

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * Concrete holder whose onBindView does nothing, for rows that need no per-position binding.
     */
    public final class SimpleHolder extends ViewHolder {

        public SimpleHolder(int id) {
            super(id);
        }

        public SimpleHolder(View view) {
            super(view);
        }

        @Override
        public void onBindView(int position) {

        }
    }
}
