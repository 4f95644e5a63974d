package com.hjq.singchina.http.model;

/** Reply to binding a phone; data.newToken replaces the session token. */
public class ValidatephoneMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String newToken;

        public String getNewToken() {
            return newToken;
        }
    }
}
