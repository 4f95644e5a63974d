/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the IM UI kit; not served by any registry here, and it sits on the native IM SDK of a cloud service): written from the app's callers. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;

/** Emoji helper; the app uses only its dp-to-px conversion. */
public class FaceManager {

    /** dp to whole pixels, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
