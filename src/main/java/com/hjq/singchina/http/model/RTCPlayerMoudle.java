/*
 * Holds a reply whose data is a list of player entries, each with a room id, nickname and avatar.
 * getData returns the list field as is, so it reads null when it was never filled.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Players on stage in a live room who can receive gifts. */
public class RTCPlayerMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String roomId;
        private String nickName;
        private String avatar;

        public String getRoomId() {
            return roomId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
