/* Stand-in for the Aliyun short-video SDK demo modules (com.aliyun.svideo; not served by any registry here):
 * written from the app's callers. */
package com.aliyun.svideo.common.utils;

import java.util.Locale;

public class DateTimeUtils {

    /** Milliseconds as "mm:ss", e.g. 83500 gives "01:23". */
    public static String formatMs(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Minutes and seconds as milliseconds. */
    public static long getMillMiao(int minutes, int seconds) {
        return (minutes * 60L + seconds) * 1000L;
    }
}
