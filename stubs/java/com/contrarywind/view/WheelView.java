/* Stand-in for the contrarywind WheelView (not served by any registry here): written from the app's callers. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Vertical picker: the adapter's rows scroll past a centre band between two divider lines; a drag
 * or fling settles on the nearest row, which becomes the current item.
 */
public class WheelView extends View {

    /** Divider lines across the whole width (FILL) or just around the text (WRAP). */
    public enum DividerType {
        FILL, WRAP
    }

    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    private int mVisibleCount = 7;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mTextColorCenter = 0xFF2A2A2A;
    private DividerType mDividerType = DividerType.FILL;
    private boolean mCyclic = true;
    private boolean mAlphaGradient;

    /** Scroll distance in px: row n is centred at n * itemHeight. */
    private int mScrollY;
    private int mSelected;
    private float mLastY;
    private boolean mSettling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setColor(0xFFD5D5D5);
        setTextSize(20);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        setCurrentItem(mSelected);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        mScroller.forceFinished(true);
        mSettling = false;
        mSelected = Math.max(0, Math.min(currentItem, Math.max(count() - 1, 0)));
        mScrollY = mSelected * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return mSelected;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    /** Rows shown at once (made odd so one sits in the middle). */
    public void setItemsVisibleCount(int visibleCount) {
        mVisibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        requestLayout();
    }

    /** Rows fade out towards the edges. */
    public void setAlphaGradient(boolean alphaGradient) {
        mAlphaGradient = alphaGradient;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
    }

    public void setDividerType(DividerType dividerType) {
        mDividerType = dividerType;
    }

    /** Whether a unit label is drawn only in the centre row; this wheel draws no labels. */
    public void isCenterLabel(boolean isCenterLabel) {
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return Math.max(1, (int) ((fm.descent - fm.ascent) * mLineSpacingMultiplier));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * mVisibleCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (count > 0) {
            int first = (int) Math.floor(mScrollY / (float) itemHeight) - mVisibleCount / 2 - 1;
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            for (int n = first; n <= first + mVisibleCount + 2; n++) {
                int index = mCyclic ? ((n % count) + count) % count : n;
                if (index < 0 || index >= count) {
                    continue;
                }
                // Rows are spaced evenly down a flat column, whereas the library's wheel projects
                // them onto a curved drum so that rows further from the centre look squeezed.
                float y = centerY + n * itemHeight - mScrollY;
                float distance = Math.abs(y - centerY);
                mPaint.setColor(distance < itemHeight / 2f ? mTextColorCenter : mTextColorOut);
                if (mAlphaGradient) {
                    float fraction = Math.min(1f, distance / (centerY + 1));
                    mPaint.setAlpha((int) (255 * (1f - 0.8f * fraction)));
                }
                canvas.drawText(String.valueOf(mAdapter.getItem(index)), centerX, y - (fm.ascent + fm.descent) / 2, mPaint);
            }
        }
        float left = 0;
        float right = getWidth();
        if (mDividerType == DividerType.WRAP && count > 0) {
            float half = mPaint.measureText(String.valueOf(mAdapter.getItem(mSelected))) / 2 + itemHeight / 4f;
            left = centerX - half;
            right = centerX + half;
        }
        canvas.drawLine(left, centerY - itemHeight / 2f, right, centerY - itemHeight / 2f, mDividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2f, right, centerY + itemHeight / 2f, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mSettling = false;
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollY = clamp(mScrollY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            // A short tap ends like a drag with almost no velocity, so the wheel settles back on
            // the nearest row; the library's wheel instead scrolls a tapped row into the centre
            // band.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                int max = mCyclic ? Integer.MAX_VALUE / 2 : (count() - 1) * itemHeight();
                int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                mScroller.fling(0, mScrollY, 0, velocity, 0, 0, min, max);
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    private int clamp(int scrollY) {
        return mCyclic ? scrollY : Math.max(0, Math.min(scrollY, (count() - 1) * itemHeight()));
    }

    /** Ends a fling on a row boundary. */
    private void settle() {
        int itemHeight = itemHeight();
        int end = mScroller.getFinalY();
        int target = clamp(Math.round(end / (float) itemHeight) * itemHeight);
        mSettling = true;
        if (mScroller.isFinished()) {
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 200);
        } else {
            mScroller.setFinalY(target);
        }
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (!mSettling) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
            if (!mScroller.isFinished()) {
                return;
            }
        }
        // The scroll has stopped: the centred row becomes the current item.
        mSettling = false;
        int count = count();
        int row = Math.round(mScrollY / (float) itemHeight());
        int index = mCyclic ? ((row % count) + count) % count : Math.max(0, Math.min(row, count - 1));
        mScrollY = mCyclic ? row * itemHeight() : index * itemHeight();
        // The listener is told only when the settled row differs from the previous current item,
        // and it is told at once; the library's wheel calls it after every settle, following a
        // short delay, even when the row is unchanged.
        if (index != mSelected) {
            mSelected = index;
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
        invalidate();
    }
}
