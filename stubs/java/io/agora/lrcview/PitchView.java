/* Stand-in for the lyrics views of the Agora KTV demo (io.agora.lrcview; a source module, not served by any registry here): written from the app's callers. */
package io.agora.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import io.agora.lrcview.bean.LrcData;

/**
 * Shows the pitch of each tone as a bar running right to left past a vertical line at
 * getdotPointX(), which marks the time given to updateTime: higher notes sit higher, bars under
 * the line are highlighted. The singer's own marker is the caller's view (placed from the pitch
 * range given here), so the marker position passed to updateTime is not drawn.
 */
public class PitchView extends View {

    private static final int DEFAULT_MIN = 0;
    private static final int DEFAULT_MAX = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPxPerMs;
    private final float mBarHeight;
    private LrcData mData;
    private long mTime;

    public PitchView(Context context) {
        this(context, null);
    }

    public PitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPxPerMs = 0.1f * density;
        mBarHeight = 4 * density;
    }

    public void setLrcData(LrcData data) {
        mData = data;
        invalidate();
    }

    public void reset() {
        mData = null;
        mTime = 0;
        invalidate();
    }

    /** Moves to this time (ms); topPit is where the caller shows the singer's marker. */
    public void updateTime(long time, int topPit) {
        mTime = time;
        invalidate();
    }

    /** X of the line that marks the current time: a quarter of the width in. */
    public float getdotPointX() {
        return getWidth() / 4f;
    }

    /** Highest tone pitch of the lyrics (100 when they have none); always above getMinPatch(). */
    public int getMaxPatch() {
        return range()[1];
    }

    /** Lowest tone pitch of the lyrics (0 when they have none). */
    public int getMinPatch() {
        return range()[0];
    }

    private int[] range() {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; mData != null && i < mData.lines.size(); i++) {
            for (LrcData.Tone tone : mData.lines.get(i).tones) {
                if (tone.pitch > 0) {
                    min = Math.min(min, tone.pitch);
                    max = Math.max(max, tone.pitch);
                }
            }
        }
        if (min > max) {
            return new int[]{DEFAULT_MIN, DEFAULT_MAX};
        }
        return new int[]{min, Math.max(max, min + 1)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dotX = getdotPointX();
        mPaint.setColor(0x66FFFFFF);
        canvas.drawLine(dotX, 0, dotX, getHeight(), mPaint);
        if (mData == null) {
            return;
        }
        int[] range = range();
        float span = getHeight() - mBarHeight;
        for (LrcData.Line line : mData.lines) {
            for (LrcData.Tone tone : line.tones) {
                float left = dotX + (tone.begin - mTime) * mPxPerMs;
                float right = dotX + (tone.end - mTime) * mPxPerMs;
                if (right < 0 || left > getWidth()) {
                    continue;
                }
                int pitch = Math.max(range[0], Math.min(range[1], tone.pitch));
                float top = (range[1] - pitch) * span / (range[1] - range[0]);
                mPaint.setColor(tone.begin <= mTime && mTime < tone.end ? 0xFFFF8AB4 : 0xFFFFFFFF);
                canvas.drawRect(left, top, right, top + mBarHeight, mPaint);
            }
        }
    }
}
