/* Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk, TIM v1 API): a native SDK of a cloud service that cannot be had here and cannot load on the JVM. Its service side is the backend stand-in's IM part (stubs/server, ImOps) at the app's server setting ("singchina.server"): joins, quits and group messages go there, a group message reaches every other member of the group (not the sender's own listeners), and what the service holds for the logged-in user is fetched a few times a second and handed to the message listeners on the main thread. */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The IM entry point: the logged-in user, the message listeners and group conversations. */
public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> mListeners = new CopyOnWriteArrayList<>();
    private final OkHttpClient mHttp = new OkHttpClient();
    /** One thread talks to the service, so the calls arrive in the order they were made. */
    private final ScheduledExecutorService mService = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "im-service");
        t.setDaemon(true);
        return t;
    });
    private volatile String mLoginUser = "";
    private boolean mFetching;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The user id of the last log-in ("" before any). */
    public String getLoginUser() {
        return mLoginUser;
    }

    /** Records the logged-in user (TUIKit.login calls this; the service takes the user's id as it is). */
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
        return new TIMConversation(peer);
    }

    /** What the service answered: code 0 and "" when it did the call, else its code and message. */
    interface Answer {
        void onAnswer(int code, String desc);
    }

    /**
     * Calls the service's operation as the logged-in user (POST JSON at the server setting's "im/"), on the service
     * thread; the answer comes on the main thread. Once a group was joined, the user's messages are fetched from then on.
     */
    void call(final String operation, final JsonObject body, final Answer answer) {
        body.addProperty("identifier", mLoginUser);
        mService.execute(() -> {
            int code;
            String desc;
            try {
                JsonObject o = request(operation, body);
                code = o.get("success").getAsBoolean() ? 0 : o.get("code").getAsInt();
                desc = code == 0 ? "" : o.get("message").getAsString();
            } catch (Exception e) {
                code = -1;
                desc = String.valueOf(e.getMessage());
            }
            if (code == 0 && operation.equals("join_group") && !mFetching) {
                mFetching = true;
                mService.scheduleWithFixedDelay(this::fetch, 200, 200, TimeUnit.MILLISECONDS);
            }
            final int c = code;
            final String d = desc;
            post(() -> answer.onAnswer(c, d));
        });
    }

    /** Hands what the service holds for the logged-in user to the listeners, one message at a time, on the main thread. */
    private void fetch() {
        JsonObject body = new JsonObject();
        body.addProperty("identifier", mLoginUser);
        JsonArray messages;
        try {
            // a refused answer holds no messages; an exception here would end the fetching for good
            JsonObject answer = mLoginUser.isEmpty() ? null : request("poll_msgs", body);
            messages = answer != null && answer.get("success").getAsBoolean() ? answer.getAsJsonArray("data") : new JsonArray();
        } catch (Exception e) {
            return;
        }
        for (JsonElement e : messages) {
            final TIMMessage msg = new TIMMessage();
            msg.mSender = e.getAsJsonObject().get("sender").getAsString();
            for (JsonElement text : e.getAsJsonObject().getAsJsonArray("texts")) {
                TIMTextElem elem = new TIMTextElem();
                elem.setText(text.getAsString());
                msg.addElement(elem);
            }
            post(() -> {
                for (TIMMessageListener listener : mListeners) {
                    listener.onNewMessages(Collections.singletonList(msg));
                }
            });
        }
    }

    private JsonObject request(String operation, JsonObject body) throws java.io.IOException {
        String server = System.getProperty("singchina.server", "http://localhost:8080/");
        Request request = new Request.Builder().url(server + (server.endsWith("/") ? "" : "/") + "im/" + operation)
                .post(RequestBody.create(JSON, body.toString())).build();
        try (Response response = mHttp.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Runs a callback on the main thread, as the SDK answers there. */
    void post(Runnable r) {
        mMain.post(r);
    }
}
