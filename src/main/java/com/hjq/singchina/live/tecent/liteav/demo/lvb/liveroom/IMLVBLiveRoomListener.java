package com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom;

import android.os.Bundle;

import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef.AudienceInfo;

/**
 * Events of an MLVBLiveRoom room, and the callbacks of its calls.
 */
public interface IMLVBLiveRoomListener {

    /** The room failed: code and message say why. */
    void onError(int errCode, String errMsg, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    void onDebugLog(String log);

    /** The anchor closed the room. */
    void onRoomDestroy(String roomID);

    /** A co-anchor came on the mic. */
    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    /** (Anchor) a viewer asks to come on the mic. */
    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    /** (Co-anchor) the anchor took this user off the mic. */
    void onKickoutJoinAnchor();

    void onRequestRoomPK(AnchorInfo anchorInfo);

    void onQuitRoomPK(AnchorInfo anchorInfo);

    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    /** Result of MLVBLiveRoom.createRoom. */
    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    /** Result of MLVBLiveRoom.enterRoom. */
    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** Result of MLVBLiveRoom.exitRoom. */
    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /** Playback of a co-anchor's stream (MLVBLiveRoom.startRemoteView). */
    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }
}
