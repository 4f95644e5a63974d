/*
 * Holds room, account, group and operation-type values as plain fields.
 */
package com.hjq.singchina.http.model;

public class DoMicBean {

    private String roomId;
    private String accountId;
    private String imGroupId;
    private int opType;

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * getUserId and setUserId read and write the accountId field, so a serializer keyed on field
     * names emits accountId while Java callers see the name userId.
     */
    public String getUserId() {
        return accountId;
    }

    public void setUserId(String accountId) {
        this.accountId = accountId;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }
}
