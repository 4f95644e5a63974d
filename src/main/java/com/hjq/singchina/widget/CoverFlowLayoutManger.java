package com.hjq.singchina.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Horizontal cover-flow layout: items overlap, centred on the list, the one in the middle full
 * size and the others smaller with distance. With loop on, the items repeat endlessly both ways.
 * The listener hears the middle item's position each time a scroll settles on a new one.
 */
public class CoverFlowLayoutManger extends RecyclerView.LayoutManager {

    /** Told the adapter position of the item in the middle when a scroll settles. */
    public interface OnSelected {
        void onItemSelected(int position);
    }

    /** Distance between item centres, in item widths, and the scale of items one step away. */
    private static final float SPACING = 0.6f;
    private static final float MIN_SCALE = 0.8f;
    /** Scrolled distance: item i is in the middle when mOffset == i * mInterval. */
    private int mOffset;
    private int mInterval;
    private boolean mLoop;
    private int mSelected;
    private OnSelected mListener;

    /** Repeats the items endlessly. */
    public void setLoop(boolean loop) {
        mLoop = loop;
        requestLayout();
    }

    public void setOnSelected(OnSelected listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        mInterval = Math.max(1, (int) (getDecoratedMeasuredWidth(first) * SPACING));
        detachAndScrapView(first, recycler);
        if (!mLoop) {
            mOffset = Math.min(mOffset, (getItemCount() - 1) * mInterval);
        }
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = getItemCount();
        if (count == 0 || mInterval == 0) {
            return 0;
        }
        int offset = mOffset + dx;
        if (mLoop) {
            // Whole turns change nothing on screen; this keeps the offset small.
            int period = count * mInterval;
            offset = ((offset % period) + period) % period;
            mOffset = offset;
        } else {
            offset = Math.max(0, Math.min((count - 1) * mInterval, offset));
            dx = offset - mOffset;
            mOffset = offset;
        }
        fill(recycler);
        return dx;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || getItemCount() == 0 || mInterval == 0) {
            return;
        }
        int count = getItemCount();
        int position = ((Math.round(mOffset / (float) mInterval) % count) + count) % count;
        if (position != mSelected) {
            mSelected = position;
            if (mListener != null) {
                mListener.onItemSelected(position);
            }
        }
    }

    /** Lays out the items that can be seen, the farthest first so the middle one is on top. */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        final int count = getItemCount();
        int current = Math.round(mOffset / (float) mInterval);
        int side = getWidth() / 2 / mInterval + 2;
        int from = current - side;
        int to = current + side;
        if (mLoop && to - from + 1 > count) {
            // Each item at most once on screen.
            from = current - (count - 1) / 2;
            to = from + count - 1;
        } else if (!mLoop) {
            from = Math.max(0, from);
            to = Math.min(count - 1, to);
        }
        List<Integer> slots = new ArrayList<>();
        for (int slot = from; slot <= to; slot++) {
            slots.add(slot);
        }
        Collections.sort(slots, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Integer.compare(distance(b), distance(a));
            }
        });
        int centreX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        for (int slot : slots) {
            View view = recycler.getViewForPosition(((slot % count) + count) % count);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = centreX + slot * mInterval - mOffset - width / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale = 1f - (1f - MIN_SCALE) * Math.min(1f, distance(slot) / (float) mInterval);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    private int distance(int slot) {
        return Math.abs(slot * mInterval - mOffset);
    }
}
