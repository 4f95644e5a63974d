package com.hjq.singchina.http.model;

/** Balance query after a recharge; code 200 means the balance is current. */
public class QueryMoudle {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
