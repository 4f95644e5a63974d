package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a room-join response: a success flag and data with the room id, a member count, the member
 * list and a token bundle carrying a uid and two tokens. The outer class and each nested class
 * implement Serializable, so the whole object can go through Java serialization. A nested type
 * added without Serializable would make writing it throw NotSerializableException.
 */
public class KtvRoomInfoMoudle implements Serializable {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private TokenInfoBean tokenInfo;
        private String roomId;
        private List<UsersBean> users;
        /**
         * userCount is read separately from users, so it need not equal the size of that list.
         */
        private int userCount;

        public TokenInfoBean getTokenInfo() {
            return tokenInfo;
        }

        public String getRoomId() {
            return roomId;
        }

        public List<UsersBean> getUsers() {
            return users;
        }

        public int getUserCount() {
            return userCount;
        }

        public static class TokenInfoBean implements Serializable {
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

        public static class UsersBean implements Serializable {
            private boolean isSinging;
            private String accountId;

            public boolean isIsSinging() {
                return isSinging;
            }

            public String getAccountId() {
                return accountId;
            }
        }
    }
}
