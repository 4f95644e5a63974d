/*
 * Set-only request body: callers fill keywords, type, optional ids and paging. Nothing in the
 * class reads the fields back.
 */
package com.hjq.singchina.http.model;

/** Request body for a search; type picks all (0), users (1), videos (2) or songs (3). */
public class UserSongSearchBean {
    private String keywords;
    /**
     * If setType is never called, type stays 0, which selects the search over all results.
     */
    private int type;
    private String accountId;
    /**
     * accountId and songId stay null unless their setters are called.
     */
    private String songId;
    private int pageIndex;
    private int pageSize;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
