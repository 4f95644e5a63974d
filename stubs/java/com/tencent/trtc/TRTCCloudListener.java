/* Stand-in for the Tencent LiteAV SDK (LiteAVSDK_Professional: live streaming, TRTC rooms, audio effects): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Audio and video calls do nothing. */
package com.tencent.trtc;

import android.os.Bundle;

/** Events of a TRTC room; override the ones wanted. */
public abstract class TRTCCloudListener {

    /** The room was entered: result is the time taken in ms (> 0), or a negative error code. */
    public void onEnterRoom(long result) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** Another member entered the room. */
    public void onRemoteUserEnterRoom(String userId) {
    }

    /** Another member left the room. */
    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    /** A member's camera stream can be shown (or has stopped). */
    public void onUserVideoAvailable(String userId, boolean available) {
    }

    /** A member's microphone stream can be heard (or has stopped). */
    public void onUserAudioAvailable(String userId, boolean available) {
    }
}
