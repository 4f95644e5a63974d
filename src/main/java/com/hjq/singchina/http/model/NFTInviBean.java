package com.hjq.singchina.http.model;

/** One invitee slot on the collectible page; empty until havePeople is set. */
public class NFTInviBean {
    private boolean havePeople;
    private String name;
    private String tx;

    public boolean isHavePeople() {
        return havePeople;
    }

    public void setHavePeople(boolean havePeople) {
        this.havePeople = havePeople;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTx() {
        return tx;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }
}
