/* Stand-in for library com.hjq.bar (not served by any registry here): only the global style call
 * that MyApplication makes; no layout or code of the app uses a title bar view. */
package com.hjq.bar;

import com.hjq.bar.style.TitleBarLightStyle;

/**
 * Holds the style title bars are drawn with.
 */
public class TitleBar {

    private static TitleBarLightStyle sGlobalStyle;

    /** Sets the style for every title bar. */
    public static void initStyle(TitleBarLightStyle style) {
        sGlobalStyle = style;
    }
}
