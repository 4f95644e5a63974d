package com.hjq.singchina.http.model;

/** EventBus event with the JSON a web page sends. */
public class IsAnkeEvent {
    private String json;

    public IsAnkeEvent(String json) {
        this.json = json;
    }
}
