/* Stand-in for library com.hjq.toast (not served by any registry here): shows texts as Android
 * toasts, written from the app's callers. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread, once init has been called.
 */
public final class ToastUtils {

    private static Application sApplication;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {}

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    /** Shows a string resource. */
    public static void show(int id) {
        show(sApplication.getString(id));
    }

    /** Shows the object's text; null shows "null". */
    public static void show(Object object) {
        show(String.valueOf(object));
    }

    public static void show(CharSequence text) {
        // Toasts are made and shown on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HANDLER.post(() -> show(text));
            return;
        }
        Toast toast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (!sInterceptor.intercept(toast, text)) {
            toast.show();
        }
    }
}
