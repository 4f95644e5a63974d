/*
 * Draws a row of rolling digit columns in a custom view. setNumber stores the two numbers as digit
 * strings of equal length and starts a decelerating 0-to-1 animator whose updates write mProgress
 * and redraw. onDraw turns each column's progress into a fractional digit position and paints the
 * two digits on either side of it inside a clip one digit high. onMeasure sizes the view from the
 * target's digit count, so setNumber also requests a layout.
 */
package com.hjq.singchina.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

/**
 * A number whose digits roll like a counter: setNumber(from, to) turns each digit column from its
 * digit of `from` to its digit of `to`, one full turn more for each column to the left.
 */
public class MultiScrollNumber extends View {

    /**
     * Length of one roll in milliseconds; the columns turning the most steps move fastest, since
     * every column finishes together.
     */
    private static final long DURATION = 1500;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Resolved colours, not resource ids; the default is a single dark grey.
     */
    private int[] mColors = {0xFF333333};
    private String mFrom = "0";
    private String mTo = "0";
    /**
     * Starts at 1 so that, before any setNumber, the view shows mTo ("0") at rest instead of
     * mid-roll.
     */
    private float mProgress = 1f;
    private ValueAnimator mAnimator;

    public MultiScrollNumber(Context context) {
        this(context, null);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(30);
    }

    /** Colour resources, top to bottom of the digits (one colour, or a gradient). */
    public void setTextColors(int[] colorRes) {
        mColors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            mColors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        }
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /** Rolls from `from` to `to` (both 0 or more). */
    public void setNumber(int from, int to) {
        mTo = String.valueOf(Math.max(0, to));
        mFrom = String.valueOf(Math.max(0, from));
        // Left-pads `from` with zeros to the target's length, e.g. from 98 to 123 gives "098"
        // against "123".
        while (mFrom.length() < mTo.length()) {
            mFrom = "0" + mFrom;
        }
        // When `from` has more digits, only its last ones are kept, e.g. setNumber(1234, 56) rolls
        // "34" to "56".
        mFrom = mFrom.substring(mFrom.length() - mTo.length());
        // Stops the running roll so its updates do not write mProgress alongside the new
        // animator's.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        // The measured width depends on mTo's length.
        requestLayout();
        mAnimator.start();
    }

    private float digitHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width of "0" times the number of columns, plus padding.
        int width = (int) Math.ceil(mPaint.measureText("0") * mTo.length()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(digitHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float digitWidth = mPaint.measureText("0");
        float height = digitHeight();
        float top = (getHeight() - height) / 2f;
        // Baseline placing the digit band vertically centred in the view.
        float baseline = top - mPaint.getFontMetrics().ascent;
        // Cleared first so a gradient from an earlier draw does not stay on after the colours
        // change to one; an empty colour array leaves the paint's last colour.
        mPaint.setShader(null);
        if (mColors.length > 1) {
            mPaint.setShader(new LinearGradient(0, top, 0, top + height, mColors, null, Shader.TileMode.CLAMP));
        } else if (mColors.length == 1) {
            mPaint.setColor(mColors[0]);
        }
        // Horizontally centres the row of columns.
        float left = (getWidth() - digitWidth * mTo.length()) / 2f;
        canvas.save();
        // Only one digit height is visible, which hides the neighbouring digits rolling in and
        // out.
        canvas.clipRect(0, top, getWidth(), top + height);
        int n = mTo.length();
        for (int i = 0; i < n; i++) {
            int from = mFrom.charAt(i) - '0';
            int to = mTo.charAt(i) - '0';
            // Steps this column turns: to the target, plus one turn per column from the right.
            int steps = (to - from + 10) % 10 + 10 * (n - 1 - i);
            // Position grows from `from` to from + steps, e.g. from 8 to 3 in the last column: 5
            // steps, ending at 13.
            float position = from + steps * mProgress;
            int digit = (int) Math.floor(position);
            // The fraction past the current digit, in pixels, by which that digit has moved up.
            float shift = (position - digit) * height;
            float x = left + digitWidth * (i + 0.5f);
            // Draws the current digit shifted up and the next one a full height below it; at
            // progress 1 the shift is 0 and the next digit lies outside the clip. E.g. 13 % 10
            // draws 3.
            canvas.drawText(String.valueOf(digit % 10), x, baseline - shift, mPaint);
            canvas.drawText(String.valueOf((digit + 1) % 10), x, baseline - shift + height, mPaint);
        }
        canvas.restore();
    }
}
