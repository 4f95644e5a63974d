/* Stand-in for library com.zml.libs.widget (MusicSeekBar; not served by any registry here):
 * an android.widget.SeekBar with settable track/progress/thumb colours that shows the
 * listener's time text above the thumb while dragged and reports changes and the drag's end. */
package com.zml.libs.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MusicSeekBar extends SeekBar {

    /** What the bar asks for and reports. */
    public interface OnMusicListener {
        /** Text shown above the thumb while dragging (e.g. the time at the thumb). */
        String getTimeText();

        /** Lyric line shown with the time text; null for none. */
        String getLrcText();

        void onProgressChanged(MusicSeekBar musicSeekBar);

        void onTrackingTouchFinish(MusicSeekBar musicSeekBar);
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnMusicListener mListener;
    private boolean mTracking;

    public MusicSeekBar(Context context) {
        this(context, null);
    }

    public MusicSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public MusicSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts at max 0: callers set the max from the song's duration on their first tick.
        setMax(0);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onProgressChanged(MusicSeekBar.this);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                invalidate();
                if (mListener != null) {
                    mListener.onTrackingTouchFinish(MusicSeekBar.this);
                }
            }
        });
    }

    public void setOnMusicListener(OnMusicListener listener) {
        mListener = listener;
    }

    public void setBackgroundPaintColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setProgressColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setThumbColor(int color) {
        setThumbTintList(ColorStateList.valueOf(color));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTracking && mListener != null && getThumb() != null) {
            String time = mListener.getTimeText();
            String lrc = mListener.getLrcText();
            String text = lrc == null ? time : time + " " + lrc;
            if (text != null) {
                float x = getPaddingLeft() + getThumb().getBounds().centerX() - getThumbOffset();
                canvas.drawText(text, x, getPaddingTop() - mTextPaint.ascent(), mTextPaint);
            }
        }
    }
}
