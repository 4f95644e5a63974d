package com.hjq.singchina.http.model;

/** EventBus event asking the dream-hits screen to open the named category. */
public class MxrgEvent {
    private String typeName;

    public MxrgEvent(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
