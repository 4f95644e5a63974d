/*
 * Holds a paged gift log: a success flag, data, then items, where each row has an avatar and nick
 * name, a gift name and image, a vote count, an effective count and a log time. Null-check data
 * and items in turn, since neither is initialised. No field has a setter, so rows are read-only
 * once loaded.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class LwwlListMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String avatar;
            private String nickName;
            private String giftName;
            /**
             * voteCount is a String while effectiveCount is an int, so only effectiveCount can be
             * used as a number directly.
             */
            private String voteCount;
            private int effectiveCount;
            private String logTime;
            private String img;

            public String getAvatar() {
                return avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getVoteCount() {
                return voteCount;
            }

            public int getEffectiveCount() {
                return effectiveCount;
            }

            public String getLogTime() {
                return logTime;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
