/*
 * Read-only response model wrapping a list of records, each carrying scores, a win count, a coupon
 * flag, a life limit and an avatar string. The fields have no setters here, so they are only read
 * through the getters.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class DgRoomResultMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int score;
        private int winCount;
        private int hasCouponBuff;
        /**
         * Unlike score, pkScore and totalScore are held as strings, so callers must parse them
         * before doing arithmetic.
         */
        private String pkScore;
        private int lifeLimit;
        private String totalScore;
        private String avatar;

        public int getScore() {
            return score;
        }

        public int getWinCount() {
            return winCount;
        }

        /**
         * This flag is an int rather than a boolean, and the class gives no meaning to particular
         * values.
         */
        public int getHasCouponBuff() {
            return hasCouponBuff;
        }

        public String getPkScore() {
            return pkScore;
        }

        public int getLifeLimit() {
            return lifeLimit;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
