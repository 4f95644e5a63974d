/* Stand-in for XPopup (not served by any registry here): written from the app's callers, over an android Dialog or the activity's window. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Popup in the middle of the screen; fades in when shown.
 */
public abstract class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    final int getPopupGravity() {
        return Gravity.CENTER;
    }
}
