/* Stand-in for library com.hjq.widget (not served by any registry here): the "send code" button of
 * the register and bind-phone screens, which counts down before it can be pressed again. */
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * After start() it is disabled and shows the seconds left; at zero its text and state come back.
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    /** Seconds to wait before another code can be sent. */
    private static final int TOTAL_SECONDS = 60;

    private int mSecondsLeft;
    private CharSequence mIdleText;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        if (mSecondsLeft == 0) {
            mIdleText = getText();
        }
        mSecondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        removeCallbacks(this);
        run();
    }

    /** One tick: shows the seconds left and schedules the next, or restores the button. */
    @Override
    public void run() {
        if (mSecondsLeft == 0) {
            setText(mIdleText);
            setEnabled(true);
            return;
        }
        setText(mSecondsLeft + " S");
        mSecondsLeft--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
