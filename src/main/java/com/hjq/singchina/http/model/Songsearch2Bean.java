/*
 * Builds a paged request whose nested query filters by song, account and media type. The page and
 * pageSize fields sit beside the query at the top level.
 */
package com.hjq.singchina.http.model;

/** Request body for one page of a user's videos around a song. */
public class Songsearch2Bean {
    private QueryBean query;
    /**
     * Both ints hold 0 until they are set, and query stays null if setQuery is never called.
     */
    private int page;
    private int pageSize;

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public static class QueryBean {
        private String songId;
        private String accountId;
        private String mediaType;

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }
    }
}
