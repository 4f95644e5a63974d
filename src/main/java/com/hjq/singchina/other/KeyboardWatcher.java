package com.hjq.singchina.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches whether the soft keyboard is up: after every layout of the window's decor view it
 * compares the visible frame with the view's height; a gap of more than a quarter of it counts as
 * the keyboard.
 */
public final class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private SoftKeyboardStateListener mListener;
    private boolean mKeyboardOpened;

    private KeyboardWatcher(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardWatcher with(Activity activity) {
        return new KeyboardWatcher(activity);
    }

    public void setListener(SoftKeyboardStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        mContentView.getWindowVisibleDisplayFrame(frame);
        int height = mContentView.getRootView().getHeight();
        int keyboardHeight = height - frame.bottom;
        boolean opened = height > 0 && keyboardHeight > height / 4;
        if (opened == mKeyboardOpened) {
            return;
        }
        mKeyboardOpened = opened;
        if (mListener == null) {
            return;
        }
        if (opened) {
            mListener.onSoftKeyboardOpened(keyboardHeight);
        } else {
            mListener.onSoftKeyboardClosed();
        }
    }

    /** Told when the soft keyboard comes up (with its height in px) and when it goes. */
    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeight);

        void onSoftKeyboardClosed();
    }
}
