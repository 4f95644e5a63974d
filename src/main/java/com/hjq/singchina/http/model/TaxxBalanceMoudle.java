package com.hjq.singchina.http.model;

/** The user's coin balance; balance is a decimal string. */
public class TaxxBalanceMoudle {
    private DataBean data;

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
