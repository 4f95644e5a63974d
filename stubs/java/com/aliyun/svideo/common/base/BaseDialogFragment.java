/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.svideo.common.base;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

/** Base dialog of the short-video screens; the app only uses its screen-width helper. */
public class BaseDialogFragment extends DialogFragment {

    /** Width of the screen in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
