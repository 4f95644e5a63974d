/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service). Its service side is the backend stand-in's RTM part (stubs/server, RtmOps) at the app's server setting ("singchina.server"): log-in is local (the token is not checked); joins, leaves and channel messages go to the service, which tells every other member of the channel, in this process or another; what came for the process's logged-in user (the last log-in) is fetched five times a second and handed to that user's joined channels' listeners on the main thread. */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The messaging client: log-in is local; channels and messages are made here and go through the service. */
public class RtmClient {

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** One thread talks to the service, so the calls arrive in the order they were made. */
    static final ScheduledExecutorService SERVICE = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtm-service");
        t.setDaemon(true);
        return t;
    });
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** The process's logged-in user (the last log-in), whose events the joined channels receive. */
    static volatile String sLoginUser = "";

    private String mUserId = "";

    private RtmClient() {
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient();
    }

    /** Logs in as this user (the token is not checked here); onSuccess follows on the main thread. */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        mUserId = userId == null ? "" : userId;
        sLoginUser = mUserId;
        succeed(callback);
    }

    public void logout(ResultCallback<Void> callback) {
        succeed(callback);
    }

    /** Frees the client: its user, when still the logged-in one, is logged out, so nothing more is fetched for it. */
    public void release() {
        if (sLoginUser.equals(mUserId)) {
            sLoginUser = "";
        }
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(channelId, mUserId, listener);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /** Calls the service's operation (POST JSON at the server setting's "rtm/"); its answer. */
    static JsonObject request(String operation, JsonObject body) throws java.io.IOException {
        String server = System.getProperty("singchina.server", "http://localhost:8080/");
        Request request = new Request.Builder().url(server + (server.endsWith("/") ? "" : "/") + "rtm/" + operation)
                .post(RequestBody.create(JSON, body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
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
