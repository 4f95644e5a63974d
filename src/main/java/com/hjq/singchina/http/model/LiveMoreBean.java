/*
 * Builds a paged request whose query holds a keyword and a withoutRoomId value; the query is a
 * separate object that has to be filled and passed to setQuery, or it goes out as null.
 */
package com.hjq.singchina.http.model;

public class LiveMoreBean {
    private int page;
    private int pageSize;
    private QueryBean query;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public static class QueryBean {
        private String keyword;
        private String withoutRoomId;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setWithoutRoomId(String withoutRoomId) {
            this.withoutRoomId = withoutRoomId;
        }
    }
}
