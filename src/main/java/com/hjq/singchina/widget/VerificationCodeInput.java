/*
 * Builds a row of four one-character number boxes as a linear layout. Each box's text watcher
 * calls onBoxFilled when the box gets its digit, which moves focus to the next box or, once every
 * box holds a digit, joins them and calls the listener. Each box's key listener handles Delete in
 * an empty box by clearing and focusing the box before it. clearEt empties the row for a new try.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A row of BOXES one-digit password boxes. Typing moves on to the next box, Delete in an empty box
 * goes back one, and when the last box is filled the listener gets the whole code.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Fixed number of boxes, and so the length of the code handed to the listener.
     */
    private static final int BOXES = 4;
    private final EditText[] mBoxes = new EditText[BOXES];
    /**
     * Listener type from the external core library; only its onComplete is called.
     */
    private com.dalimao.corelibrary.VerificationCodeInput.Listener mListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = SizeUtils.dp2px(48);
        int margin = SizeUtils.dp2px(6);
        for (int i = 0; i < BOXES; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            // Numeric keyboard, with the typed digits masked.
            box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // One character per box.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emptying a box (length 0) goes through here too but never triggers
                    // onBoxFilled.
                    if (s.length() == 1) {
                        onBoxFilled(index);
                    }
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down, so one press steps back once; a non-empty box keeps the
                    // default delete.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mBoxes[index].length() == 0 && index > 0) {
                        // Empties the previous box and moves focus there, e.g. Delete in empty box
                        // 2 clears box 1.
                        mBoxes[index - 1].setText("");
                        mBoxes[index - 1].requestFocus();
                        // Consumed, so the default handling does not act on this key press.
                        return true;
                    }
                    return false;
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            mBoxes[i] = box;
        }
    }

    public void setOnCompleteListener(com.dalimao.corelibrary.VerificationCodeInput.Listener listener) {
        mListener = listener;
    }

    /** The first box, e.g. to give it the focus. */
    public EditText getFirstEt() {
        return mBoxes[0];
    }

    /** Empties every box and puts the focus back in the first. */
    public void clearEt() {
        for (int i = BOXES - 1; i >= 0; i--) {
            // Emptying fires each watcher with an empty text, so clearing never reports a code.
            mBoxes[i].setText("");
        }
        mBoxes[0].requestFocus();
    }

    private void onBoxFilled(int index) {
        // Not the last box: focus goes to the next one, and an empty next box means the code is
        // not done yet.
        if (index < BOXES - 1) {
            mBoxes[index + 1].requestFocus();
            // A next box already filled falls through to check the whole row.
            if (mBoxes[index + 1].length() == 0) {
                return;
            }
        }
        StringBuilder code = new StringBuilder();
        // Joins the digits in box order; the first empty box found takes the focus and stops the
        // check, e.g. boxes 1, 2, empty, 4 after typing the last box sends focus back to the
        // third.
        for (EditText box : mBoxes) {
            if (box.length() == 0) {
                // A gap left earlier: fill that box first.
                box.requestFocus();
                return;
            }
            code.append(box.getText());
        }
        // Reached only when all four boxes hold a digit.
        if (mListener != null) {
            mListener.onComplete(code.toString());
        }
    }
}
