/*
 * Holds the detail of one live room: snapshot, title, planned start, description, live and
 * subscribed flags, a subscriber count, and a list of actors with avatar, nick name and account
 * id. Check isSuccess, then getData. actors has to be null-checked, because it is null when not
 * supplied. The boolean getters keep the field's Is prefix, so they read isIsLive and
 * isIsSubscribe.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class LiveRoomDetailMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomSnapshot;
        private String roomTitle;
        private String planStartTime;
        private boolean isLive;
        private boolean isSubscribe;
        /**
         * subscribeCount reads 0 when absent, the same as a room with no subscribers.
         */
        private int subscribeCount;
        private String description;
        private List<ActorsBean> actors;

        public String getRoomSnapshot() {
            return roomSnapshot;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public boolean isIsLive() {
            return isLive;
        }

        public boolean isIsSubscribe() {
            return isSubscribe;
        }

        public int getSubscribeCount() {
            return subscribeCount;
        }

        public String getDescription() {
            return description;
        }

        public List<ActorsBean> getActors() {
            return actors;
        }

        public static class ActorsBean {
            private String avatar;
            private String nickName;
            private String accountId;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAccountId() {
                return accountId;
            }
        }
    }
}
