package com.hjq.singchina.http.model;

/** Request body for one page of the short-video feed. */
public class UserSongListBean {
    private String shareId;
    private int pageIndex;
    private int pageSize;

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
