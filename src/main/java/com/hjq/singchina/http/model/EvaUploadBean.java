/*
 * Pairs evaId with songUrl, two strings read and written through plain accessors with no checks.
 */
package com.hjq.singchina.http.model;

public class EvaUploadBean {

    private String evaId;
    private String songUrl;

    public String getEvaId() {
        return evaId;
    }

    public void setEvaId(String evaId) {
        this.evaId = evaId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
