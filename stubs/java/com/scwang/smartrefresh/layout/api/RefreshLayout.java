/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here; the served 2.x uses another package): written from the app's callers. */
package com.scwang.smartrefresh.layout.api;

/**
 * The pull-to-refresh container as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends the running refresh: the header shows the result, then slides back. */
    RefreshLayout finishRefresh();
}
