package com.hjq.singchina.live.meet.model;

import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

/**
 * Events of a TRTCMeeting room: its members, their audio and video, and room messages.
 */
public interface TRTCMeetingDelegate {

    void onError(int code, String message);

    void onRoomDestroy(String roomId);

    void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, List<TRTCCloudDef.TRTCQuality> remoteQuality);

    void onUserVolumeUpdate(String userId, int volume);

    void onUserEnterRoom(String userId);

    void onUserLeaveRoom(String userId);

    /** A member's camera stream can now be shown with startRemoteView (or has stopped). */
    void onUserVideoAvailable(String userId, boolean available);

    void onUserAudioAvailable(String userId, boolean available);

    void onRecvRoomTextMsg(String message, TRTCMeetingDef.UserInfo userInfo);

    void onRecvRoomCustomMsg(String cmd, String message, TRTCMeetingDef.UserInfo userInfo);

    void onScreenCaptureStarted();

    void onScreenCapturePaused();

    void onScreenCaptureResumed();

    void onScreenCaptureStopped(int reason);
}
