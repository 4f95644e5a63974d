/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. In-process: groups are joined locally and a sent message answers the sender's callback; as with the service, it is not handed back to the sender's own message listeners, and no other member of the group is in this process. */
package com.tencent.imsdk;

/** Group membership: joining and quitting always succeed (locally). */
public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        succeed(callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        succeed(callBack);
    }

    private static void succeed(final TIMCallBack callBack) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
