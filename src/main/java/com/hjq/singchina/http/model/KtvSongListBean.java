/*
 * Builds a song-list request with page, limit and keywords, set only through setters; unset
 * numbers go out as 0 and unset keywords as null.
 */
package com.hjq.singchina.http.model;

public class KtvSongListBean {
    private int page;
    private int limit;
    private String keywords;

    public void setPage(int page) {
        this.page = page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
