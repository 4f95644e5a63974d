package com.hjq.singchina.live.livemoudle;

import com.tencent.imsdk.TIMTextElem;

/**
 * The text element of a live chat message: the text (GiftIMBean JSON) plus the sender's nickname
 * and whether the sender is the anchor.
 */
public class LiveElementBean extends TIMTextElem {
    private String nickname;
    private boolean anchor;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }
}
