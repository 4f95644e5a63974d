/*
 * Read-only result holding a success flag and a message string, exposed only through two getters.
 */
package com.hjq.singchina.http.model;

public class DelMultiMoudle {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
