/* Stand-in for XPopup (not served by any registry here): written from the app's callers, over an android Dialog or the activity's window. */
package com.lxj.xpopup.core;

/**
 * Options of one popup, set through XPopup.Builder.
 */
public class PopupInfo {

    /** Dark colours (subclasses style themselves in applyDarkTheme()). */
    public boolean isDarkTheme = false;
    /** Shown inside the activity's own window instead of a dialog window. */
    public boolean isViewMode = false;
    /** Whether the dialog window is resized so the popup stays above the soft keyboard. */
    public boolean isMoveUpToKeyboard = true;
}
