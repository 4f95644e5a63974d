/* Stand-in for the jameson card gallery library (not served by any registry here): written from the app's callers. */
package com.view.jameson.library;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Card gallery on a horizontal RecyclerView: the card nearest the centre snaps there at full size,
 * the cards beside it shrink with their distance from the centre.
 */
public class CardScaleHelper {

    private static final float SIDE_SCALE = 0.9f;

    private int mCurrentItemPos;

    /** The card to start on (applied when attached). */
    public void setCurrentItemPos(int currentItemPos) {
        mCurrentItemPos = currentItemPos;
    }

    public void attachToRecyclerView(final RecyclerView recyclerView) {
        if (recyclerView.getOnFlingListener() == null) {
            new LinearSnapHelper().attachToRecyclerView(recyclerView);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                scaleCards(rv);
            }
        });
        recyclerView.scrollToPosition(mCurrentItemPos);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                scaleCards(recyclerView);
            }
        });
    }

    private static void scaleCards(RecyclerView rv) {
        float center = rv.getWidth() / 2f;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            float width = Math.max(child.getWidth(), 1);
            float fraction = Math.min(1f, Math.abs(child.getLeft() + width / 2f - center) / width);
            float scale = 1f - (1f - SIDE_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
