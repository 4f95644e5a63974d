/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. In-process: groups are joined locally and a sent message answers the sender's callback; as with the service, it is not handed back to the sender's own message listeners, and no other member of the group is in this process. */
package com.tencent.imsdk;

/** SDK settings; the app id names a cloud account, which nothing here needs. */
public class TIMSdkConfig {

    public TIMSdkConfig(int sdkAppId) {
    }
}
