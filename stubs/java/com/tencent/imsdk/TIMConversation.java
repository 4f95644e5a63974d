/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. In-process: groups are joined locally and a message sent to a group is handed to every TIMMessageListener of this process. */
package com.tencent.imsdk;

/** A conversation with a group: sending hands the message to this process's listeners. */
public class TIMConversation {

    /** Sends: the sender gets onSuccess, then every message listener gets the message. */
    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        msg.mSender = manager.getLoginUser();
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess(msg);
                }
            }
        });
        manager.deliver(msg);
    }
}
