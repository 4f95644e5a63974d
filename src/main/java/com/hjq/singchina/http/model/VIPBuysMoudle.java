/*
 * Set-only request body naming the plan id, app id, payment type and count for a purchase. No
 * field is read back by the class.
 */
package com.hjq.singchina.http.model;

/** Request body for buying a VIP plan. */
public class VIPBuysMoudle {
    private String id;
    private String appId;
    /**
     * payType and count default to 0 when their setters are not called.
     */
    private int payType;
    private int count;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
