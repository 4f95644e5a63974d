package com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A live room over the LiteAV pusher and player. The anchor previews the camera and pushes it to
 * the push address the app's server gives (createRoom); a viewer plays the room's play address
 * (enterRoom). The results of the SDK calls are passed on as they are: a refused push (the
 * licence is checked by the SDK) reaches the caller's onError.
 * Co-anchors would push too, so without a push there is never a co-anchor: the co-anchor calls
 * have nothing to act on.
 */
public class MLVBLiveRoom {
    private static final String TAG = "MLVBLiveRoom";
    private static MLVBLiveRoom sInstance;

    private final TXLivePusher mPusher;
    private final TXLivePlayer mPlayer;
    private IMLVBLiveRoomListener mListener;
    private TXCloudVideoView mPlayView;
    private boolean mPushing;

    private MLVBLiveRoom(Context context) {
        mPusher = new TXLivePusher(context);
        mPlayer = new TXLivePlayer(context);
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoom(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * The screen that gets the room's events (null for none). They come from the room's
     * co-anchors and viewers; with no push there are none here.
     */
    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    /** Shows the camera in view. The pusher starts on the front camera, which callers ask for. */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mPusher.startCameraPreview(view);
    }

    public void stopLocalPreview() {
        mPusher.stopCameraPreview(true);
    }

    /** The picture viewers see while the camera is muted; the camera is never muted here. */
    public void setCameraMuteImage(Bitmap image) {
    }

    public TXBeautyManager getBeautyManager() {
        return mPusher.getBeautyManager();
    }

    public void switchCamera() {
        mPusher.switchCamera();
    }

    /** Turns the flash light on or off; false when the camera refuses. */
    public boolean enableTorch(boolean enable) {
        return mPusher.turnOnFlashLight(enable);
    }

    /**
     * (Anchor) opens room roomID by pushing the previewed camera to pushURL. The callback gets
     * the room id, or the pusher's error code when it refuses.
     */
    public void createRoom(String pushURL, String roomID, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        int ret = mPusher.startPusher(pushURL);
        mPushing = ret == 0;
        Log.i(TAG, "createRoom " + roomID + " startPusher=" + ret);
        if (callback == null) {
            return;
        }
        if (mPushing) {
            callback.onSuccess(roomID);
        } else {
            callback.onError(ret, "推流失败(" + ret + ")");
        }
    }

    /**
     * (Viewer) enters room roomID and plays its stream playURL (RTMP or HTTP-FLV) in view. The
     * callback gets the player's error code when it cannot start.
     */
    public void enterRoom(String playURL, String roomID, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        mPlayView = view;
        mPlayer.setPlayerView(view);
        int type = playURL != null && playURL.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
        int ret = mPlayer.startPlay(playURL, type);
        Log.i(TAG, "enterRoom " + roomID + " startPlay=" + ret);
        if (callback == null) {
            return;
        }
        if (ret == 0) {
            callback.onSuccess();
        } else {
            callback.onError(ret, "播放失败(" + ret + ")");
        }
    }

    /** (Viewer) stops the stream shown in view and clears its last picture. */
    public void quitRomm(TXCloudVideoView view) {
        if (view != null && view == mPlayView) {
            mPlayer.stopPlay(true);
            mPlayView = null;
        }
    }

    /** Leaves the room: stops playing and pushing. Leaving cannot fail. */
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        mPlayer.stopPlay(false);
        if (mPushing) {
            mPusher.stopPusher();
            mPushing = false;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** (Anchor) answers a viewer's request to come on the mic; no request reaches here. */
    public void responseJoinAnchor(String userID, boolean agree, String reason) {
        Log.i(TAG, "responseJoinAnchor " + userID + " " + agree + " " + reason);
    }

    /** (Anchor) takes a co-anchor off the mic; there is none here. */
    public void kickoutJoinAnchor(String userID) {
        Log.i(TAG, "kickoutJoinAnchor " + userID);
    }

    /** Plays a co-anchor's stream in view; there is no co-anchor stream here, so onError. */
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        if (callback != null) {
            callback.onError(-1, "没有连麦主播的流");
        }
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
    }
}
