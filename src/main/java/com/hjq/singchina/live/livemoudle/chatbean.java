/*
 * Extends the IM SDK message type with one extra string, the chat type, which is read and written
 * through plain accessors.
 */
package com.hjq.singchina.live.livemoudle;

import com.tencent.imsdk.TIMMessage;

public class chatbean extends TIMMessage {
   private String chattype;

    public String getChattype() {
        return chattype;
    }

    public void setChattype(String chattype) {
        this.chattype = chattype;
    }
}
