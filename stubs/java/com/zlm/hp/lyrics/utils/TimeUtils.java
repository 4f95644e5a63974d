/* Stand-in for the hp lyrics library (com.zlm.hp.lyrics; not served by any registry here): written from the app's
 * callers. */
package com.zlm.hp.lyrics.utils;

import java.util.Locale;

public class TimeUtils {

    /** Milliseconds as "mm:ss", e.g. 83500 gives "01:23". */
    public static String parseMMSSString(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
