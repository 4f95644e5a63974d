package com.hjq.singchina.live.meet.model;

/**
 * Types of TRTCMeeting.
 */
public class TRTCMeetingDef {

    /** A member of the meeting, as named in room messages. */
    public static class UserInfo {
    }
}
