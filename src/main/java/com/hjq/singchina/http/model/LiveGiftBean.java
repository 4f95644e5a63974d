/*
 * Builds a request body with an id, a count and a room id; count stays 0 and the strings stay null
 * until set.
 */
package com.hjq.singchina.http.model;

public class LiveGiftBean {
    private String id;
    private int count;
    private String roomId;

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
