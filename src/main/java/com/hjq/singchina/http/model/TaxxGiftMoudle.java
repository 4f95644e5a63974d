/*
 * Holds the list of gifts under data. Each row gives a gift's id, name, picture, coins value and
 * three int values, all read through getters only.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** Gifts that can be sent to a work. */
public class TaxxGiftMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String giftName;
        private String img;
        /**
         * coins is a String rather than a number, so it must be parsed before any sum or
         * comparison.
         */
        private String coins;
        private int hot;
        private int count;
        private int giftType;

        public String getId() {
            return id;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getImg() {
            return img;
        }

        public String getCoins() {
            return coins;
        }

        public int getHot() {
            return hot;
        }

        public int getCount() {
            return count;
        }

        public int getGiftType() {
            return giftType;
        }
    }
}
