/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here; the served 2.x uses another package): written from the app's callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    /** The header's view (usually the header itself). */
    View getView();

    /**
     * The content was moved: offset px pulled down, percent = offset / height (1 = releasing
     * now refreshes), isDragging while the finger is down.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing has started. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing is over; returns how long (ms) to show the result before sliding back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
