/*
 * Holds the reply to creating a room: a success flag, the new room id, and token info with a uid
 * and separate rtm and rtc tokens.
 */
package com.hjq.singchina.http.model;

public class CreateKtvRoomEvent {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TokenInfoBean tokenInfo;
        private String roomId;

        public TokenInfoBean getTokenInfo() {
            return tokenInfo;
        }

        public String getRoomId() {
            return roomId;
        }

        public static class TokenInfoBean {
            /**
             * The uid is a string here, so code that needs a numeric id must parse it; the two
             * tokens stay null if absent.
             */
            private String uid;
            private String rtmToken;
            private String rtcToken;

            public String getUid() {
                return uid;
            }

            public String getRtmToken() {
                return rtmToken;
            }

            public String getRtcToken() {
                return rtcToken;
            }
        }
    }
}
