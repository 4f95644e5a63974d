/*
 * Read-only reply with an outer success flag and, under data, a flag for whether the payment went
 * through plus a message.
 */
package com.hjq.singchina.http.model;

/** Result of paying with coins. */
public class XbczResultMoudle {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both booleans default to false, so missing fields read as unsuccessful and unpaid.
         */
        private boolean isPaid;
        private String payMessage;

        public boolean isIsPaid() {
            return isPaid;
        }

        public String getPayMessage() {
            return payMessage;
        }
    }
}
