/*
 * Builds a paged request whose query object, passed through setQuery, names a room id and an
 * isConnected filter.
 */
package com.hjq.singchina.http.model;

public class LmlbBean {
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
        /**
         * isConnected is an int, not a boolean; left unset it goes out as 0.
         */
        private int isConnected;
        private String roomId;

        public void setIsConnected(int isConnected) {
            this.isConnected = isConnected;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }
    }
}
