/*
 * Builds a paging request body; page and pageSize go out as 0 unless they are set.
 */
package com.hjq.singchina.http.model;

public class KtvRoomListBean {
    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
