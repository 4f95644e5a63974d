/*
 * Holds a response that lists live rooms with id, snapshot, title, planned start time and
 * subscription state, next to a success flag.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class LiveMoreListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String roomId;
        private String roomSnapshot;
        private String roomTitle;
        /**
         * planStartTime stays a String, so any time arithmetic needs a parse by the reader.
         */
        private String planStartTime;
        private boolean isSubscribe;

        public String getRoomId() {
            return roomId;
        }

        public String getRoomSnapshot() {
            return roomSnapshot;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public boolean isIsSubscribe() {
            return isSubscribe;
        }

        /**
         * Changes only this object; nothing here sends the new subscribe state anywhere.
         */
        public void setIsSubscribe(boolean isSubscribe) {
            this.isSubscribe = isSubscribe;
        }
    }
}
