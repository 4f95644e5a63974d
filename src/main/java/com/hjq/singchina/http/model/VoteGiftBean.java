package com.hjq.singchina.http.model;

/** Request body for giving a gift to a song or a live room. */
public class VoteGiftBean {
    private String id;
    private int count;
    private String songId;
    private String roomId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
