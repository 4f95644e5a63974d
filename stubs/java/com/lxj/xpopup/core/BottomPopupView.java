/* Stand-in for XPopup (not served by any registry here): written from the app's callers, over an android Dialog or the activity's window. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/**
 * Popup along the bottom edge, full width; slides up when shown.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    final int getPopupGravity() {
        return Gravity.BOTTOM;
    }
}
