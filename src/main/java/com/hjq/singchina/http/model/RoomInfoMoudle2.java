/*
 * Wraps one DataBean describing a live room. It holds ids for the room, rtc room, IM group, IM
 * user and account, the host nickname and avatar, the title, popularity text, play url, a follow
 * flag, three int switches and the connected-user list. Setters exist for the room id, group id,
 * avatar, title and popularity text, so code can patch these fields in place after the fetch.
 */
package com.hjq.singchina.http.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A live room as opened from a list; data is handed to the watch screens. */
public class RoomInfoMoudle2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable lets the room be written out whole. This works because ConnectedUsersBean
     * implements it too and ArrayList is serializable, so the list field does not break it.
     */
    public static class DataBean implements Serializable {
        private String roomId;
        /**
         * This id is held as an int here, unlike the string room and group ids beside it.
         */
        private int rtcRoomId;
        private String imGroupId;
        private String imUserId;
        private String accountId;
        private String nickName;
        private String avatar;
        private String roomTitle;
        private String hotString;
        private String rtcPlayUrl;
        private boolean isFollow;
        /**
         * showGiftButton, onSale and allowConnection are int flags, not booleans, so each reads 0
         * when the reply omits it.
         */
        private int showGiftButton;
        private int onSale;
        private int allowConnection;
        /** Viewers on the mic; none unless the server lists some. */
        private List<ConnectedUsersBean> connectedUsers = new ArrayList<>();

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public int getRtcRoomId() {
            return rtcRoomId;
        }

        public String getImGroupId() {
            return imGroupId;
        }

        public void setImGroupId(String imGroupId) {
            this.imGroupId = imGroupId;
        }

        public String getImUserId() {
            return imUserId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getHotString() {
            return hotString;
        }

        public void setHotString(String hotString) {
            this.hotString = hotString;
        }

        public String getRtcPlayUrl() {
            return rtcPlayUrl;
        }

        public boolean isIsFollow() {
            return isFollow;
        }

        public int getShowGiftButton() {
            return showGiftButton;
        }

        public int getOnSale() {
            return onSale;
        }

        public int getAllowConnection() {
            return allowConnection;
        }

        /**
         * Returns the stored list itself, not a copy, so any change made through it changes this
         * bean.
         */
        public List<ConnectedUsersBean> getConnectedUsers() {
            return connectedUsers;
        }

        public static class ConnectedUsersBean implements Serializable {
            private int position;

            public int getPosition() {
                return position;
            }
        }
    }
}
