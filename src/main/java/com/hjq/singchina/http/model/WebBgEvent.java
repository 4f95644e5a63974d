package com.hjq.singchina.http.model;

/** EventBus event carrying a web page's appearance and share settings as JSON. */
public class WebBgEvent {
    private String value;

    public WebBgEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
