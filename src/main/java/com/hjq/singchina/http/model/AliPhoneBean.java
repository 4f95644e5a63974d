/*
 * Pairs an access token with an out id, both required by the only constructor. Either value can
 * still be replaced later through its setter.
 */
package com.hjq.singchina.http.model;

public class AliPhoneBean {
    public AliPhoneBean(String aliAccessToken,String outId){
        this.aliAccessToken = aliAccessToken;
        this.outId = outId;
    }

    private String aliAccessToken;
    private String outId;

    public String getAliAccessToken() {
        return aliAccessToken;
    }

    public void setAliAccessToken(String aliAccessToken) {
        this.aliAccessToken = aliAccessToken;
    }

    public String getOutId() {
        return outId;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }
}
