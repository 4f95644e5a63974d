package com.hjq.singchina.http.model;

/** Reply to a real-name verification request. */
public class RealManQrMoudle {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
