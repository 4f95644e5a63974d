package com.hjq.singchina.http.model;

/** A room background choice: drawable ids of the full background and the top image, and its index in the list. */
public class KtvBgBean {
    private int bg;
    private int topImg;
    private int position;

    public KtvBgBean(int bg, int topImg, int position) {
        this.bg = bg;
        this.topImg = topImg;
        this.position = position;
    }

    public int getBg() {
        return bg;
    }

    public int getTopImg() {
        return topImg;
    }

    public int getPosition() {
        return position;
    }
}
