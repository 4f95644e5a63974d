package com.hjq.singchina.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gallery-style snapping: the item nearest the centre settles there, and a fling moves at most
 * one item forwards or backwards.
 */
public class GallerySnapHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        int target = layoutManager.getPosition(snapView) + Integer.signum(velocity);
        return Math.max(0, Math.min(layoutManager.getItemCount() - 1, target));
    }
}
