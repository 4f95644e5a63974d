/*
 * Holds the result of creating a share, with a share id, image, banner and share URL under data;
 * with no success flag, a failed call shows only as null data or null fields.
 */
package com.hjq.singchina.http.model;

public class LotteryShareAddMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shareImg;
        private String shareId;
        private String lotteryBanner;
        private String shareUrl;

        public String getShareImg() {
            return shareImg;
        }

        public String getShareId() {
            return shareId;
        }

        public String getLotteryBanner() {
            return lotteryBanner;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }
}
