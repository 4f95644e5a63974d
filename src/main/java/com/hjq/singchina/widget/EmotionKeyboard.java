package com.hjq.singchina.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input helper of the chat screen: the window resizes for the soft keyboard, which starts hidden,
 * and Back first closes the keyboard. Built with
 * with(activity).bindToContent(view).bindToEditText(editText).build().
 */
public class EmotionKeyboard {

    private final Activity mActivity;
    private EditText mEditText;

    private EmotionKeyboard(Activity activity) {
        mActivity = activity;
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    /** The view above the input row; the window resizes it to make room for the keyboard. */
    public EmotionKeyboard bindToContent(View content) {
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        return this;
    }

    public EmotionKeyboard build() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return this;
    }

    /** Closes the keyboard if it is up; true when Back was used for that. */
    public boolean interceptBackPress() {
        if (mEditText == null || !isKeyboardShown()) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        mEditText.clearFocus();
        return true;
    }

    /** The keyboard is taken to be up when it covers more than a quarter of the window. */
    private boolean isKeyboardShown() {
        View root = mActivity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return root.getHeight() - visible.bottom > root.getHeight() / 4;
    }
}
