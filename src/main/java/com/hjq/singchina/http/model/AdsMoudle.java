/*
 * Holds a list of ad entries from a response, each with an image, a target URL, a display duration
 * and a jump type code.
 */
package com.hjq.singchina.http.model;

import java.util.List;

public class AdsMoudle {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String adImg2;
        private String adUrl;
        /**
         * These primitive ints read 0 when absent, so a missing duration looks the same as 0.
         */
        private int duration;
        private int adJumpType;

        public String getAdImg2() {
            return adImg2;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public int getDuration() {
            return duration;
        }

        public int getAdJumpType() {
            return adJumpType;
        }
    }
}
