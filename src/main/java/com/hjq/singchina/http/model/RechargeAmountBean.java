/*
 * Holds an xingbi amount and an rmb amount, both as strings set through the two-argument
 * constructor. They are not parsed, and nothing checks that they correspond.
 */
package com.hjq.singchina.http.model;

public class RechargeAmountBean {

    private String xingbi;
    private String rmb;

    public RechargeAmountBean(String xingbi, String rmb) {
        this.xingbi = xingbi;
        this.rmb = rmb;
    }

    public String getXingbi() {
        return xingbi;
    }

    public void setXingbi(String xingbi) {
        this.xingbi = xingbi;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }
}
