/*
 * Holds a success flag and the list of a teacher's courses. Each course has an id, title, cover
 * and two prices, read through getters.
 */
package com.hjq.singchina.http.model;

import java.util.List;

/** A teacher's courses; prices are in cents. */
public class TeacherClassListMoudle {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String themeId;
        private String title;
        private String cover;
        /**
         * To show a price, divide it by 100: a price of 1990 shows as 19.90. orgPrice is converted
         * the same way.
         */
        private int price;
        private int orgPrice;

        public String getThemeId() {
            return themeId;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getPrice() {
            return price;
        }

        public int getOrgPrice() {
            return orgPrice;
        }
    }
}
