/* Stand-in for library com.orzangleli.xdanmuku (not served by any registry here):
 * a FrameLayout that scrolls danmaku views from right to left in lines one adapter line high.
 * Items come either at once (addDanmu) or from a cache pool when the playback position passed
 * to onProgress reaches their show time. */
package com.orzangleli.xdanmuku;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DanmuContainerView extends FrameLayout {

    /** A jump of the position larger than this (ms) is a seek: the items in between are skipped. */
    private static final long SEEK_GAP = 3000;

    private XAdapter<? extends Model> mAdapter;
    private final List<Model> mCachePool = new ArrayList<>();
    private final LinkedList<Model> mPending = new LinkedList<>();
    private final SparseArray<ArrayDeque<View>> mRecycled = new SparseArray<>();
    private final Map<View, Integer> mShowing = new HashMap<>();
    private long[] mLineFreeAt = new long[0];
    private int mSpeed = 3;
    private long mLastProgress = -1;
    private final Runnable mDrain = new Runnable() {
        @Override
        public void run() {
            drain();
        }
    };

    public DanmuContainerView(Context context) {
        this(context, null);
    }

    public DanmuContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(XAdapter<? extends Model> adapter) {
        mAdapter = adapter;
        // Views of the previous adapter are not handed to this one.
        mRecycled.clear();
        mShowing.clear();
        mLineFreeAt = new long[0];
        drain();
    }

    /** Scroll speed in dp per 16 ms frame. */
    public void setSpeed(int speed) {
        mSpeed = Math.max(1, speed);
    }

    /** Shows model now. */
    public void addDanmu(final Model model) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    addDanmu(model);
                }
            });
            return;
        }
        mPending.add(model);
        drain();
    }

    /** Keeps models to be shown when onProgress reaches their show time. */
    public void addDanmuIntoCachePool(List<? extends Model> models) {
        mCachePool.addAll(models);
    }

    public void clearmCachedModelPool() {
        mCachePool.clear();
        mPending.clear();
        mLastProgress = -1;
    }

    /** Playback position in ms: shows the cached models whose show time was passed since the last call. */
    public void onProgress(final long position) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    onProgress(position);
                }
            });
            return;
        }
        if (position >= mLastProgress && position - mLastProgress <= SEEK_GAP) {
            for (Model m : mCachePool) {
                if (m.showTime > mLastProgress && m.showTime <= position) {
                    mPending.add(m);
                }
            }
            drain();
        }
        mLastProgress = position;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLineFreeAt = new long[0];
        post(mDrain);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mDrain);
        super.onDetachedFromWindow();
    }

    /** Starts pending items on free lines; retries when the next line frees up. */
    private void drain() {
        removeCallbacks(mDrain);
        if (mAdapter == null || getWidth() == 0 || getHeight() == 0 || mPending.isEmpty()) {
            return;
        }
        int lineHeight = Math.max(1, mAdapter.getSingleLineHeight());
        int lines = Math.max(1, getHeight() / lineHeight);
        if (mLineFreeAt.length != lines) {
            mLineFreeAt = new long[lines];
        }
        while (!mPending.isEmpty()) {
            long now = SystemClock.uptimeMillis();
            int line = 0;
            for (int i = 1; i < lines; i++) {
                if (mLineFreeAt[i] < mLineFreeAt[line]) {
                    line = i;
                }
            }
            if (mLineFreeAt[line] > now) {
                postDelayed(mDrain, mLineFreeAt[line] - now);
                return;
            }
            mLineFreeAt[line] = now + start(mPending.removeFirst(), line * lineHeight);
        }
    }

    /** Adds the model's view at top and scrolls it across; returns ms until its tail has entered. */
    @SuppressWarnings("unchecked")
    private long start(Model model, int top) {
        int type = model.type;
        ArrayDeque<View> bin = mRecycled.get(type);
        View convert = bin == null ? null : bin.poll();
        final View view = ((XAdapter<Model>) mAdapter).getView(model, convert);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.topMargin = top;
        addView(view, lp);
        mShowing.put(view, type);
        float pxPerMs = mSpeed * getResources().getDisplayMetrics().density / 16f;
        view.setTranslationX(getWidth());
        view.animate().translationX(-width)
                .setDuration((long) ((getWidth() + width) / pxPerMs))
                .setInterpolator(new LinearInterpolator())
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        recycle(view);
                    }
                }).start();
        // A small gap keeps the next item on this line from touching this one.
        return (long) ((width + 16 * getResources().getDisplayMetrics().density) / pxPerMs);
    }

    private void recycle(View view) {
        removeView(view);
        Integer type = mShowing.remove(view);
        if (type == null || mAdapter == null) {
            return;
        }
        for (int t : mAdapter.getViewTypeArray()) {
            if (t == type) {
                ArrayDeque<View> bin = mRecycled.get(t);
                if (bin == null) {
                    bin = new ArrayDeque<>();
                    mRecycled.put(t, bin);
                }
                bin.add(view);
            }
        }
    }
}
