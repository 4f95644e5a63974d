/*
 * Request body for a paged query: page and pageSize, plus a nested query naming the room, an
 * optional keyword and whether to leave out connected users. It has setters only, so unset fields
 * go out as 0 or null.
 */
package com.hjq.singchina.http.model;

/** Request body for one page of a live room's online users. */
public class ZxyhBean {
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
        private String roomId;
        private String keyword;
        /**
         * This is an int rather than a boolean, and it goes out as 0 unless set. This class
         * attaches no meaning to its values.
         */
        private int exceptConnectedUser;

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setExceptConnectedUser(int exceptConnectedUser) {
            this.exceptConnectedUser = exceptConnectedUser;
        }
    }
}
