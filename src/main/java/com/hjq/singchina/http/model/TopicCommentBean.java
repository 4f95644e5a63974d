/*
 * Builds a paged request whose nested query holds the topic id. The page and pageSize fields sit
 * beside it at the top level.
 */
package com.hjq.singchina.http.model;

/** Request body for one page of a topic's comments. */
public class TopicCommentBean {
    private QueryBean query;
    /**
     * Both ints hold 0 until they are set.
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
        private String topicId;

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
