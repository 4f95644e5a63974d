package com.hjq.singchina.http.model;

/** Request body for taking a member off the microphone in a KTV room. */
public class MicDownBean {
    private String accountId;
    private String roomId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
