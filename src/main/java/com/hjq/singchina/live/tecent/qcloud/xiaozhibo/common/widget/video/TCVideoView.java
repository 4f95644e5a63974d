package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.widget.video;

import android.view.View;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One co-anchor video slot of a live screen: the render view, the user shown in it and whether
 * it is taken. A long press on a taken slot asks the listener to take that user off the mic.
 */
public class TCVideoView {

    /** Asked to take a co-anchor off the mic. */
    public interface OnRoomViewListener {
        void onKickUser(String userId);
    }

    public TXCloudVideoView videoView;
    public String userID;
    private boolean mUsed;

    public TCVideoView(TXCloudVideoView view, final OnRoomViewListener listener) {
        videoView = view;
        view.setOnLongClickListener(v -> {
            if (mUsed && listener != null) {
                listener.onKickUser(userID);
                return true;
            }
            return false;
        });
        setUsed(false);
    }

    /** A taken slot is shown; a free one is hidden and forgets its user. */
    public void setUsed(boolean used) {
        mUsed = used;
        videoView.setVisibility(used ? View.VISIBLE : View.GONE);
        if (!used) {
            userID = null;
        }
    }

    boolean isUsed() {
        return mUsed;
    }

    /** The stream is being opened: the slot is shown while it waits. */
    public void startLoading() {
        videoView.setVisibility(View.VISIBLE);
    }

    /** The stream opened (success) or failed, in which case the slot is hidden. */
    public void stopLoading(boolean success) {
        videoView.setVisibility(success ? View.VISIBLE : View.GONE);
    }
}
