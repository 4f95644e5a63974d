package com.hjq.singchina.http.model;

/** One pitch-test step: whether it is done and whether the answer was right. */
public class YinzhunDataBean {
    private boolean finish;
    private boolean succ;

    public YinzhunDataBean(boolean finish, boolean succ) {
        this.finish = finish;
        this.succ = succ;
    }

    public boolean isSucc() {
        return succ;
    }
}
