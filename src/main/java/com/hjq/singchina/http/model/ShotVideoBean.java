/*
 * Holds a reduced set of per-entry values (account, song, avatar, nickname, count, url and range
 * index) as a plain mutable holder. Its getters return fields as stored and its setters overwrite
 * them without checks.
 */
package com.hjq.singchina.http.model;

public class ShotVideoBean {
    private String accountId;
    private String songId;
    private String avatar;

    /**
     * songName's accessors sit above its field declaration, which Java permits because a field's
     * position in the class body does not limit its use in methods.
     */
    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    private String songName;
    private String nickName;
    /**
     * totalCount and rangeIndex are primitives, so both read as 0 until set, while the String
     * fields read as null.
     */
    private int totalCount;
    private String songUrl;
    private int rangeIndex;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getRangeIndex() {
        return rangeIndex;
    }

    public void setRangeIndex(int rangeIndex) {
        this.rangeIndex = rangeIndex;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }
}
