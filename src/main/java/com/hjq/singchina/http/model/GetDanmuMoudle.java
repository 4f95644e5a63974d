/*
 * Read-only response model pairing a success flag with a list of records, each holding a float
 * time, a comment and an avatar string.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class GetDanmuMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * time is a float, unlike the int start and end in GetDanmuBean, so it can carry
         * fractions.
         */
        private float time;
        private String comment;
        private String avatar;

        public float getTime() {
            return time;
        }

        public String getComment() {
            return comment;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
