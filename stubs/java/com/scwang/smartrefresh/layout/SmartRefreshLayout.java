/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here; the served 2.x uses another package): written from the app's callers. */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh container around one content view. Pulling down while the content is at its top
 * moves it down under a header; letting go past the header's height (or autoRefresh()) calls the
 * OnRefreshListener, and finishRefresh() slides the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private float mHeaderMaxDragRate = 2.5f;
    private final int mTouchSlop;

    private int mSpinner;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Header maker for every layout that sets none (MyApplication sets it once). */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    /** Footer maker for loading more; no screen here turns loading more on, so it is only kept. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** How far the content can be pulled, in header heights. */
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
        return this;
    }

    /** Loading more by pulling up (this stand-in offers pull-down refresh only). */
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Starts a refresh as if the user had pulled; false if one is running already. */
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (!mRefreshing) {
            return this;
        }
        mRefreshing = false;
        int delay = mHeader == null ? 0 : mHeader.onFinish(this, true);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    animateSpinner(0);
                }
            }
        }, delay);
        return this;
    }

    private void startRefresh() {
        ensureHeader();
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        int height = headerHeight();
        animateSpinner(height);
        mHeader.onStartAnimator(this, height, maxDrag());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void ensureHeader() {
        if (mHeader == null) {
            RefreshHeader header = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            setRefreshHeader(header);
        }
    }

    private int headerHeight() {
        View header = mHeader.getView();
        if (header.getMeasuredHeight() == 0) {
            header.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return Math.max(header.getMeasuredHeight(), 1);
    }

    private int maxDrag() {
        return (int) (headerHeight() * mHeaderMaxDragRate);
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mHeader != null) {
            int height = headerHeight();
            mHeader.onMoving(dragging, spinner / (float) height, spinner, height, maxDrag());
        }
        requestLayout();
    }

    private void animateSpinner(int to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, to).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue(), false);
            }
        });
        mAnimator.start();
    }

    // ---- layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mHeader == null; i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                mHeader = (RefreshHeader) getChildAt(i);
            }
        }
    }

    /** The first child that is not the header. */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null || child != mHeader.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int contentWidth = Math.max(width - getPaddingLeft() - getPaddingRight(), 0);
        int contentHeight = Math.max(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), 0);
        int measuredContent = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean header = mHeader != null && child == mHeader.getView();
            child.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    header ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                            : MeasureSpec.makeMeasureSpec(contentHeight, heightMode));
            if (!header) {
                measuredContent = Math.max(measuredContent, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(width, resolveSize(measuredContent + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mSpinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Child margins read from XML are kept here, but onMeasure and onLayout never use them, unlike
     * SmartRefreshLayout, which lays each child out inside its margins.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- pulling ----

    private boolean canPull() {
        View content = getContent();
        return !mRefreshing && content != null && !content.canScrollVertically(-1) && isEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev);
        }
        return mDragging;
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (!mDragging && ev.getY() - mDownY > mTouchSlop && canPull()) {
            mDragging = true;
            mDownY = ev.getY();
            ensureHeader();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch: keep the gesture, it may become a pull.
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (mDragging) {
                    // Half the finger distance, capped at the max drag rate.
                    int spinner = (int) Math.max(0, Math.min((ev.getY() - mDownY) / 2, maxDrag()));
                    moveSpinner(spinner, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mSpinner >= headerHeight()) {
                        startRefresh();
                    } else {
                        animateSpinner(0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
