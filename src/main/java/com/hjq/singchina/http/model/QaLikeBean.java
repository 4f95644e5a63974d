package com.hjq.singchina.http.model;

/** Request body for liking a topic or a comment. */
public class QaLikeBean {
    private boolean isLike;
    private String topicId;
    private String commentId;

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
