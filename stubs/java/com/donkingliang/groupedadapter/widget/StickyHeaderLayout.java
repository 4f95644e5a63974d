/* Stand-in for GroupedRecyclerViewAdapter (not served by any registry here): written from the app's callers. */
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a RecyclerView of a GroupedRecyclerViewAdapter. Pinning the current group's header
 * at the top is not drawn: the one screen that uses this layout turns it off (setSticky(false)).
 */
public class StickyHeaderLayout extends FrameLayout {

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether group headers are pinned; only false is used here. */
    public void setSticky(boolean sticky) {
    }
}
