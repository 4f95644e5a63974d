/* Stand-in for library com.jaygoo.widget (RangeSeekBar; not served by any registry here):
 * a single-thumb seek bar over 0..100 that draws its track, progress and thumb and reports
 * drags to an OnRangeChangedListener. */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library's bar, this stub has a single thumb over a fixed 0..100 range and reads none
 * of the library's layout attributes, so a mode, min, max or colors set in XML have no effect; the
 * track is always light gray with a white fill and thumb.
 */
public class RangeSeekBar extends View {

    private static final float MAX = 100f;

    private final SeekBar mLeft = new SeekBar();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return mLeft;
    }

    /** Moves the thumb to value (clamped to 0..100) and reports it as not from the user. */
    public void setProgress(float value) {
        setValue(value, false);
    }

    private void setValue(float value, boolean fromUser) {
        if (Float.isNaN(value)) {
            value = 0;
        }
        mLeft.progress = Math.max(0, Math.min(MAX, value));
        invalidate();
        if (mListener != null) {
            // In this stub the right value handed to the listener is always 100, the end of the
            // fixed range, not the value of a second thumb.
            mListener.onRangeChanged(this, mLeft.progress, MAX, fromUser);
        }
    }

    private float thumbRadius() {
        return Math.min(getHeight() / 2f, 8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return (int) (16 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = thumbRadius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float cy = getHeight() / 2f;
        float x = left + (right - left) * mLeft.progress / MAX;
        mPaint.setStrokeWidth(r / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawLine(left, cy, x, cy, mPaint);
        canvas.drawCircle(x, cy, r, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float r = thumbRadius();
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        float value = width <= 0 ? 0 : (event.getX() - getPaddingLeft() - r) / width * MAX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    // Touches are always reported for the left thumb because this stub has only
                    // one, while the library can track either of its two thumbs.
                    mListener.onStartTrackingTouch(this, true);
                }
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setValue(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setValue(value, true);
                }
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
