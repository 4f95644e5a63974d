package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Live volume area of the singing report: bars for a slice of the recorder's FFT frame, each as
 * tall as its magnitude against the loudest value seen so far.
 */
public class AudioView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double[] mBars = new double[0];
    private double mMax = 1;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xCCFFFFFF);
    }

    /**
     * Shows data[from..to) as bars, e.g. setWaveData(fft, 30, 66) draws the 36 bins 30 to 65.
     * The bounds are clamped to the frame.
     */
    public void setWaveData(double[] data, int from, int to) {
        if (data == null) {
            return;
        }
        from = Math.max(0, from);
        to = Math.min(data.length, to);
        double[] bars = new double[Math.max(0, to - from)];
        for (int i = 0; i < bars.length; i++) {
            bars[i] = Math.abs(data[from + i]);
            mMax = Math.max(mMax, bars[i]);
        }
        mBars = bars;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mBars.length;
        if (count == 0) {
            return;
        }
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * slot;
            float top = bottom - (float) (mBars[i] / mMax) * height;
            canvas.drawRect(left + slot * 0.2f, top, left + slot * 0.8f, bottom, mPaint);
        }
    }
}
