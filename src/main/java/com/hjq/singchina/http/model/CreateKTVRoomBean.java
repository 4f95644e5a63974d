/*
 * Builds a room creation request from a cover and a title, both null until set.
 */
package com.hjq.singchina.http.model;

public class CreateKTVRoomBean {
    private String cover;
    private String roomTitle;

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }
}
