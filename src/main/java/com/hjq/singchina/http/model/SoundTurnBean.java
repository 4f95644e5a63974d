/*
 * Pairs a song id String with an int turnSource in a plain mutable holder; turnSource reads 0
 * until set and accepts any int.
 */
package com.hjq.singchina.http.model;

public class SoundTurnBean {
    private String songId;
    private int turnSource;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public int getTurnSource() {
        return turnSource;
    }

    public void setTurnSource(int turnSource) {
        this.turnSource = turnSource;
    }
}
