/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Its service side is the backend stand-in's IM part (stubs/server, ImOps) at the app's server setting ("singchina.server"): joins, quits and group messages go there, a group message reaches every other member of the group (not the sender's own listeners), and what the service holds for the logged-in user is fetched a few times a second and handed to the message listeners on the main thread. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements in order and the sender (set when it is sent or arrives). */
public class TIMMessage {

    private final List<TIMElem> mElements = new ArrayList<>();
    String mSender = "";

    /** Appends an element; returns 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        mElements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return mElements.size();
    }

    public TIMElem getElement(int i) {
        return mElements.get(i);
    }

    /** The IM user id of the sender. */
    public String getSender() {
        return mSender;
    }
}
