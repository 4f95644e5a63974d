/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. In-process: groups are joined locally and a message sent to a group is handed to every TIMMessageListener of this process. */
package com.tencent.imsdk;

/** One part of a message. */
public abstract class TIMElem {

    public abstract TIMElemType getType();
}
