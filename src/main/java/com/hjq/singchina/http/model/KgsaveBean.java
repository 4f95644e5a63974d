/*
 * Builds a request body with an account id, an int score, a song id and a song URL; with only
 * setters, an unset score goes out as 0 and unset strings as null.
 */
package com.hjq.singchina.http.model;

public class KgsaveBean {
    private String accountId;
    private int score;
    private String songId;
    private String songUrl;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
