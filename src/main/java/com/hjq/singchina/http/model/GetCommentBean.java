/*
 * Writable request body carrying page, pageSize and a query whose one field is a songId.
 */
package com.hjq.singchina.http.model;

public class GetCommentBean {
    /**
     * query stays null until setQuery is called with a QueryBean whose songId has been set.
     */
    private QueryBean query;
    private int pageSize;
    private int page;

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public static class QueryBean {
        private String songId;

        public void setSongId(String songId) {
            this.songId = songId;
        }
    }
}
