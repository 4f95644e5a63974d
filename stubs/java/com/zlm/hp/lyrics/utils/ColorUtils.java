/* Stand-in for the hp lyrics library (com.zlm.hp.lyrics; not served by any registry here): written from the app's
 * callers. */
package com.zlm.hp.lyrics.utils;

import android.graphics.Color;

public class ColorUtils {

    /** "#RRGGBB" or "#AARRGGBB" to a colour int. */
    public static int parserColor(String color) {
        return Color.parseColor(color);
    }
}
