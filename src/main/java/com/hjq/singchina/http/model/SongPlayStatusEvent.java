package com.hjq.singchina.http.model;

/** EventBus event naming the song now playing; "-1" means playback stopped. */
public class SongPlayStatusEvent {
    private String songId;

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }
}
