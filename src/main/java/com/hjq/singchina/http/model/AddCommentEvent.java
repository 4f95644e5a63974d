/*
 * Mutable holder for a comment's text, the song id it targets and two int values, selePage and
 * position. Every field stays null or 0 until its setter is called.
 */
package com.hjq.singchina.http.model;

public class AddCommentEvent {
    private String text;
    private String songId;
    private int selePage;
    private int position;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public int getSelePage() {
        return selePage;
    }

    public void setSelePage(int selePage) {
        this.selePage = selePage;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
