package com.hjq.singchina.http.model;

/** Result of the one-tap login pre-check; code "700000" leaves one-tap enabled. */
public class OneLoginBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
