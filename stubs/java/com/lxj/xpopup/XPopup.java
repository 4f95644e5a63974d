/* Stand-in for XPopup (not served by any registry here): written from the app's callers, over an android Dialog or the activity's window. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

/**
 * Entry point: new XPopup.Builder(context)[.isViewMode(b).moveUpToKeyboard(b)].asCustom(popup).show().
 */
public final class XPopup {

    private XPopup() {
    }

    public static class Builder {

        private final PopupInfo mPopupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        /** true: the popup lives in the activity's window (needed for fragments inside it). */
        public Builder isViewMode(boolean isViewMode) {
            mPopupInfo.isViewMode = isViewMode;
            return this;
        }

        public Builder moveUpToKeyboard(boolean isMoveUp) {
            mPopupInfo.isMoveUpToKeyboard = isMoveUp;
            return this;
        }

        /** Gives the popup these options; show() it next. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = mPopupInfo;
            return popupView;
        }
    }
}
