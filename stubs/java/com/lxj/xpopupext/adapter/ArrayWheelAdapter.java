/* Stand-in for XPopupExt (not served by any registry here): written from the app's callers. */
package com.lxj.xpopupext.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * WheelView rows from a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> mItems;

    public ArrayWheelAdapter(List<T> items) {
        mItems = items;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < getItemsCount() ? mItems.get(index) : null;
    }
}
