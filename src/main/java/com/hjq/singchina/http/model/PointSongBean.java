/*
 * Plain mutable pair of a song code and a room id with no validation or defaults; both start as
 * null.
 */
package com.hjq.singchina.http.model;

public class PointSongBean {

    private String songCode;
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSongCode() {
        return songCode;
    }

    public void setSongCode(String songCode) {
        this.songCode = songCode;
    }
}
