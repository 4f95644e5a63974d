/* Stand-in for library com.xiaochen.progressroundbutton (not served by any registry here):
 * a rounded button that fills with its download progress (0..100) and draws its current text. */
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a fully rounded track with fixed colours, then, when the state is not 0, a second rounded
 * shape clipped to the progress share of the width (progress 40 on 200 px fills the left 80 px),
 * and the text centred over both.
 */
public class AnimDownloadProgressButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private CharSequence mText = "";
    private float mProgress;
    private int mState;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** State as the caller numbers it; 0 is idle, any other state draws the progress fill. */
    public void setState(int state) {
        mState = state;
        invalidate();
    }

    /** Progress, 0..100. */
    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        mText = text == null ? "" : text;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(float size) {
        mPaint.setTextSize(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#474747"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        if (mState != 0 && mProgress > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, getHeight());
            mPaint.setColor(Color.parseColor("#FF4A40"));
            canvas.drawRoundRect(mRect, r, r, mPaint);
            canvas.restore();
        }
        mPaint.setColor(Color.WHITE);
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
        canvas.drawText(mText, 0, mText.length(), getWidth() / 2f, y, mPaint);
    }
}
