/* Stand-in for library com.hjq.toast (not served by any registry here): the check ToastUtils runs
 * before showing a toast, written from MyApplication's use. */
package com.hjq.toast;

import android.widget.Toast;

/**
 * Decides whether a toast is dropped. Subclasses may add logging around super.intercept.
 */
public class ToastInterceptor {

    /** True drops the toast: an empty text is never shown. */
    public boolean intercept(Toast toast, CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
