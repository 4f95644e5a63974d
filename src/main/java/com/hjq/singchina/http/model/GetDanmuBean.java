/*
 * Write-only request body naming a songId and an integer start and end.
 */
package com.hjq.singchina.http.model;

public class GetDanmuBean {
    /**
     * Neither setter checks that start is at most end.
     */
    private int end;
    private int start;
    private String songId;

    public void setEnd(int end) {
        this.end = end;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }
}
