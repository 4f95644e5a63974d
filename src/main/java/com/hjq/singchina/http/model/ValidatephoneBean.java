package com.hjq.singchina.http.model;

/** Request body for binding a phone with its verification code. */
public class ValidatephoneBean {
    private String mobilePhone;
    private String code;
    private String token;

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
