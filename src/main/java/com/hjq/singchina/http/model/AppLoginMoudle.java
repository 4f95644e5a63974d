/*
 * Holds a response status: an int code, which reads 0 when absent, and a message.
 */
package com.hjq.singchina.http.model;

public class AppLoginMoudle {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
