/*
 * Wraps one int, modle, set at construction and changeable through its setter; its values carry no
 * meaning defined here.
 */
package com.hjq.singchina.http.model;

public class CreateRTCRoomEvent {
    private int modle;
    public CreateRTCRoomEvent(int modle) {
        this.modle = modle;
    }

    public int getModle() {
        return modle;
    }

    public void setModle(int modle) {
        this.modle = modle;
    }
}
