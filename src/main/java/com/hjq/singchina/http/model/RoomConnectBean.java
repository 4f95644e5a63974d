package com.hjq.singchina.http.model;

/** Request body for asking for or leaving a co-host position in a live room. */
public class RoomConnectBean {
    private String imGroupId;
    private String accountId;
    private String roomId;
    private int position;

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
