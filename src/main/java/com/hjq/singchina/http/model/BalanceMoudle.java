/*
 * Holds an account balance as a string, plus an int vot that reads 0 when absent.
 */
package com.hjq.singchina.http.model;

public class BalanceMoudle {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int vot;
        private String balance;

        public int getVot() {
            return vot;
        }

        public String getBalance() {
            return balance;
        }
    }
}
