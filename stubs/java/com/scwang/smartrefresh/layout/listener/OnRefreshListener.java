/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here; the served 2.x uses another package): written from the app's callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulled far enough and let go, or autoRefresh() ran.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
