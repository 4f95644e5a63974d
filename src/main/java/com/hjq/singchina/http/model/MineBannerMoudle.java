/*
 * Holds a response with a success flag and data carrying a url and a lotteryId; data may be null,
 * so read it only after checking isSuccess.
 */
package com.hjq.singchina.http.model;

/** Banner shown on the "mine" page. */
public class MineBannerMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String lotteryId;

        public String getUrl() {
            return url;
        }

        public String getLotteryId() {
            return lotteryId;
        }
    }
}
