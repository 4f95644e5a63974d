/*
 * Carries one json string, supplied at construction and replaceable through setJson; the string is
 * never parsed.
 */
package com.hjq.singchina.http.model;

public class ShareXSLEvent {

    private String json;

    public String getJson() {
        return json;
    }

    public ShareXSLEvent(String json) {
        this.json = json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
