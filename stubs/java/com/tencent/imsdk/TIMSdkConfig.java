/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Its service side is the backend stand-in's IM part (stubs/server, ImOps) at the app's server setting ("singchina.server"): joins, quits and group messages go there, a group message reaches every other member of the group (not the sender's own listeners), and what the service holds for the logged-in user is fetched a few times a second and handed to the message listeners on the main thread. */
package com.tencent.imsdk;

/** SDK settings; the app id names a cloud account, which nothing here needs. */
public class TIMSdkConfig {

    public TIMSdkConfig(int sdkAppId) {
    }
}
