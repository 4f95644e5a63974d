/*
 * Plain mutable holder for three strings (an id, a song code and a room id) with no validation, so
 * any of them can be null or empty.
 */
package com.hjq.singchina.http.model;

public class PlaySongDetailBean {

    private String id;
    private String songCode;
    private String roomId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSongCode() {
        return songCode;
    }

    public void setSongCode(String songCode) {
        this.songCode = songCode;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
