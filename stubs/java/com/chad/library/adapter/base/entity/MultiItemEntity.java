/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry here; the served 3.x/4.x have another API): written from the app's callers. */
package com.chad.library.adapter.base.entity;

/**
 * A list item that names its own view type; BaseMultiItemQuickAdapter picks the layout by it.
 */
public interface MultiItemEntity {

    int getItemType();
}
