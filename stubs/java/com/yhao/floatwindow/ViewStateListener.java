/* Stand-in for library com.yhao.floatwindow (not served by any registry here):
 * what a FloatWindow reports about its view. */
package com.yhao.floatwindow;

public interface ViewStateListener {

    void onPositionUpdate(int x, int y);

    void onShow();

    void onHide();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    /** The app went to the background (no activity of it is started). */
    void onBackToDesktop();
}
