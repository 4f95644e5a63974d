/*
 * Writable request body holding page, pageSize and a query made of keyword, qaType and accountId
 * strings.
 */
package com.hjq.singchina.http.model;

public class FoundAskListBean {
    /**
     * query is null until setQuery is called, and any QueryBean field left unset stays null.
     */
    private QueryBean query;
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
        private String keyword;
        /**
         * qaType is a String, not an enum, so the class imposes no allowed set of values.
         */
        private String qaType;
        private String accountId;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setQaType(String qaType) {
            this.qaType = qaType;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
