package com.hjq.singchina.http.model;

/** Request body for one page of gift records. */
public class VoteBean {
    private int type;
    private int pageIndex;
    private int pageSize;

    public VoteBean(int type, int pageIndex, int pageSize) {
        this.type = type;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }
}
