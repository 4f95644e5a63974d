/*
 * Builds a coin purchase request with a pay type, a count and an app id; unset ints stay 0.
 */
package com.hjq.singchina.http.model;

public class CoinaddBean {
    private int payType;
    private int count;
    private String appId;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
