/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Its service side is the backend stand-in's IM part (stubs/server, ImOps) at the app's server setting ("singchina.server"): joins, quits and group messages go there, a group message reaches every other member of the group (not the sender's own listeners), and what the service holds for the logged-in user is fetched a few times a second and handed to the message listeners on the main thread. */
package com.tencent.imsdk;

import com.google.gson.JsonObject;

/** Group membership, kept by the service. */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        call("join_group", groupId, callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        call("quit_group", groupId, callBack);
    }

    private static void call(String operation, String groupId, final TIMCallBack callBack) {
        JsonObject body = new JsonObject();
        body.addProperty("groupId", groupId);
        TIMManager.getInstance().call(operation, body, (code, desc) -> {
            if (callBack != null && code == 0) {
                callBack.onSuccess();
            } else if (callBack != null) {
                callBack.onError(code, desc);
            }
        });
    }
}
