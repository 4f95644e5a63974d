/*
 * Carries nine independent int counters, each with a getter and setter that store the value
 * unchanged; nothing sums or links them.
 */
package com.hjq.singchina.http.model;

public class XtxxNumEvent {

    /**
     * All nine fields are primitives, so a counter never set reads 0, the same as an explicit
     * zero, and callers cannot tell the two apart from this object. No setter checks range, so
     * negative values are accepted too.
     */
    private int sixin;
    private int tongzhi;
    private int guanzhu;
    private int pinglun;
    private int dianzan;
    private int zhuanshen;
    private int xingxing;
    private int liwu;
    private int fensi;


    public int getSixin() {
        return sixin;
    }

    public void setSixin(int sixin) {
        this.sixin = sixin;
    }

    public int getTongzhi() {
        return tongzhi;
    }

    public void setTongzhi(int tongzhi) {
        this.tongzhi = tongzhi;
    }

    public int getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(int guanzhu) {
        this.guanzhu = guanzhu;
    }

    public int getPinglun() {
        return pinglun;
    }

    public void setPinglun(int pinglun) {
        this.pinglun = pinglun;
    }

    public int getDianzan() {
        return dianzan;
    }

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
    }

    public int getZhuanshen() {
        return zhuanshen;
    }

    public void setZhuanshen(int zhuanshen) {
        this.zhuanshen = zhuanshen;
    }

    public int getXingxing() {
        return xingxing;
    }

    public void setXingxing(int xingxing) {
        this.xingxing = xingxing;
    }

    public int getLiwu() {
        return liwu;
    }

    public void setLiwu(int liwu) {
        this.liwu = liwu;
    }

    public int getFensi() {
        return fensi;
    }

    public void setFensi(int fensi) {
        this.fensi = fensi;
    }
}
