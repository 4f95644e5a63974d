package com.hjq.singchina.http.model;

/** EventBus event telling song lists whether the page's player is playing. */
public class MusicControlBean {
    private boolean isPlaying;

    public MusicControlBean(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
