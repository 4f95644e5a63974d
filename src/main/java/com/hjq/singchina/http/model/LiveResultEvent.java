package com.hjq.singchina.http.model;

/** EventBus event with a live-room result code (2003 allows chat, -2301 mutes). */
public class LiveResultEvent {
    private int code;

    public int getCode() {
        return code;
    }
}
