/* Stand-in for library com.baoyachi.stepview (not served by any registry here):
 * draws steps left to right: an icon per step by state (done / current / not started), lines
 * between them coloured as completed up to the current step, and each step's label below. */
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the steps in equal-width cells across the padded width and draws every icon, connecting
 * line and label itself on one canvas, unlike the library's HorizontalStepView, which is a
 * LinearLayout holding a separate indicator view and label TextViews; a step with no icon set for
 * its state gets no icon drawn here.
 */
public class HorizontalStepView extends View {

    private final List<StepBean> mSteps = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCompletedLineColor = Color.WHITE;
    private int mUnCompletedLineColor = Color.GRAY;
    private int mCompletedTextColor = Color.WHITE;
    private int mUnCompletedTextColor = Color.GRAY;
    private Drawable mCompleteIcon;
    private Drawable mDefaultIcon;
    private Drawable mAttentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        mSteps.clear();
        mSteps.addAll(steps);
        requestLayout();
        invalidate();
        return this;
    }

    /** Label size in sp. */
    public HorizontalStepView setTextSize(int sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        mCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        mUnCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        mCompleteIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        mDefaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        mAttentionIcon = icon;
        invalidate();
        return this;
    }

    private int iconSize() {
        return (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = getPaddingTop() + getPaddingBottom() + iconSize() * 3 / 2 + (int) (mTextPaint.getTextSize() * 1.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mSteps.size();
        if (n == 0) {
            return;
        }
        int icon = iconSize();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) n;
        float cy = getPaddingTop() + icon / 2f;
        mLinePaint.setStrokeWidth(icon / 8f);
        for (int i = 0; i < n; i++) {
            float cx = getPaddingLeft() + cell * (i + 0.5f);
            StepBean step = mSteps.get(i);
            if (i < n - 1) {
                // The line to the next step is completed when the next step is reached.
                mLinePaint.setColor(mSteps.get(i + 1).getState() >= 0 ? mCompletedLineColor : mUnCompletedLineColor);
                canvas.drawLine(cx + icon / 2f, cy, cx + cell - icon / 2f, cy, mLinePaint);
            }
            Drawable d = step.getState() == 1 ? mCompleteIcon : step.getState() == 0 ? mAttentionIcon : mDefaultIcon;
            if (d != null) {
                d.setBounds((int) (cx - icon / 2f), (int) (cy - icon / 2f), (int) (cx + icon / 2f), (int) (cy + icon / 2f));
                d.draw(canvas);
            }
            mTextPaint.setColor(step.getState() >= 0 ? mCompletedTextColor : mUnCompletedTextColor);
            if (step.getName() != null) {
                canvas.drawText(step.getName(), cx, cy + icon + mTextPaint.getTextSize(), mTextPaint);
            }
        }
    }
}
