package com.hjq.singchina.http.model;

/** Request body for sending a verification code to a phone. */
public class SendCodeBean {
    private String mobilePhone;

    public SendCodeBean(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
