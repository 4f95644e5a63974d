package com.hjq.singchina.http.model;

/** Request body for removing an ordered song from a KTV room. */
public class SongDeleBean {
    private String roomId;
    private String id;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
