/* Stand-in for the hp lyrics library (com.zlm.hp.lyrics; not served by any registry here): written from the app's
 * callers. */
package com.zlm.hp.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zlm.hp.lyrics.LyricsReader;
import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.util.TreeMap;

/**
 * Base of the lyric views: keeps the lyrics, the play clock and the paints; subclasses draw.
 * Lyric status as the app reads it: 1 loading, 4 lyrics ready, 5 failed / none. Player status:
 * 1 playing, otherwise not. The line being sung is swept from the normal to the highlight colour
 * between its start and end time. Lyrics may be set from a background thread.
 */
public abstract class AbstractLrcView extends View {

    private static final int LRC_READY = 4;
    private static final int LRC_ERROR = 5;
    private static final int PLAYING = 1;
    private static final int PAUSED = 2;
    private static final long FRAME_MS = 40;

    /** Told once lyrics are set, so the caller can ask about extra (translated) lyrics. */
    public interface ExtraLyricsListener {
        void extraLrcCallback();
    }

    /** Told when the user taps the view while it has no lyrics. */
    public interface SearchLyricsListener {
        void goToSearchLrc();
    }

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHLPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile TreeMap<Integer, LyricsLineInfo> mLines = new TreeMap<>();
    private volatile int mLrcStatus;
    private int mPlayerStatus;
    /** Uptime at which the song was at 0 ms while playing. */
    private long mBase;
    /** Song time while not playing. */
    private long mTime;
    private ExtraLyricsListener mExtraListener;
    private SearchLyricsListener mSearchListener;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (mPlayerStatus == PLAYING) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public AbstractLrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFontSize(30, false);
        mPaint.setColor(0xFFFFFFFF);
        mHLPaint.setColor(0xFFFFD78A);
    }

    /** Text size in px. */
    public void setFontSize(float size, boolean invalidate) {
        mPaint.setTextSize(size);
        mHLPaint.setTextSize(size);
        if (invalidate) {
            postInvalidate();
        }
    }

    /** Colour of the lines not being sung (the first of the colours is used). */
    public void setPaintColor(int[] colors, boolean invalidate) {
        mPaint.setColor(colors[0]);
        if (invalidate) {
            postInvalidate();
        }
    }

    /** Colour of the sung part (the first of the colours is used). */
    public void setPaintHLColor(int[] colors, boolean invalidate) {
        mHLPaint.setColor(colors[0]);
        if (invalidate) {
            postInvalidate();
        }
    }

    public void setLyricsReader(LyricsReader reader) {
        mLines = reader == null ? new TreeMap<Integer, LyricsLineInfo>() : reader.getLrcLineInfos();
        mLrcStatus = mLines.isEmpty() ? LRC_ERROR : LRC_READY;
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
                if (mExtraListener != null) {
                    mExtraListener.extraLrcCallback();
                }
            }
        });
    }

    /** Clears the lyrics and the clock, as before loading. */
    public void initLrcData() {
        removeCallbacks(mFrame);
        mLines = new TreeMap<>();
        mLrcStatus = 0;
        mPlayerStatus = 0;
        mTime = 0;
        postInvalidate();
    }

    public void setLrcStatus(int status) {
        mLrcStatus = status;
        postInvalidate();
    }

    public int getLrcStatus() {
        return mLrcStatus;
    }

    public int getLrcPlayerStatus() {
        return mPlayerStatus;
    }

    /** No extra (translated or transliterated) lyrics are read here: always 0. */
    public int getExtraLrcType() {
        return 0;
    }

    /** No extra lyrics are read here: always 0. */
    public int getExtraLrcStatus() {
        return 0;
    }

    public TreeMap<Integer, LyricsLineInfo> getLrcLineInfos() {
        return mLines;
    }

    /** Starts the clock at this song time (ms). */
    public void play(int playProgress) {
        mBase = SystemClock.uptimeMillis() - playProgress;
        mPlayerStatus = PLAYING;
        removeCallbacks(mFrame);
        post(mFrame);
    }

    public void pause() {
        if (mPlayerStatus == PLAYING) {
            mTime = currentTime();
            mPlayerStatus = PAUSED;
            removeCallbacks(mFrame);
        }
    }

    public void resume() {
        if (mPlayerStatus == PAUSED) {
            play((int) mTime);
        }
    }

    /** Moves to this song time (ms), playing on if the clock runs. */
    public void seekto(int playProgress) {
        mTime = playProgress;
        mBase = SystemClock.uptimeMillis() - playProgress;
        postInvalidate();
    }

    /** Stops the clock. */
    public void release() {
        removeCallbacks(mFrame);
        mPlayerStatus = 0;
    }

    public void setExtraLyricsListener(ExtraLyricsListener listener) {
        mExtraListener = listener;
    }

    public void setSearchLyricsListener(SearchLyricsListener listener) {
        mSearchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLrcStatus == LRC_ERROR && mSearchListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mSearchListener.goToSearchLrc();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TreeMap<Integer, LyricsLineInfo> lines = mLines;
        if (lines.isEmpty()) {
            return;
        }
        long time = currentTime();
        // the last line that has started (or the first line before the song reaches it)
        int current = 0;
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getStartTime() <= time) {
                current = i;
            }
        }
        drawLyrics(canvas, lines, current, time);
    }

    /** Draws the lyrics with line `current` as the one being sung at `time` ms. */
    protected abstract void drawLyrics(Canvas canvas, TreeMap<Integer, LyricsLineInfo> lines, int current, long time);

    /** Draws one line at (x, baseline y), the part sung by `time` in the highlight colour. */
    protected void drawLine(Canvas canvas, LyricsLineInfo line, float x, float y, long time, boolean current) {
        String text = line.getLineLyrics();
        canvas.drawText(text, x, y, mPaint);
        if (!current || time < line.getStartTime()) {
            return;
        }
        float fraction = Math.min(1f, (time - line.getStartTime())
                / (float) Math.max(1, line.getEndTime() - line.getStartTime()));
        canvas.save();
        float size = mPaint.getTextSize();
        canvas.clipRect(x, y - size * 1.5f, x + mPaint.measureText(text) * fraction, y + size);
        canvas.drawText(text, x, y, mHLPaint);
        canvas.restore();
    }

    private long currentTime() {
        return mPlayerStatus == PLAYING ? SystemClock.uptimeMillis() - mBase : mTime;
    }
}
