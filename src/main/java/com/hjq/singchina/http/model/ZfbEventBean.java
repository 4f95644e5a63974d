package com.hjq.singchina.http.model;

/** EventBus event carrying the new coin balance after a recharge. */
public class ZfbEventBean {
    private String zfborder;

    public ZfbEventBean(String zfborder) {
        this.zfborder = zfborder;
    }

    public String getZfborder() {
        return zfborder;
    }
}
