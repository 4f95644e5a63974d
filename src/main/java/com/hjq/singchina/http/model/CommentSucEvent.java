/*
 * Holds one comment id string, which stays null until the setter is called.
 */
package com.hjq.singchina.http.model;

public class CommentSucEvent {

    /**
     * CommentId : string
     */
    private String CommentId;

    public String getCommentId() {
        return CommentId;
    }

    public void setCommentId(String CommentId) {
        this.CommentId = CommentId;
    }
}
