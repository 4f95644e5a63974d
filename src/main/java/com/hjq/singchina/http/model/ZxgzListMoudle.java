/*
 * Parsed list of online audience members: a success flag plus data, one DataBean per user with id,
 * nick name, avatar and state. data is null when its key is absent.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Online audience members who can be invited to a co-host position. */
public class ZxgzListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userId;
        private String nickName;
        private String avatar;
        /**
         * The state is a string, not an enum. Whatever value arrives is kept as is, and only
         * setUserState changes it after parsing.
         */
        private String userState;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserState() {
            return userState;
        }

        public void setUserState(String userState) {
            this.userState = userState;
        }
    }
}
