/*
 * Holds one entry of a message list as plain fields with matching getters and setters. Nothing is
 * computed or validated, so a fresh instance has null strings, IsFollow 0 and IsRead false until
 * each is set.
 */
package com.hjq.singchina.http.model;

/**
 * 消息列表
 */
public class MsgListBean {

    /**
     * Fields keep capitalised names such as EventId while the accessors use bean casing, so a
     * mapping that binds by field name sees EventId and one that binds by property sees eventId.
     */
    private String EventId;
    private String AccountId;
    private int IsFollow;
    private String NickName;
    private String MsgText;
    private String MsgTime;
    private String AvaTx;
    private String Fengmian;
    /**
     * The accessors for this flag are isRead and setRead, which makes its bean property name read
     * rather than isRead.
     */
    private boolean IsRead;

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public int getIsFollow() {
        return IsFollow;
    }

    public void setIsFollow(int isFollow) {
        IsFollow = isFollow;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getMsgText() {
        return MsgText;
    }

    public void setMsgText(String msgText) {
        MsgText = msgText;
    }

    public String getMsgTime() {
        return MsgTime;
    }

    public void setMsgTime(String msgTime) {
        MsgTime = msgTime;
    }

    public String getAvaTx() {
        return AvaTx;
    }

    public void setAvaTx(String avaTx) {
        AvaTx = avaTx;
    }

    public String getFengmian() {
        return Fengmian;
    }

    public void setFengmian(String fengmian) {
        Fengmian = fengmian;
    }

    public boolean isRead() {
        return IsRead;
    }

    public void setRead(boolean read) {
        IsRead = read;
    }
}
