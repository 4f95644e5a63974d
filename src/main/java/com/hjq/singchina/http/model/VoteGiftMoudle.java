/*
 * Read-only reply to a gift. The top level holds a numeric code and a message. Under data it holds
 * the new total as text and the updated balance.
 */
package com.hjq.singchina.http.model;

/** Reply to giving a gift; code 200 is success, 100 means not enough balance. */
public class VoteGiftMoudle {
    /**
     * Defaults to 0 when absent, which matches neither 200 nor 100.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String totalCountString;
        private BalanceBean balance;

        public String getTotalCountString() {
            return totalCountString;
        }

        public BalanceBean getBalance() {
            return balance;
        }

        public static class BalanceBean {
            /**
             * vot is an int while balance is a string, so they need different handling when shown
             * or compared.
             */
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
}
