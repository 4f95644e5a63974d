/*
 * Holds a single url string with a getter and a setter.
 */
package com.hjq.singchina.http.model;

public class JumpRankTabEvent {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
