/*
 * Holds the new room's ids under data, read through getters only.
 */
package com.hjq.singchina.http.model;

/** Ids of a newly started RTC live room. */
public class StartLiveTwoMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomId;
        /**
         * Unlike the String ids, the RTC room id is an int and is 0 when not set.
         */
        private int rtcRoomId;
        private String imGroupId;

        public String getRoomId() {
            return roomId;
        }

        public int getRtcRoomId() {
            return rtcRoomId;
        }

        public String getImGroupId() {
            return imGroupId;
        }
    }
}
