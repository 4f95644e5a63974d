/*
 * Holds a response whose data is a flat list of priced entries with cover, title, theme id and a
 * paid flag; data is null rather than empty when absent.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class KclbListMoudle {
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
        private String title;
        /**
         * price and orgPrice are ints with no unit shown; a missing value reads 0, the same as a
         * free entry.
         */
        private int price;
        private int orgPrice;
        private String themeId;
        private boolean isPaid;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public int getPrice() {
            return price;
        }

        public int getOrgPrice() {
            return orgPrice;
        }

        public String getThemeId() {
            return themeId;
        }

        public boolean isIsPaid() {
            return isPaid;
        }
    }
}
