package com.hjq.singchina.http.model;

/** Reply to turning round on a short video; code 200 is success. */
public class TurnsongMoudle {
    private int code;

    public int getCode() {
        return code;
    }
}
