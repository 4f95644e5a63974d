/*
 * Holds a response whose data is a single string, null if absent.
 */
package com.hjq.singchina.http.model;

public class ApiTMSignMoudle {
    private String data;

    public String getData() {
        return data;
    }
}
