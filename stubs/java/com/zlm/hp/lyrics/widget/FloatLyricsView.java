/* Stand-in for the hp lyrics library (com.zlm.hp.lyrics; not served by any registry here): written from the app's
 * callers. */
package com.zlm.hp.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.util.TreeMap;

/** Two-line lyrics: lines go in pairs, the first on the left above, the second on the right below. */
public class FloatLyricsView extends AbstractLrcView {

    public FloatLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accepted for the caller; the two-line layout is the same for every orientation here. */
    public void setOrientation(int orientation) {
    }

    @Override
    protected void drawLyrics(Canvas canvas, TreeMap<Integer, LyricsLineInfo> lines, int current, long time) {
        float size = mPaint.getTextSize();
        float gap = size * 0.4f;
        int first = current - current % 2;
        for (int i = first; i < Math.min(lines.size(), first + 2); i++) {
            LyricsLineInfo line = lines.get(i);
            boolean top = i == first;
            float x = top ? getPaddingLeft()
                    : getWidth() - getPaddingRight() - mPaint.measureText(line.getLineLyrics());
            float y = top ? getHeight() / 2f - gap : getHeight() / 2f + size + gap;
            drawLine(canvas, line, x, y, time, i == current);
        }
    }
}
