/*
 * Holds a response that lists rooms with cover, member count, title and id, next to a success
 * flag; data is null rather than empty when absent.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class KtvRoomListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cover;
        /**
         * userCount is an int, so an absent count shows as 0.
         */
        private int userCount;
        private String roomTitle;
        private String roomId;

        public String getCover() {
            return cover;
        }

        public int getUserCount() {
            return userCount;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
