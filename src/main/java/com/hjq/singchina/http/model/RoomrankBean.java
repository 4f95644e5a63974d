package com.hjq.singchina.http.model;

/** Request body for a live room's gift ranking. */
public class RoomrankBean {
    private int roomType;
    private String roomId;

    public RoomrankBean(int roomType, String roomId) {
        this.roomType = roomType;
        this.roomId = roomId;
    }
}
