/*
 * Holds a generic status reply with an int code, a message and a success flag, which default to 0,
 * null and false.
 */
package com.hjq.singchina.http.model;

public class DefauleMoudle {
    private int code;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
