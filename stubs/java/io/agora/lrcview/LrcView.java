/* Stand-in for the lyrics views of the Agora KTV demo (io.agora.lrcview; a source module, not served by any registry here): written from the app's callers. */
package io.agora.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.agora.lrcview.bean.LrcData;

/**
 * Shows lyrics: the line sung at the time given to updateTime sits in the middle in the highlight
 * colour, its neighbours above and below. Dragging to seek is not offered (every caller turns it
 * off), so the action listener is never called.
 */
public class LrcView extends View {

    /** Seek-by-drag callbacks. */
    public interface OnActionListener {

        void onStartTrackingTouch();

        void onProgressChanged(long progress);

        void onStopTrackingTouch();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LrcData mData;
    private int mCurrent;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(14 * density);
        mPaint.setColor(0x99FFFFFF);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentPaint.setTextSize(16 * density);
        mCurrentPaint.setColor(0xFFFF8AB4);
        mCurrentPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setActionListener(OnActionListener listener) {
    }

    public void setEnableDrag(boolean enableDrag) {
    }

    /** The song length; the lines carry their own times, so nothing shown changes. */
    public void setTotalDuration(long duration) {
    }

    public void setLrcData(LrcData data) {
        mData = data;
        mCurrent = 0;
        invalidate();
    }

    /** Clears the lyrics. */
    public void reset() {
        setLrcData(null);
    }

    /** Moves the highlight to the last line started by this time (ms). */
    public void updateTime(long time) {
        int current = 0;
        for (int i = 0; mData != null && i < mData.lines.size(); i++) {
            if (mData.lines.get(i).start <= time) {
                current = i;
            }
        }
        if (current != mCurrent) {
            mCurrent = current;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float lineHeight = mCurrentPaint.getTextSize() * 2;
        float centerY = getHeight() / 2f + mCurrentPaint.getTextSize() / 3f;
        int around = (int) (getHeight() / lineHeight / 2) + 1;
        for (int i = Math.max(0, mCurrent - around); i <= Math.min(mData.lines.size() - 1, mCurrent + around); i++) {
            canvas.drawText(mData.lines.get(i).text, getWidth() / 2f, centerY + (i - mCurrent) * lineHeight,
                    i == mCurrent ? mCurrentPaint : mPaint);
        }
    }
}
