/* Stand-in for the LrcView library (me.wcy.lrcview; not served by any registry here): written from the app's
 * callers. */
package me.wcy.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows LRC lyrics ("[mm:ss.xx]text" lines, several time tags per line allowed): the line for the
 * time given to updateTime sits in the middle in the highlight colour, its neighbours around it.
 */
public class LrcView extends View {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> mTimes = new ArrayList<>();
    private final List<String> mTexts = new ArrayList<>();
    private int mCurrent;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(14 * density);
        mPaint.setColor(0x99FFFFFF);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mCurrentPaint.setTextSize(16 * density);
        mCurrentPaint.setColor(0xFFFFD78A);
        mCurrentPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Colour of the highlighted line. */
    public void setCurrentColor(int color) {
        mCurrentPaint.setColor(color);
        invalidate();
    }

    /** Replaces the lyrics with this LRC text (null or untimed text shows nothing). */
    public void loadLrc(String lrcText) {
        mTimes.clear();
        mTexts.clear();
        mCurrent = 0;
        if (lrcText != null) {
            for (String raw : lrcText.split("\\r?\\n")) {
                Matcher time = TIME.matcher(raw);
                int end = 0;
                List<Long> starts = new ArrayList<>();
                while (time.find() && time.start() == end) {
                    String fraction = time.group(3) == null ? "0" : time.group(3);
                    long ms = (long) (Integer.parseInt(fraction) * Math.pow(10, 3 - fraction.length()));
                    starts.add(Long.parseLong(time.group(1)) * 60000 + Long.parseLong(time.group(2)) * 1000 + ms);
                    end = time.end();
                }
                for (long start : starts) {
                    int at = 0;
                    while (at < mTimes.size() && mTimes.get(at) <= start) {
                        at++;
                    }
                    mTimes.add(at, start);
                    mTexts.add(at, raw.substring(end).trim());
                }
            }
        }
        invalidate();
    }

    /** Moves the highlight to the line sung at this time (ms). */
    public void updateTime(long time) {
        int current = 0;
        for (int i = 0; i < mTimes.size(); i++) {
            if (mTimes.get(i) <= time) {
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
        float lineHeight = mCurrentPaint.getTextSize() * 2;
        float centerY = getHeight() / 2f + mCurrentPaint.getTextSize() / 3f;
        int around = (int) (getHeight() / lineHeight / 2) + 1;
        for (int i = Math.max(0, mCurrent - around); i <= Math.min(mTexts.size() - 1, mCurrent + around); i++) {
            canvas.drawText(mTexts.get(i), getWidth() / 2f, centerY + (i - mCurrent) * lineHeight,
                    i == mCurrent ? mCurrentPaint : mPaint);
        }
    }
}
