/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service). Its service side is the backend stand-in's RTM part (stubs/server, RtmOps) at the app's server setting ("singchina.server"): log-in is local (the token is not checked); joins, leaves and channel messages go to the service, which tells every other member of the channel, in this process or another; what came for the process's logged-in user (the last log-in) is fetched five times a second and handed to that user's joined channels' listeners on the main thread. */
package io.agora.rtm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * A channel. Joins, leaves and messages go to the service, which tells the other members of the channel; what the
 * service holds for the process's logged-in user goes to that user's joined channels here. Listeners are called on
 * the main thread.
 */
public class RtmChannel {

    /** The channels joined in this process. */
    private static final List<RtmChannel> JOINED = new CopyOnWriteArrayList<>();
    /** Whether the service thread fetches (from the first join on). */
    private static boolean sFetching;

    private final String mId;
    private final String mUserId;
    private final RtmChannelListener mListener;

    RtmChannel(String id, String userId, RtmChannelListener listener) {
        mId = id;
        mUserId = userId;
        mListener = listener;
    }

    public String getId() {
        return mId;
    }

    public void join(ResultCallback<Void> callback) {
        call("join_channel", null, callback);
    }

    public void leave(ResultCallback<Void> callback) {
        JOINED.remove(this);
        call("leave_channel", null, callback);
    }

    /** Frees the channel: a member still joined leaves it, as the SDK does when a joined channel is released. */
    public void release() {
        if (JOINED.remove(this)) {
            call("leave_channel", null, null);
        }
    }

    /** Sends to the other members; fails when this member has not joined. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        call("send_channel_msg", message.getText(), callback);
    }

    /** Calls the service as this member, on the service thread; the answer comes on the main thread. */
    private void call(final String operation, String text, final ResultCallback<Void> callback) {
        final JsonObject body = new JsonObject();
        body.addProperty("identifier", mUserId);
        body.addProperty("channelId", mId);
        body.addProperty("text", text);
        RtmClient.SERVICE.execute(() -> {
            ErrorInfo error;
            try {
                JsonObject answer = RtmClient.request(operation, body);
                error = answer.get("success").getAsBoolean() ? null : new ErrorInfo(answer.get("code").getAsInt(), answer.get("message").getAsString());
            } catch (Exception e) {
                error = new ErrorInfo(-1, String.valueOf(e.getMessage()));
            }
            if (error == null && operation.equals("join_channel")) {
                if (!JOINED.contains(this)) {
                    JOINED.add(this);
                }
                if (!sFetching) {
                    sFetching = true;
                    RtmClient.SERVICE.scheduleWithFixedDelay(RtmChannel::fetch, 200, 200, TimeUnit.MILLISECONDS);
                }
            }
            RtmClient.answer(callback, error);
        });
    }

    /** Hands what the service holds for the logged-in user to that user's joined channels, one event at a time, in order. */
    private static void fetch() {
        String user = RtmClient.sLoginUser;
        JsonObject body = new JsonObject();
        body.addProperty("identifier", user);
        try {
            JsonObject answer = user.isEmpty() ? null : RtmClient.request("poll_events", body);
            if (answer == null || !answer.get("success").getAsBoolean()) {
                return;
            }
            for (JsonElement e : answer.getAsJsonArray("data")) {
                JsonObject event = e.getAsJsonObject();
                for (RtmChannel channel : JOINED) {
                    if (channel.mUserId.equals(user) && channel.mId.equals(event.get("channelId").getAsString()) && channel.mListener != null) {
                        channel.post(event);
                    }
                }
            }
        } catch (Exception e) {
            // a failed fetch is tried again at the next turn; an exception let out here would end the fetching for good
        }
    }

    /** Posts one event of another member (join, leave or message) to this channel's listener. */
    private void post(JsonObject event) {
        final RtmChannelMember from = new RtmChannelMember(event.get("from").getAsString());
        final String kind = event.get("event").getAsString();
        final RtmMessage message = new RtmMessage();
        if (kind.equals("message")) {
            message.setText(event.get("text").getAsString());
        }
        RtmClient.MAIN.post(() -> {
            if (kind.equals("join")) {
                mListener.onMemberJoined(from);
            } else if (kind.equals("leave")) {
                mListener.onMemberLeft(from);
            } else {
                mListener.onMessageReceived(message, from);
            }
        });
    }
}
