/*
 * Read-only reply with a success flag and, under data, one login address string. data is null when
 * the reply carries none.
 */
package com.hjq.singchina.http.model;

/** Login address of the partner site. */
public class YfLoginMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String loginUrl;

        public String getLoginUrl() {
            return loginUrl;
        }
    }
}
