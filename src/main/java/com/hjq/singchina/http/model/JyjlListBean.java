/*
 * Write-only request body of an int limit, a status string and an int page; unset ints stay 0.
 */
package com.hjq.singchina.http.model;

public class JyjlListBean {
    private int limit;
    private String status;
    private int page;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
