package com.hjq.singchina.http.model;

/** Request body for one page of a user's long videos. */
public class SongSearchBean {
    private String accountId;
    private int pageIndex;
    private int pageSize;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
