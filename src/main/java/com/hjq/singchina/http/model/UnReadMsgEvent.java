/*
 * Carries one int counter, sixinNum, which stays 0 until set.
 */
package com.hjq.singchina.http.model;

public class UnReadMsgEvent {

    private int sixinNum;

    public int getSixinNum() {
        return sixinNum;
    }

    public void setSixinNum(int sixinNum) {
        this.sixinNum = sixinNum;
    }
}
