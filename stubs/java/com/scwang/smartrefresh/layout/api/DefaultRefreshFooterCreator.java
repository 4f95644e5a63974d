/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here; the served 2.x uses another package): written from the app's callers. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the footer of every SmartRefreshLayout that sets none of its own.
 */
public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
