/* Stand-in for the template's umeng module (com.hjq.umeng; not served by any registry here): share, social log-in and
 * statistics are cloud services that can't be had here, so log-in and share always report an error, never success. */
package com.hjq.umeng;

import android.content.Context;

/** Statistics events; nothing is counted or sent here. */
public final class UmengTongji {

    /** Counts a named event (no-op). */
    public static void pointAdd(Context context, String eventId) {
    }

    /** Records a log-in of this account (no-op). */
    public static void umengTjLogin(String accountId) {
    }

    /** Records a log-out (no-op). */
    public static void umengTjQuitLogin() {
    }
}
