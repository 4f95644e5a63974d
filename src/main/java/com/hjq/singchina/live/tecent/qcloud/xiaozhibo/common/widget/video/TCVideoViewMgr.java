package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.video;

import android.app.Activity;

import com.hjq.singchina.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The co-anchor video slots of a live screen (views video_player1 to video_player3 of its
 * layout), handed out to users and taken back.
 */
public class TCVideoViewMgr {

    private final List<TCVideoView> mViews = new ArrayList<>();

    public TCVideoViewMgr(Activity activity, TCVideoView.OnRoomViewListener listener) {
        for (int id : new int[]{R.id.video_player1, R.id.video_player2, R.id.video_player3}) {
            TXCloudVideoView view = activity.findViewById(id);
            if (view != null) {
                mViews.add(new TCVideoView(view, listener));
            }
        }
    }

    /** The slot already showing userID, else a free one (now taken by userID); null when all are taken. */
    public TCVideoView applyVideoView(String userID) {
        if (userID == null) {
            return null;
        }
        for (TCVideoView view : mViews) {
            if (userID.equals(view.userID)) {
                return view;
            }
        }
        for (TCVideoView view : mViews) {
            if (!view.isUsed()) {
                view.setUsed(true);
                view.userID = userID;
                return view;
            }
        }
        return null;
    }

    /** Frees the slot of userID. */
    public void recycleVideoView(String userID) {
        for (TCVideoView view : mViews) {
            if (view.userID != null && view.userID.equals(userID)) {
                view.setUsed(false);
            }
        }
    }

    /** Frees every slot. */
    public void recycleVideoView() {
        for (TCVideoView view : mViews) {
            view.setUsed(false);
        }
    }

    /** The first slot (null if the layout has none). */
    public TCVideoView getFirstRoomView() {
        return mViews.isEmpty() ? null : mViews.get(0);
    }

    /** Shows or hides the SDK's debug log on every slot. */
    public void showLog(boolean show) {
        for (TCVideoView view : mViews) {
            view.videoView.showLog(show);
        }
    }
}
