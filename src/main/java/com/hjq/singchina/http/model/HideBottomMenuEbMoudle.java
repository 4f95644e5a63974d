/*
 * Holds one int fixed at construction, since no setter exists.
 */
package com.hjq.singchina.http.model;

public class HideBottomMenuEbMoudle {
    public HideBottomMenuEbMoudle(int num) {
        this.num = num;
    }

    private int num;

    public int getNum() {
        return num;
    }
}
