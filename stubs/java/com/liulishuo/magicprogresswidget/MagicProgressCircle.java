/* Stand-in for library com.liulishuo.magicprogresswidget (not served by any registry here):
 * a ring whose arc, from the top clockwise, covers a percent (0..1), animated on change; 80 dp across where the layout wraps it. */
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the library's ring, this stub reads no layout attributes: the arc is always one
 * hard-coded color rather than a gradient from a start color to an end color, and its stroke is
 * always a twelfth of the view's smaller side rather than a width set in XML.
 */
public class MagicProgressCircle extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;
    private ValueAnimator mAnimator;

    public MagicProgressCircle(Context context) {
        this(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Animates the arc from the current percent to percent (clamped to 0..1). */
    public void setSmoothPercent(float percent) {
        mAnimator = smooth(mAnimator, mPercent, percent, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    /** Cancels a running animation and starts one from 'from' to 'to' (0..1). */
    static ValueAnimator smooth(ValueAnimator running, float from, float to,
                                ValueAnimator.AnimatorUpdateListener listener) {
        if (running != null) {
            running.cancel();
        }
        if (Float.isNaN(to)) {
            to = 0;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(from, Math.max(0, Math.min(1, to)));
        animator.setDuration(600);
        animator.addUpdateListener(listener);
        animator.start();
        return animator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (80 * dp), widthMeasureSpec), resolveSize((int) (80 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float half = stroke / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0x33FFFFFF);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#FFD78A"));
        canvas.drawArc(mRect, -90, 360 * mPercent, false, mPaint);
    }
}
