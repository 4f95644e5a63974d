/*
 * Wraps a success flag and a list of member entries, each with an account id, nickname, avatar and
 * singing flag. The list is returned as is, so the seat order is exactly the order the reply
 * gives.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Members on the microphones of a KTV room, in seat order. */
public class RoomUserListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String accountId;
        private String nickName;
        private String avatar;
        private boolean isSinging;

        public String getAccountId() {
            return accountId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isIsSinging() {
            return isSinging;
        }
    }
}
