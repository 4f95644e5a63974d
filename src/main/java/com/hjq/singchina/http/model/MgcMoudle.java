package com.hjq.singchina.http.model;

/** Sensitive-word list cached under "badwords"; data holds one word per line. */
public class MgcMoudle {
    private String data;

    public String getData() {
        return data;
    }
}
