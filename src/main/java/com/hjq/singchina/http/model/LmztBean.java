/*
 * Builds a request body with an IM group id, a room id and an int status, which goes out as 0 if
 * it is never set.
 */
package com.hjq.singchina.http.model;

public class LmztBean {
    private String imGroupId;
    private String roomId;
    private int status;

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
