/*
 * Builds the gift request through setters only: who made the work, which work, which gift, how
 * many, and the gift type.
 */
package com.hjq.singchina.http.model;

/** Request body for sending a gift to a work. */
public class TaxxGiftBean {
    private String songAccountId;
    private String songId;
    private String giftId;
    /**
     * count and giftType are ints and hold 0 until they are set.
     */
    private int count;
    private int giftType;

    public void setSongAccountId(String songAccountId) {
        this.songAccountId = songAccountId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
}
