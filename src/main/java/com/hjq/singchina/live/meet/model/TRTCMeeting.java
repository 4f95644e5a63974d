package com.hjq.singchina.live.meet.model;

import android.content.Context;
import android.os.Bundle;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * A TRTC meeting room (the co-anchor mic of the live rooms) over the shared TRTCCloud: log in,
 * create or enter a room by number, show the camera, turn the microphone on and off and show the
 * other members' video. Entering a room is answered by the TRTC cloud (TRTCCloudListener
 * onEnterRoom); its result goes to the caller's callback unchanged. The cloud's member events
 * (entry, exit, video and audio) go to the delegate.
 */
public class TRTCMeeting {
    private static TRTCMeeting sInstance;

    private final TRTCCloud mTRTCCloud;
    private TRTCMeetingDelegate mDelegate;
    private TRTCMeetingCallback.ActionCallback mEnterCallback;
    private int mSdkAppId;
    private String mUserId;
    private String mUserSig;
    private boolean mFrontCamera = true;

    private TRTCMeeting(Context context) {
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                TRTCMeetingCallback.ActionCallback callback = mEnterCallback;
                mEnterCallback = null;
                if (callback != null) {
                    callback.onCallback(result > 0 ? 0 : (int) result, result > 0 ? "success" : "进房失败(" + result + ")");
                }
            }

            @Override
            public void onError(int errCode, String errMsg, Bundle extraInfo) {
                if (mDelegate != null) {
                    mDelegate.onError(errCode, errMsg);
                }
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                if (mDelegate != null) {
                    mDelegate.onUserEnterRoom(userId);
                }
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                if (mDelegate != null) {
                    mDelegate.onUserLeaveRoom(userId);
                }
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                if (mDelegate != null) {
                    mDelegate.onUserVideoAvailable(userId, available);
                }
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                if (mDelegate != null) {
                    mDelegate.onUserAudioAvailable(userId, available);
                }
            }
        });
    }

    public static synchronized TRTCMeeting sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCMeeting(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setDelegate(TRTCMeetingDelegate delegate) {
        mDelegate = delegate;
    }

    /** Keeps the account the rooms are entered with; the signature is checked when entering. */
    public void login(int sdkAppId, String userId, String userSig, TRTCMeetingCallback.ActionCallback callback) {
        mSdkAppId = sdkAppId;
        mUserId = userId;
        mUserSig = userSig;
        answer(callback);
    }

    public void logout(TRTCMeetingCallback.ActionCallback callback) {
        mUserId = null;
        mUserSig = null;
        answer(callback);
    }

    /** The name and avatar shown to the other members. */
    public void setSelfProfile(String userName, String avatarURL, TRTCMeetingCallback.ActionCallback callback) {
        answer(callback);
    }

    /** (Host) opens room roomId and enters it as anchor. */
    public void createMeeting(int roomId, TRTCMeetingCallback.ActionCallback callback) {
        enter(roomId, callback);
    }

    /** (Member) enters room roomId, with camera and microphone allowed. */
    public void enterMeeting(int roomId, TRTCMeetingCallback.ActionCallback callback) {
        enter(roomId, callback);
    }

    private void enter(int roomId, TRTCMeetingCallback.ActionCallback callback) {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = mSdkAppId;
        params.userId = mUserId;
        params.userSig = mUserSig;
        params.roomId = roomId;
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        mEnterCallback = callback;
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    /** (Host) leaves and closes room roomId. */
    public void destroyMeeting(int roomId, TRTCMeetingCallback.ActionCallback callback) {
        leaveMeeting(callback);
    }

    public void leaveMeeting(TRTCMeetingCallback.ActionCallback callback) {
        mEnterCallback = null;
        mTRTCCloud.exitRoom();
        answer(callback);
    }

    public void startCameraPreview(boolean isFront, TXCloudVideoView view) {
        mFrontCamera = isFront;
        mTRTCCloud.startLocalPreview(isFront, view);
    }

    public void stopCameraPreview() {
        mTRTCCloud.stopLocalPreview();
    }

    /** isFront says which camera is wanted; the camera switches when it is not the one in use. */
    public void switchCamera(boolean isFront) {
        if (isFront != mFrontCamera) {
            mFrontCamera = isFront;
            mTRTCCloud.switchCamera();
        }
    }

    public void startMicrophone() {
        mTRTCCloud.startLocalAudio();
    }

    public void stopMicrophone() {
        mTRTCCloud.stopLocalAudio();
    }

    /** Shows member userId's camera in view. */
    public void startRemoteView(String userId, TXCloudVideoView view, TRTCMeetingCallback.ActionCallback callback) {
        mTRTCCloud.startRemoteView(userId, view);
        answer(callback);
    }

    public void stopRemoteView(String userId, TRTCMeetingCallback.ActionCallback callback) {
        mTRTCCloud.stopRemoteView(userId);
        answer(callback);
    }

    public TXBeautyManager getBeautyManager() {
        return mTRTCCloud.getBeautyManager();
    }

    /** Answers a local call, which cannot fail. */
    private static void answer(TRTCMeetingCallback.ActionCallback callback) {
        if (callback != null) {
            callback.onCallback(0, "success");
        }
    }
}
