package com.hjq.singchina.http.model;

/** Reply to sending a gift; code 200 is success, 100 means not enough balance. */
public class TaxxSendGiftMoudle {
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
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
