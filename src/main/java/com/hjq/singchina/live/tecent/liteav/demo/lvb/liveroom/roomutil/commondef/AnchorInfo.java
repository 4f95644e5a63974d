package com.hjq.singchina.live.tecent.liteav.demo.lvb.liveroom.roomutil.commondef;

/**
 * An anchor of a live room (the room's owner or a co-anchor on the mic).
 */
public class AnchorInfo {
    public String userID;
    public String userName;
}
