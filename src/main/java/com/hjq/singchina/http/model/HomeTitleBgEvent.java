package com.hjq.singchina.http.model;

/** EventBus event with the title background JSON a web page sends. */
public class HomeTitleBgEvent {
    private String value;

    public HomeTitleBgEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
