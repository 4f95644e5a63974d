/* Stand-in for the hp lyrics library (com.zlm.hp.lyrics; not served by any registry here): written from the app's
 * callers. */
package com.zlm.hp.lyrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zlm.hp.lyrics.model.LyricsLineInfo;

import java.util.TreeMap;

/** Many-line lyrics: the line being sung sits in the middle, the others above and below it. */
public class ManyLyricsView extends AbstractLrcView {

    public ManyLyricsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawLyrics(Canvas canvas, TreeMap<Integer, LyricsLineInfo> lines, int current, long time) {
        float lineHeight = mPaint.getTextSize() * 1.8f;
        float centerY = getHeight() / 2f + mPaint.getTextSize() / 2f;
        int around = (int) (getHeight() / lineHeight / 2) + 1;
        for (int i = Math.max(0, current - around); i <= Math.min(lines.size() - 1, current + around); i++) {
            LyricsLineInfo line = lines.get(i);
            float x = (getWidth() - mPaint.measureText(line.getLineLyrics())) / 2f;
            drawLine(canvas, line, x, centerY + (i - current) * lineHeight, time, i == current);
        }
    }
}
