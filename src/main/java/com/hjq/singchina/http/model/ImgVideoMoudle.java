/*
 * Read-only response model whose data object holds a url, an integer width and height, a cover and
 * a duration string.
 */
package com.hjq.singchina.http.model;

public class ImgVideoMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        /**
         * width and height are 0 when never assigned.
         */
        private int width;
        private int height;
        private String cover;
        /**
         * duration is a string rather than a number, so it must be parsed before any arithmetic.
         */
        private String duration;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getCover() {
            return cover;
        }

        public String getDuration() {
            return duration;
        }
    }
}
