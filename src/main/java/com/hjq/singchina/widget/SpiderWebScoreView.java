/*
 * Draws a radar chart of scores in a square custom view. setScores stores a copy of the scores and
 * a positive maximum and redraws. onDraw draws RINGS web rings and one spoke per score, then the
 * filled score polygon; polygon() and angle() work out every vertex, so the rings, spokes and
 * scores share one geometry. Fewer than three scores draw nothing.
 */
package com.hjq.singchina.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Radar chart of scores: one axis per score, the first pointing up and the rest clockwise, a web
 * of RINGS rings, and the scores (against the given maximum) as a filled polygon.
 */
public class SpiderWebScoreView extends View {

    private static final int RINGS = 4;
    private final Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Divisor for every score; kept above 0 by setScores.
     */
    private float mMax = 100;
    /**
     * Also sets the axis count: polygon() and onDraw read their n from here.
     */
    private float[] mScores = new float[0];

    public SpiderWebScoreView(Context context) {
        this(context, null);
    }

    public SpiderWebScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebPaint.setStyle(Paint.Style.STROKE);
        mWebPaint.setColor(0xFFDDDDDD);
        mWebPaint.setStrokeWidth(SizeUtils.dp2px(1));
        mScorePaint.setColor(0x99FF8A00);
    }

    /** Scores from 0 to max, e.g. setScores(100, {80, 60, 90, 70}); values are clamped. */
    public void setScores(float max, float[] scores) {
        // A max of 0 or below becomes 1, so scores are never divided by zero.
        mMax = max > 0 ? max : 1;
        // A copy, so later changes to the caller's array do not alter the chart until the next
        // setScores.
        mScores = scores != null ? scores.clone() : new float[0];
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 200 dp square, unless the parent's measure spec says otherwise.
        int size = SizeUtils.dp2px(200);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mScores.length;
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the outer ring is not clipped at the view edge.
        float radius = Math.min(cx, cy) - mWebPaint.getStrokeWidth();
        for (int ring = 1; ring <= RINGS; ring++) {
            // Rings at even fractions of the radius, e.g. with 4 rings: 25%, 50%, 75% and 100%.
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, null), mWebPaint);
        }
        for (int i = 0; i < n; i++) {
            double angle = angle(i, n);
            // x uses sin and y uses -cos, so angle 0 points straight up and growing angles turn
            // clockwise on the downward screen y axis.
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.sin(angle)), cy - (float) (radius * Math.cos(angle)), mWebPaint);
        }
        canvas.drawPath(polygon(cx, cy, radius, mScores), mScorePaint);
    }

    /** The polygon through the n axes at radius, each scaled by its score / max when given. */
    private Path polygon(float cx, float cy, float radius, float[] scores) {
        // The `scores` passed in are mScores, so they have these n entries.
        int n = mScores.length;
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            // Clamps score / max to 0..1, e.g. 120 of 100 sits on the outer ring and -5 at the
            // centre.
            float r = scores == null ? radius : radius * Math.max(0, Math.min(1, scores[i] / mMax));
            double angle = angle(i, n);
            float x = cx + (float) (r * Math.sin(angle));
            float y = cy - (float) (r * Math.cos(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    private static double angle(int i, int n) {
        // Even spacing, e.g. n = 4 gives 0, 90, 180 and 270 degrees.
        return 2 * Math.PI * i / n;
    }
}
