/* Stand-in for XPopup (not served by any registry here): written from the app's callers, over an android Dialog or the activity's window. */
package com.lxj.xpopup.util;

import android.content.Context;

/**
 * Screen sizes for popups.
 */
public final class XPopupUtils {

    private XPopupUtils() {
    }

    /** Screen height in px. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
