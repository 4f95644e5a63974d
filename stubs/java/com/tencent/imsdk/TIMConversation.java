/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Its service side is the backend stand-in's IM part (stubs/server, ImOps) at the app's server setting ("singchina.server"): joins, quits and group messages go there, a group message reaches every other member of the group (not the sender's own listeners), and what the service holds for the logged-in user is fetched a few times a second and handed to the message listeners on the main thread. */
package com.tencent.imsdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** A conversation with a group. */
public class TIMConversation {

    private final String mPeer;

    TIMConversation(String peer) {
        mPeer = peer;
    }

    /** Sends the message's text to the group: the sender gets onSuccess, or onError when the service refuses it. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        msg.mSender = TIMManager.getInstance().getLoginUser();
        JsonArray texts = new JsonArray();
        for (int i = 0; i < msg.getElementCount(); i++) {
            if (msg.getElement(i) instanceof TIMTextElem) {
                texts.add(((TIMTextElem) msg.getElement(i)).getText());
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("groupId", mPeer);
        body.add("texts", texts);
        TIMManager.getInstance().call("send_group_msg", body, (code, desc) -> {
            if (callBack != null && code == 0) {
                callBack.onSuccess(msg);
            } else if (callBack != null) {
                callBack.onError(code, desc);
            }
        });
    }
}
