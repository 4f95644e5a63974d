/* Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the IM UI kit; not served by any registry here, and it sits on the native IM SDK of a cloud service): written from the app's callers. */
package com.tencent.qcloud.tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Shows short toasts from any thread. */
public class ToastUtil {

    public static void toastShortMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
