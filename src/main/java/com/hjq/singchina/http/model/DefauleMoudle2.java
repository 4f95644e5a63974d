/*
 * Holds a success flag and a single data string from a response.
 */
package com.hjq.singchina.http.model;

public class DefauleMoudle2 {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
