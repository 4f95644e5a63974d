/* Stand-in for library com.hjq.base (not served by any registry here): a PopupWindow built by a
 * Builder from a content view, written from the app's callers. Showing is the platform's. */
package com.hjq.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * A focusable popup with a transparent background that closes on an outside touch.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }

    /**
     * Collects the content view, gravity, offsets and animation, then creates the popup when it is
     * first shown. B is the subclass builder, so chained setters keep its type.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private BasePopupWindow mPopupWindow;
        private View mContentView;
        /** 0 keeps the platform's popup animation. */
        private int mAnimStyle;
        /** Top-left, so the offsets count from the anchor's or window's top-left corner. */
        private int mGravity = Gravity.TOP | Gravity.START;
        private int mXOffset;
        private int mYOffset;

        public Builder(Context context) {
            mContext = context;
        }

        public B setContentView(@LayoutRes int id) {
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            return (B) this;
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return mContentView.findViewById(id);
        }

        public B setAnimStyle(int style) {
            mAnimStyle = style;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setXOffset(int offset) {
            mXOffset = offset;
            return (B) this;
        }

        public B setYOffset(int offset) {
            mYOffset = offset;
            return (B) this;
        }

        /** Shows the popup below the anchor, moved by the offsets. */
        public BasePopupWindow showAsDropDown(View anchor) {
            create().showAsDropDown(anchor, mXOffset, mYOffset, mGravity);
            return mPopupWindow;
        }

        /** Shows the popup in the parent's window at the gravity, moved by the offsets. */
        public BasePopupWindow showAtLocation(View parent) {
            create().showAtLocation(parent, mGravity, mXOffset, mYOffset);
            return mPopupWindow;
        }

        public void dismiss() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        private BasePopupWindow create() {
            if (mPopupWindow == null) {
                mPopupWindow = new BasePopupWindow(mContext);
                mPopupWindow.setContentView(mContentView);
                ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
                mPopupWindow.setWidth(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setHeight(lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
                mPopupWindow.setFocusable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (mAnimStyle != 0) {
                    mPopupWindow.setAnimationStyle(mAnimStyle);
                }
            }
            return mPopupWindow;
        }
    }
}
