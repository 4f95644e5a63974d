/*
 * Draws a pill-shaped row of equal tabs in a custom view and tracks which one is selected. setText
 * sets the tabs and selects the first, onMeasure sizes every tab to the widest text, and onDraw
 * fills the selected slot, outlines the frame, draws dividers and the texts. onTouchEvent maps a
 * lifted finger to a tab and, on change, redraws and calls the listener. mTexts and mSelected are
 * the state shared by all these steps.
 */
package com.hjq.singchina.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Segmented switch: one tab per text, the selected one filled. Tapping another tab selects it and
 * reports onSwitch(position, tabText).
 */
public class SwitchMultiButton extends View {

    /** Told the newly selected tab. */
    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    /**
     * Frame, divider and fill colour, and the text colour of tabs not selected.
     */
    private static final int COLOR = 0xFFFF8A00;
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private String[] mTexts = new String[0];
    /**
     * Index into mTexts; setText resets it to 0.
     */
    private int mSelected;
    private OnSwitchListener mListener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setColor(COLOR);
        mFramePaint.setStrokeWidth(SizeUtils.dp2px(1));
        mTextPaint.setTextSize(SizeUtils.sp2px(14));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The tab texts, left to right; the first tab is selected. */
    public SwitchMultiButton setText(String... texts) {
        // A null array is kept as no tabs, which draws nothing and takes no touches.
        mTexts = texts != null ? texts : new String[0];
        mSelected = 0;
        requestLayout();
        invalidate();
        return this;
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (String text : mTexts) {
            widest = Math.max(widest, mTextPaint.measureText(text));
        }
        int padding = SizeUtils.dp2px(12);
        // Every tab gets the widest text plus 12 dp each side, e.g. 3 tabs with a 40 px widest
        // text and 12 px padding give 192 px.
        int width = (int) ((widest + 2 * padding) * mTexts.length);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // One line of text high, plus one padding in all.
        int height = (int) (fm.descent - fm.ascent) + padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mTexts.length;
        if (n == 0) {
            return;
        }
        // Insets by half the stroke so the whole outline stays inside the view.
        float inset = mFramePaint.getStrokeWidth() / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Half the height, giving round pill ends.
        float radius = mRect.height() / 2;
        float tabWidth = mRect.width() / n;
        // The selected tab: the whole frame clipped to its slot.
        canvas.save();
        // Clipping the whole rounded frame to the slot gives the first and last tabs their rounded
        // outer corners and the middle ones straight edges.
        canvas.clipRect(mRect.left + tabWidth * mSelected, 0, mRect.left + tabWidth * (mSelected + 1), getHeight());
        mFramePaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mRect, radius, radius, mFramePaint);
        canvas.restore();
        // The outline is drawn after the fill, so it stays visible around the selected tab.
        mFramePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(mRect, radius, radius, mFramePaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Baseline that centres the text vertically between ascent and descent.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                // Dividers at the boundaries between tabs; none before the first.
                canvas.drawLine(mRect.left + tabWidth * i, mRect.top, mRect.left + tabWidth * i, mRect.bottom, mFramePaint);
            }
            // White text on the filled tab, the frame colour elsewhere.
            mTextPaint.setColor(i == mSelected ? 0xFFFFFFFF : COLOR);
            canvas.drawText(mTexts[i], mRect.left + tabWidth * (i + 0.5f), baseline, mTextPaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTexts.length == 0) {
            // No tabs: the touch is left to other views.
            return false;
        }
        // Only the lift selects; returning true for the other actions keeps the gesture coming
        // here until ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Slot index from x, clamped to a valid tab, e.g. width 300 with 3 tabs and x 250
            // gives 2, and an x past the edge gives the last tab.
            int position = Math.max(0, Math.min(mTexts.length - 1, (int) (event.getX() / (getWidth() / (float) mTexts.length))));
            // Tapping the selected tab neither redraws nor calls the listener.
            if (position != mSelected) {
                mSelected = position;
                invalidate();
                if (mListener != null) {
                    mListener.onSwitch(position, mTexts[position]);
                }
            }
        }
        return true;
    }
}
