/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. In-process: groups are joined locally and a sent message answers the sender's callback; as with the service, it is not handed back to the sender's own message listeners, and no other member of the group is in this process. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The IM entry point: the logged-in user, the message listeners and group conversations. */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private String mLoginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The user id of the last log-in ("" before any). */
    public String getLoginUser() {
        return mLoginUser;
    }

    /** Records the logged-in user (TUIKit.login calls this; log-in is local here). */
    public void setLoginUser(String userId) {
        mLoginUser = userId == null ? "" : userId;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        mListeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation();
    }

    /** Runs a callback on the main thread, as the SDK answers there. */
    void post(Runnable r) {
        mMain.post(r);
    }
}
