package com.hjq.singchina.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Auto play for lists of Jzvd players: once scrolling stops, the first fully visible row player
 * starts; while scrolling, the playing one stops when it is mostly out of view.
 */
public final class AutoPlayUtils {

    private AutoPlayUtils() {
    }

    /**
     * Starts the player (view id jzvdId) of the first row in [first, last] that is shown whole,
     * unless it is already playing or paused.
     */
    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int first, int last) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null || first < 0) {
            return;
        }
        for (int position = first; position <= last; position++) {
            View row = manager.findViewByPosition(position);
            View view = row == null ? null : row.findViewById(jzvdId);
            if (!(view instanceof Jzvd)) {
                continue;
            }
            Jzvd player = (Jzvd) view;
            Rect rect = new Rect();
            if (player.getLocalVisibleRect(rect) && rect.top == 0 && rect.height() == player.getHeight()) {
                // only a player that is set up and not running yet (or has ended) is started
                if (player.jzDataSource != null && (player.state == Jzvd.STATE_IDLE || player.state == Jzvd.STATE_NORMAL
                        || player.state == Jzvd.STATE_AUTO_COMPLETE || player.state == Jzvd.STATE_ERROR)) {
                    player.positionInList = position;
                    player.startVideo();
                }
                return;
            }
        }
    }

    /**
     * Stops the playing list player (not a full-screen one) once its row left [first, last] or less
     * than percent of its height is still visible.
     */
    public static void onScrollReleaseAllVideos(int first, int last, float percent) {
        Jzvd player = Jzvd.CURRENT_JZVD;
        if (player == null || player.screen == Jzvd.SCREEN_FULLSCREEN) {
            return;
        }
        boolean outOfRange = player.positionInList >= 0 && (player.positionInList < first || player.positionInList > last);
        Rect rect = new Rect();
        boolean visible = player.getLocalVisibleRect(rect) && rect.height() >= player.getHeight() * percent;
        if (outOfRange || !visible) {
            Jzvd.releaseAllVideos();
        }
    }
}
