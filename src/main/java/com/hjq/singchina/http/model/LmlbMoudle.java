/*
 * Holds a list of seated members with avatar, nick name, user id, IM user id, seat position and
 * microphone state, next to a success flag. userId and imUserId are separate fields, so one cannot
 * stand in for the other. enableMicrophone has a setter, so a row can be updated in place without
 * a reload.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class LmlbMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String avatar;
        private String nickName;
        private String userId;
        private boolean enableMicrophone;
        /**
         * position reads 0 when absent, which cannot be told apart from a real position 0.
         */
        private int position;
        private String imUserId;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isEnableMicrophone() {
            return enableMicrophone;
        }

        public void setEnableMicrophone(boolean enableMicrophone) {
            this.enableMicrophone = enableMicrophone;
        }

        public int getPosition() {
            return position;
        }

        public String getImUserId() {
            return imUserId;
        }
    }
}
