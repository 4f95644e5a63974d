package com.hjq.singchina.http.model;

/** Request body for setting the password of a phone account. */
public class SetPwdBean {
    private String mobilePhone;
    private String password;

    public SetPwdBean(String mobilePhone, String password) {
        this.mobilePhone = mobilePhone;
        this.password = password;
    }
}
