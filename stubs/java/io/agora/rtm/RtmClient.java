/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service): in-process, log-in succeeds, and a channel message goes to the listeners of the other members of that channel in this process. */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The messaging client: log-in succeeds locally; channels and messages are made here. */
public class RtmClient {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String mUserId = "";

    private RtmClient() {
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient();
    }

    /** Logs in as this user (the token is not checked here); onSuccess follows on the main thread. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        mUserId = userId == null ? "" : userId;
        succeed(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        succeed(callback);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(channelId, mUserId, listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /** Answers onSuccess(null) on the main thread (a null callback is allowed). */
    static void succeed(final ResultCallback<Void> callback) {
        answer(callback, null);
    }

    /** Answers onSuccess(null), or onFailure(error) when there is one, on the main thread. */
    static void answer(final ResultCallback<Void> callback, final ErrorInfo error) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }
}
