/*
 * Part of the backend stand-in (see BackendServer): the service side of the Agora RTM SDK (real-time messaging), a
 * cloud service that can't be had here, which the RTM stand-in in stubs/java calls at the app's server setting
 * ("rtm/<operation>", POST JSON with the member's RTM user id as identifier and the channelId). A member joins and
 * leaves channels, and the other members of the channel hear of it; a channel message goes to every other member of
 * the channel; each member fetches what came for it, in the order it came.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class RtmOps {

    private RtmOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        s.route("join_channel", r -> {
            JsonObject member = ImOps.member(r, "channelId");
            if (member == null) {
                return Store.fail("未登录");
            }
            if (!db.table("rtmMembers").contains(member)) {
                db.table("rtmMembers").add(member);
                tellOthers(db, member, "join", null);
            }
            return Store.ok();
        });
        s.route("leave_channel", r -> {
            JsonObject member = ImOps.member(r, "channelId");
            if (member == null || !db.table("rtmMembers").remove(member)) {
                return Store.fail("不在该频道中");
            }
            tellOthers(db, member, "leave", null);
            return Store.ok();
        });
        s.route("send_channel_msg", r -> {
            JsonObject member = ImOps.member(r, "channelId");
            if (member == null || !db.table("rtmMembers").contains(member)) {
                return Store.fail("不在该频道中");
            }
            tellOthers(db, member, "message", r.get("text"));
            return Store.ok();
        });
        s.route("poll_events", r -> ImOps.take(db, "rtmInbox", r.get("identifier")));
    }

    /** Leaves the event (join, leave or message, with its text) for every other member of the member's channel. */
    private static void tellOthers(Store db, JsonObject member, String event, String text) {
        for (JsonElement e : db.table("rtmMembers")) {
            JsonObject other = e.getAsJsonObject();
            if (other.get("channelId").equals(member.get("channelId")) && !other.equals(member)) {
                JsonObject came = new JsonObject();
                came.add("to", other.get("identifier"));
                came.add("channelId", member.get("channelId"));
                came.add("from", member.get("identifier"));
                came.addProperty("event", event);
                came.addProperty("text", text);
                db.table("rtmInbox").add(came);
            }
        }
    }
}
