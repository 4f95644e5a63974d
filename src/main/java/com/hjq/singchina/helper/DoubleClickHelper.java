package com.hjq.singchina.helper;

import android.os.SystemClock;

/**
 * Tells a second press within a short time from a first one (e.g. back twice to leave).
 */
public final class DoubleClickHelper {

    /** Longest gap between the two presses, in ms. */
    private static final long INTERVAL = 1500;

    private static long sLastTime;

    private DoubleClickHelper() {
    }

    /** True when the previous call was less than INTERVAL ago; the press is recorded either way. */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean twice = sLastTime != 0 && now - sLastTime < INTERVAL;
        sLastTime = twice ? 0 : now;
        return twice;
    }
}
