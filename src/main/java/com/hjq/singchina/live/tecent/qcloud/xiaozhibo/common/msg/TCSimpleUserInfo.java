package com.hjq.singchina.live.tecent.qcloud.xiaozhibo.common.msg;

/**
 * A viewer of a live room as the anchor's screen shows it: id, nickname and avatar.
 */
public class TCSimpleUserInfo {
    public String userid;
    public String nickname;
    public String headpic;

    public TCSimpleUserInfo(String userId, String nickname, String headpic) {
        this.userid = userId;
        this.nickname = nickname;
        this.headpic = headpic;
    }
}
