/*
 * Holds a success flag and the singer card data. The data pairs each of four evaluation types with
 * a level field and a score field, and all of them are read through getters only.
 */
package com.hjq.singchina.http.model;

/** The user's singer card: best level and score per evaluation type. */
public class SingerCardMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String titleImg;
        /**
         * The four plain fields hold the best level of each type. The matching fields with the
         * Score suffix hold that type's score, and all of them are 0 when not set.
         */
        private int yinZhun;
        private int jieZou;
        private int qiXi;
        private int gaoYin;
        private int yinZhunScore;
        private int jieZouScore;
        private int qiXiScore;
        private int gaoYinScore;

        public String getTitleImg() {
            return titleImg;
        }

        public int getYinZhun() {
            return yinZhun;
        }

        public int getJieZou() {
            return jieZou;
        }

        public int getQiXi() {
            return qiXi;
        }

        public int getGaoYin() {
            return gaoYin;
        }

        public int getYinZhunScore() {
            return yinZhunScore;
        }

        public int getJieZouScore() {
            return jieZouScore;
        }

        public int getQiXiScore() {
            return qiXiScore;
        }

        public int getGaoYinScore() {
            return gaoYinScore;
        }
    }
}
