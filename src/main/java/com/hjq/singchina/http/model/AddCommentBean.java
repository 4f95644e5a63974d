/*
 * Builds a comment request for a song; the int time stays 0 unless set, while unset strings stay
 * null.
 */
package com.hjq.singchina.http.model;

public class AddCommentBean {
    private String songId;
    private String comment;
    private int time;

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
