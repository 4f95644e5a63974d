package com.hjq.singchina.http.model;

/** Result of uploading a recorded audio answer; duration is in seconds. */
public class Mp3QuesMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private double duration;

        public String getUrl() {
            return url;
        }

        public double getDuration() {
            return duration;
        }
    }
}
