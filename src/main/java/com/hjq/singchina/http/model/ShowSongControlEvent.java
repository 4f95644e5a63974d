/*
 * Holds song and account values for one control event as a plain mutable holder. Its fields start
 * with capitals, and each accessor maps a conventional camel-case getter or setter onto them.
 */
package com.hjq.singchina.http.model;

public class ShowSongControlEvent {
    /**
     * Field names differ from the setter parameters only in letter case; Java is case-sensitive,
     * so a line like AccountId = accountId assigns the field without needing this.
     */
    private String AccountId;
    private String NickName;
    private String Avatar;
    private String SongId;
    private String SongName;
    private int VotCount;
    private int ListenCount;
    private int TotalCount;
    /**
     * IsPick is an int, not a boolean, and accepts any value; like the other counters it reads as
     * 0 until set.
     */
    private int IsPick;
    private String SongUrl;

    public String getAccountId() {
        return AccountId;
    }

    public void setAccountId(String accountId) {
        AccountId = accountId;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getSongId() {
        return SongId;
    }

    public void setSongId(String songId) {
        SongId = songId;
    }

    public String getSongName() {
        return SongName;
    }

    public void setSongName(String songName) {
        SongName = songName;
    }

    public int getVotCount() {
        return VotCount;
    }

    public void setVotCount(int votCount) {
        VotCount = votCount;
    }

    public int getListenCount() {
        return ListenCount;
    }

    public void setListenCount(int listenCount) {
        ListenCount = listenCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public int getIsPick() {
        return IsPick;
    }

    public void setIsPick(int isPick) {
        IsPick = isPick;
    }

    public String getSongUrl() {
        return SongUrl;
    }

    public void setSongUrl(String songUrl) {
        SongUrl = songUrl;
    }
}
