/*
 * Carries a single lotteryId string, set through the constructor or the setter; there is no
 * no-argument constructor.
 */
package com.hjq.singchina.http.model;

public class OpenTaskShareEvent {

    private String lotteryId;

    public String getLotteryId() {
        return lotteryId;
    }

    public OpenTaskShareEvent(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }
}
