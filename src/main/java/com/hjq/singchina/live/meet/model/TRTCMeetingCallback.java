package com.hjq.singchina.live.meet.model;

/**
 * Callbacks of TRTCMeeting calls.
 */
public class TRTCMeetingCallback {

    /** Result of a call: code 0 is success, any other code is a failure described by msg. */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
