/*
 * Describes one seat by the user on it and two flags. Every field has a getter and a setter, so
 * the same seat object can be updated in place.
 */
package com.hjq.singchina.http.model;

/** One microphone seat in a KTV room. */
public class SpeakerBean {
    private String userId;
    private String userName;
    private String avator;
    /**
     * Both flags start false, so a new seat reads as empty and not singing until the setters
     * change it.
     */
    private boolean havePeople;
    private boolean sing;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public boolean isHavePeople() {
        return havePeople;
    }

    public void setHavePeople(boolean havePeople) {
        this.havePeople = havePeople;
    }

    public boolean isSing() {
        return sing;
    }

    public void setSing(boolean sing) {
        this.sing = sing;
    }
}
