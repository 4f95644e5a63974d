/*
 * Part of the backend stand-in (see BackendServer): the service side of the Tencent Cloud IM SDK, a cloud service that
 * can't be had here, which the IM stand-in in stubs/java calls at the app's server setting ("im/<operation>", POST JSON
 * with the member's IM id as identifier). A member joins and quits groups; a group message goes to every other member
 * of the group, and is refused to a member the group's live room muted (forbidsendmsg); each member fetches what came
 * for it. The live routes send a room's group the server's notices through notice().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ImOps {

    /** The sender of the server's notices. */
    private static final String SERVER = "administrator";

    private ImOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        s.route("join_group", r -> {
            JsonObject member = member(r, "groupId");
            if (member == null) {
                return Store.fail("未登录");
            }
            if (!db.table("imMembers").contains(member)) {
                db.table("imMembers").add(member);
            }
            return Store.ok();
        });
        s.route("quit_group", r -> {
            JsonObject member = member(r, "groupId");
            return member == null ? Store.fail("未登录") : db.table("imMembers").remove(member) ? Store.ok() : Store.fail("不在该群组中");
        });
        s.route("send_group_msg", r -> {
            JsonObject member = member(r, "groupId");
            if (member == null) {
                return Store.fail("未登录");
            }
            String from = member.get("identifier").getAsString();
            JsonObject room = roomOf(db, member.get("groupId").getAsString());
            for (JsonElement e : db.table("users")) {
                JsonObject user = e.getAsJsonObject();
                boolean sender = user.get("userId").getAsString().replace("-", "").equals(from)
                        || user.has("roomId") && user.get("roomId").getAsString().replace("-", "").equals(from);
                if (sender && room != null && room.has("muted") && room.getAsJsonArray("muted").contains(user.get("userId"))) {
                    return Store.fail("您已被禁言");
                }
            }
            send(db, member.get("groupId").getAsString(), from, r.param.getAsJsonArray("texts"));
            return Store.ok();
        });
        s.route("poll_msgs", r -> take(db, "imInbox", r.get("identifier")));
    }

    /** Takes what the inbox table holds for the member out of it, in the order it came (the IM and RTM fetches). */
    static JsonObject take(Store db, String inbox, String to) {
        JsonArray came = new JsonArray();
        for (JsonElement e : db.table(inbox)) {
            if (e.getAsJsonObject().get("to").getAsString().equals(to)) {
                came.add(e);
            }
        }
        for (JsonElement e : came) {
            db.table(inbox).remove(e);
        }
        return Store.ok("data", came);
    }

    /** The caller's membership of the group or channel it names under that key, or null when it named no user or place. */
    static JsonObject member(BackendServer.Request r, String key) {
        String identifier = r.get("identifier");
        String place = r.get(key);
        if (identifier == null || identifier.isEmpty() || place == null) {
            return null;
        }
        JsonObject member = new JsonObject();
        member.addProperty(key, place);
        member.addProperty("identifier", identifier);
        return member;
    }

    /** The live or contest room whose IM group this is, or null. */
    private static JsonObject roomOf(Store db, String groupId) {
        JsonObject room = db.find("liveRooms", "imGroupId", groupId);
        return room == null ? db.find("rtcRooms", "groupId", groupId) : room;
    }

    /** Leaves the message for every member of the group but its sender. */
    private static void send(Store db, String groupId, String sender, JsonArray texts) {
        for (JsonElement e : db.table("imMembers")) {
            String to = e.getAsJsonObject().get("identifier").getAsString();
            if (e.getAsJsonObject().get("groupId").getAsString().equals(groupId) && !to.equals(sender)) {
                JsonObject msg = new JsonObject();
                msg.addProperty("to", to);
                msg.addProperty("groupId", groupId);
                msg.addProperty("sender", sender);
                msg.add("texts", texts);
                db.table("imInbox").add(msg);
            }
        }
    }

    /**
     * Sends the room's group the server's notice of a change (a live message of that type, as the screens read it:
     * type, groupId, msgId and the fields given), and records it.
     */
    static void notice(Store db, JsonObject room, String type, JsonObject fields) {
        String groupId = room.has("imGroupId") ? room.get("imGroupId").getAsString() : room.get("groupId").getAsString();
        fields.addProperty("type", type);
        fields.addProperty("groupId", groupId);
        fields.addProperty("msgId", db.newId("liveNotices"));
        db.table("liveNotices").add(fields);
        JsonArray texts = new JsonArray();
        texts.add(fields.toString());
        send(db, groupId, SERVER, texts);
    }
}
