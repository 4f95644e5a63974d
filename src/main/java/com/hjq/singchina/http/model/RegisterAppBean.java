package com.hjq.singchina.http.model;

/** Request body for login or registration by phone and verification code. */
public class RegisterAppBean {
    private String platform;
    private String token;
    private String mobilePhone;
    private String code;
    private String appSchema;

    public RegisterAppBean(String platform, String token, String mobilePhone, String code, String appSchema) {
        this.platform = platform;
        this.token = token;
        this.mobilePhone = mobilePhone;
        this.code = code;
        this.appSchema = appSchema;
    }
}
