/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. In-process: groups are joined locally and a sent message answers the sender's callback; as with the service, it is not handed back to the sender's own message listeners, and no other member of the group is in this process. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A message: its elements in order and the sender (set when it is sent). */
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
