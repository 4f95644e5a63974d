/*
 * Write-only request body holding a roomId and a userId, both set through setters, with no
 * getters.
 */
package com.hjq.singchina.http.model;

public class ForbidsendmsgBean {
    private String roomId;
    private String userId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
