/* Stand-in for library com.hjq.base (not served by any registry here): the animation styles that
 * dialogs and popups pass to setAnimStyle. They point at the platform's own styles, so no app
 * resource is needed. */
package com.hjq.base.action;

/**
 * Window animation styles for BaseDialog and BasePopupWindow.
 */
public interface AnimAction {

    /** Scale in and out (platform dialog animation). */
    int SCALE = android.R.style.Animation_Dialog;

    /** The iOS-like centred dialog animation. */
    int IOS = android.R.style.Animation_Dialog;

    /** Slide in from the bottom and out to it. */
    int BOTTOM = android.R.style.Animation_InputMethod;
}
