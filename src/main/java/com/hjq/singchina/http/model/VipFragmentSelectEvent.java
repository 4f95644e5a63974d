/*
 * Carries one page index, `selePage`. It is fixed at construction and can be replaced later
 * through `setSelePage`.
 */
package com.hjq.singchina.http.model;

public class VipFragmentSelectEvent {

    private int selePage;

    public int getSelePage() {
        return selePage;
    }

    public void setSelePage(int selePage) {
        this.selePage = selePage;
    }

    public VipFragmentSelectEvent(int selePage) {
        this.selePage = selePage;
    }
}
