package com.hjq.singchina.http.model;

/** EventBus event handing the gift reply JSON to the web page's red-packet share. */
public class TaxxOpenRedBagShareEvent {
    private String json;

    public TaxxOpenRedBagShareEvent(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
