/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here; the served 2.x uses another package): written from the app's callers. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view shown below the content for loading more.
 */
public interface RefreshFooter {

    View getView();
}
