/*
 * Holds the gift catalogue from a response: a list of gifts, each with an id, a name, an image and
 * a coin price.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class AllGiftMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The coin price is a string, so any arithmetic on it needs parsing first; hot is an int
         * that reads 0 when absent.
         */
        private String coins;
        private String id;
        private int hot;
        private String giftName;
        private String img;

        public String getCoins() {
            return coins;
        }

        public String getId() {
            return id;
        }

        public int getHot() {
            return hot;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getImg() {
            return img;
        }
    }
}
