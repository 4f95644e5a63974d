/* Stand-in for the Agora RTM SDK 1.x (io.agora.rtm, real-time messaging; not served by any registry here, and a native SDK of a cloud service): in-process, log-in succeeds, and a channel message goes to the listeners of the other members of that channel in this process. */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A channel. Joined channels of this process are kept by id; a message sent on one goes to the
 * listeners of the other joined members, who also hear of members joining and leaving. Listeners
 * are called on the main thread.
 */
public class RtmChannel {

    private static final Map<String, List<RtmChannel>> JOINED = new HashMap<>();
    private static final int JOIN = 0;
    private static final int LEAVE = 1;
    private static final int MESSAGE = 2;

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
        synchronized (JOINED) {
            if (!isJoined()) {
                List<RtmChannel> joined = JOINED.get(mId);
                if (joined == null) {
                    joined = new ArrayList<>();
                    JOINED.put(mId, joined);
                }
                joined.add(this);
            }
        }
        tellOthers(JOIN, null);
        RtmClient.succeed(callback);
    }

    public void leave(ResultCallback<Void> callback) {
        synchronized (JOINED) {
            if (isJoined()) {
                JOINED.get(mId).remove(this);
            }
        }
        tellOthers(LEAVE, null);
        RtmClient.succeed(callback);
    }

    /** Sends to the other members; fails when this member has not joined. */
    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (JOINED) {
            if (!isJoined()) {
                RtmClient.answer(callback, new ErrorInfo(1, "not in channel " + mId));
                return;
            }
        }
        tellOthers(MESSAGE, message);
        RtmClient.succeed(callback);
    }

    private boolean isJoined() {
        List<RtmChannel> joined = JOINED.get(mId);
        return joined != null && joined.contains(this);
    }

    /** Posts one event from this member to the listeners of the other joined members. */
    private void tellOthers(final int event, final RtmMessage message) {
        final List<RtmChannel> others = new ArrayList<>();
        synchronized (JOINED) {
            if (JOINED.containsKey(mId)) {
                others.addAll(JOINED.get(mId));
            }
        }
        others.remove(this);
        final RtmChannelMember me = new RtmChannelMember(mUserId);
        RtmClient.MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (RtmChannel other : others) {
                    if (other.mListener == null) {
                        continue;
                    }
                    if (event == JOIN) {
                        other.mListener.onMemberJoined(me);
                    } else if (event == LEAVE) {
                        other.mListener.onMemberLeft(me);
                    } else {
                        other.mListener.onMessageReceived(message, me);
                    }
                }
            }
        });
    }
}
