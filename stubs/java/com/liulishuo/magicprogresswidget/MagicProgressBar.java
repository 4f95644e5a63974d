/* Stand-in for library com.liulishuo.magicprogresswidget (not served by any registry here):
 * a rounded horizontal bar filled to a percent (0..1), animated on change; 160x6 dp where the layout wraps it. */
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
 * Unlike the library's bar, this stub reads no layout attributes, so fill and background colors
 * set in XML are ignored and the two colors hard-coded in onDraw are always used.
 */
public class MagicProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;
    private ValueAnimator mAnimator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Animates the fill from the current percent to percent (clamped to 0..1). */
    public void setSmoothPercent(float percent) {
        mAnimator = MagicProgressCircle.smooth(mAnimator, mPercent, percent, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float dp = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (160 * dp), widthMeasureSpec), resolveSize((int) (6 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0x33FFFFFF);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        if (mPercent > 0) {
            mRect.right = Math.max(2 * r, getWidth() * mPercent);
            mPaint.setColor(Color.parseColor("#FFD78A"));
            canvas.drawRoundRect(mRect, r, r, mPaint);
        }
    }
}
