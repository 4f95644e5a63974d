/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the IM UI kit; not served by any registry here, and it sits on the native IM SDK of a cloud service): written from the app's callers. */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

/** Screen size helper. */
public class ScreenUtil {

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
