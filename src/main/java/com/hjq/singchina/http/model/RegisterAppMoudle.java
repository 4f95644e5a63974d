package com.hjq.singchina.http.model;

/** Login or registration reply; data.newToken is the session token. */
public class RegisterAppMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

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
