/*
 * Carries a single int, xbcount, returned and replaced as is, default 0.
 */
package com.hjq.singchina.http.model;

public class XingbEventBean {

    /**
     * xbcount : 100
     */

    private int xbcount;

    public int getXbcount() {
        return xbcount;
    }

    public void setXbcount(int xbcount) {
        this.xbcount = xbcount;
    }
}
