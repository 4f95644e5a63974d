/*
 * Part of the backend stand-in (see BackendServer): the operations of live rooms: hosting, watching, room chat and gifts.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class LiveOps {

    private static final String NO_LOGIN = "登录已失效，请重新登录";
    private static final String NOT_ANCHOR = "对不起，你没有直播权限，请到招募页报名";

    private LiveOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- the IM signature that the home screen fetches for the user's or room's IM id (api/TM/<id>/sign) ----
        s.route("sign", r -> {
            if (r.user == null) {
                return Store.fail(NO_LOGIN);
            }
            String imId = r.path.split("/")[3];
            String sig = java.util.Base64.getEncoder().encodeToString((imId + ":" + r.user.get("userId").getAsString()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return Store.ok("data", new com.google.gson.JsonPrimitive(sig));
        });
        // ---- hosting (gateway) ----
        s.op("发起直播TX", r -> {
            JsonObject room = r.user == null || !isAnchor(r.user) ? null : open(db, r.user, r.get("RoomTitle"), r.get("RoomCover"));
            if (room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : NOT_ANCHOR);
            }
            JsonObject s1 = new JsonObject();
            s1.addProperty("groupId", room.get("imGroupId").getAsString());
            s1.addProperty("roomId", room.get("roomId").getAsString());
            s1.addProperty("PUSHURL", "rtmp://localhost/live/" + room.get("roomId").getAsString());
            JsonArray rows = new JsonArray();
            rows.add(s1);
            JsonObject data = new JsonObject();
            data.add("S1", rows);
            return Store.result(data);
        });
        // the anchor's RTC live (ZhuboRtcLiveActivity): opens the room with the title and ends it
        s.route("startLive2", r -> {
            JsonObject room = r.user == null || !isAnchor(r.user) ? null : open(db, r.user, r.get("roomTitle"), "");
            if (room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : NOT_ANCHOR);
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"roomId", "rtcRoomId", "imGroupId"}) {
                data.add(key, room.get(key));
            }
            return Store.ok("data", data);
        });
        BackendServer.Handler stop = r -> r.user == null ? Store.fail(NO_LOGIN)
                : endLive(db, r.user.get("userId").getAsString()) ? Store.ok() : Store.fail("没有正在进行的直播");
        s.route("livestop", stop);
        s.op("关闭直播间", stop);
        // ---- watching ----
        BackendServer.Handler watch = r -> {
            JsonObject room = db.find("liveRooms", "roomId", r.get("roomId"));
            if (r.user == null || room == null || !room.get("isLive").getAsBoolean()) {
                return Store.fail(r.user == null ? NO_LOGIN : room == null ? "直播间不存在" : "直播已结束");
            }
            return Store.ok("data", roomView(db, room));
        };
        s.route("TMroom", watch);
        s.route("tm_room", watch);
        s.route("TMRTCroom", r -> {
            for (JsonElement e : db.table("rtcRooms")) {
                if (r.user != null && e.getAsJsonObject().get("isLive").getAsBoolean()) {
                    // the contest room's popularity: the hot its players were given
                    int hot = 0;
                    for (JsonElement p : db.table("rtcPlayers")) {
                        hot += p.getAsJsonObject().get("rtcRoom").equals(e.getAsJsonObject().get("roomId")) ? p.getAsJsonObject().get("hot").getAsInt() : 0;
                    }
                    JsonObject room = e.getAsJsonObject().deepCopy();
                    room.addProperty("hotString", String.valueOf(hot));
                    return Store.ok("data", room);
                }
            }
            return Store.fail(r.user == null ? NO_LOGIN : "暂无赛事直播");
        });
        s.route("tm_join", r -> member(db, r, true));
        s.route("tm_exit", r -> member(db, r, false));
        s.route("roomrank", r -> {
            JsonObject room = db.find("liveRooms", "roomId", r.get("roomId"));
            if (room == null) {
                return Store.fail("直播间不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalMembers", String.valueOf(room.getAsJsonArray("members").size()));
            data.addProperty("totalCountString", room.get("hot").getAsString());
            data.add("ranks", ranks(db, room.get("roomId").getAsString()));
            return Store.ok("data", data);
        });
        // ---- gifts: coins (星币) from the balance, stars (小星星, gift id "1") from vot (wallets and balance: HomeOps) ----
        s.route("livevote_gift", r -> gift(db, r, db.find("liveRooms", "roomId", r.get("roomId"))));
        s.route("livertc_gift", r -> gift(db, r, db.find("rtcPlayers", "roomId", r.get("roomId"))));
        s.route("rtcplayers", r -> Store.ok("data", db.table("rtcPlayers")));
        // ---- room previews and replays ----
        s.route("roompreview", r -> {
            JsonObject room = db.find("liveRooms", "roomId", r.get("roomId"));
            if (room == null) {
                return Store.fail("直播间不存在");
            }
            JsonObject o = preview(room, r.user);
            o.addProperty("isLive", room.get("isLive").getAsBoolean());
            o.addProperty("subscribeCount", room.getAsJsonArray("subscribers").size());
            o.addProperty("description", room.get("description").getAsString());
            JsonArray actors = new JsonArray();
            for (JsonElement id : room.getAsJsonArray("actors")) {
                JsonObject user = db.find("users", "userId", id.getAsString());
                JsonObject a = new JsonObject();
                a.addProperty("accountId", id.getAsString());
                a.add("nickName", user.get("nickName"));
                a.add("avatar", user.get("avatar"));
                actors.add(a);
            }
            o.add("actors", actors);
            return Store.ok("data", o);
        });
        s.route("roompreviewList", r -> {
            JsonObject q = r.param.has("query") ? r.param.getAsJsonObject("query") : new JsonObject();
            String without = q.has("withoutRoomId") ? q.get("withoutRoomId").getAsString() : "";
            String keyword = q.has("keyword") ? q.get("keyword").getAsString() : "";
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!room.get("roomId").getAsString().equals(without) && room.get("roomTitle").getAsString().contains(keyword)) {
                    rows.add(preview(room, r.user));
                }
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("roomsubscribe", r -> {
            JsonObject room = db.find("liveRooms", "roomId", r.get("roomId"));
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
            }
            JsonArray subscribers = room.getAsJsonArray("subscribers");
            if (!subscribers.contains(r.user.get("userId"))) {
                subscribers.add(r.user.get("userId"));
            }
            return Store.ok();
        });
        s.route("replaydetails", r -> {
            JsonObject replay = db.find("liveReplays", "id", r.get("id"));
            return replay == null ? Store.fail("回放不存在") : Store.ok("data", replay);
        });
    }

    /** Opens a live room of the anchor (ending the one still live) with that title, or the anchor's name's. */
    private static JsonObject open(Store db, JsonObject user, String title, String cover) {
        String anchorId = user.get("userId").getAsString();
        endLive(db, anchorId);
        JsonObject room = new JsonObject();
        String roomId = db.newId("liveRooms");
        room.addProperty("roomId", roomId);
        room.addProperty("rtcRoomId", 8100 + db.table("liveRooms").size() + 1);
        room.addProperty("imGroupId", "@TGS#" + roomId);
        room.addProperty("anchorId", anchorId);
        room.addProperty("roomTitle", title == null || title.isEmpty() ? user.get("nickName").getAsString() + "的直播间" : title);
        room.addProperty("roomSnapshot", cover);
        room.addProperty("isLive", true);
        room.addProperty("hot", 0);
        room.addProperty("showGiftButton", 1);
        room.addProperty("onSale", 0);
        room.addProperty("allowConnection", 0);
        for (String list : new String[]{"members", "connectedUsers", "subscribers", "actors"}) {
            room.add(list, new JsonArray());
        }
        room.getAsJsonArray("actors").add(anchorId);
        db.table("liveRooms").add(room);
        return room;
    }

    private static boolean isAnchor(JsonObject user) {
        return user.has("isAnchor") && user.get("isAnchor").getAsBoolean();
    }

    /** Ends the anchor's live room; false when none was live. */
    private static boolean endLive(Store db, String anchorId) {
        boolean ended = false;
        for (JsonElement e : db.table("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("anchorId").getAsString().equals(anchorId) && room.get("isLive").getAsBoolean()) {
                room.addProperty("isLive", false);
                room.add("members", new JsonArray());
                ended = true;
            }
        }
        return ended;
    }

    /** The room as the watch screen reads it (RoomInfoMoudle2.DataBean and TMRoomMoudle.DataBean). */
    private static JsonObject roomView(Store db, JsonObject room) {
        JsonObject anchor = db.find("users", "userId", room.get("anchorId").getAsString());
        JsonObject o = new JsonObject();
        for (String key : new String[]{"roomId", "rtcRoomId", "imGroupId", "roomTitle", "showGiftButton", "onSale", "allowConnection", "connectedUsers"}) {
            o.add(key, room.get(key));
        }
        o.add("groupId", room.get("imGroupId"));
        o.add("accountId", anchor.get("userId"));
        o.addProperty("imUserId", anchor.get("userId").getAsString().replace("-", ""));
        o.add("nickName", anchor.get("nickName"));
        o.add("avatar", anchor.get("avatar"));
        o.addProperty("hotString", room.get("hot").getAsString());
        o.addProperty("rtcPlayUrl", "rtmp://localhost/live/" + room.get("roomId").getAsString());
        o.add("playUrl", o.get("rtcPlayUrl"));
        return o;
    }

    /** A room in the preview list, with whether this user subscribed to it. */
    private static JsonObject preview(JsonObject room, JsonObject user) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"roomId", "roomSnapshot", "roomTitle", "planStartTime"}) {
            o.add(key, room.get(key));
        }
        o.addProperty("isSubscribe", user != null && room.getAsJsonArray("subscribers").contains(user.get("userId")));
        return o;
    }

    /** Joins (in) or leaves the audience of a live or contest room. */
    private static JsonObject member(Store db, BackendServer.Request r, boolean in) {
        JsonObject room = db.find("liveRooms", "roomId", r.get("roomId"));
        room = room == null ? db.find("rtcRooms", "roomId", r.get("roomId")) : room;
        if (r.user == null || room == null) {
            return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
        }
        JsonArray members = room.getAsJsonArray("members");
        JsonElement id = r.user.get("userId");
        members.remove(id);
        if (in) {
            members.add(id);
        }
        return Store.ok();
    }

    /**
     * Sends count gifts to target (a room or a player): debits the sender's coins (or stars for
     * gift "1"), adds the gifts' hot to the target and records the gift. Code 100: not enough.
     */
    private static JsonObject gift(Store db, BackendServer.Request r, JsonObject target) {
        int count = r.getInt("count", 0);
        String id = r.get("id");
        boolean star = "1".equals(id);
        JsonObject gift = star ? null : db.find("gifts", "id", id);
        if (r.user == null || target == null || count <= 0 || !star && gift == null) {
            return Store.fail(r.user == null ? NO_LOGIN : target == null ? "直播间不存在" : "礼物不存在");
        }
        JsonObject w = HomeOps.wallet(db, r.user.get("userId").getAsString());
        String purse = star ? "vot" : "balance";
        int cost = star ? count : count * gift.get("coins").getAsInt();
        if (w.get(purse).getAsInt() < cost) {
            JsonObject o = Store.fail(star ? "小星星不足" : "余额不足");
            o.addProperty("code", 100);
            return o;
        }
        w.addProperty(purse, w.get(purse).getAsInt() - cost);
        int hot = star ? count : count * gift.get("hot").getAsInt();
        target.addProperty("hot", target.get("hot").getAsInt() + hot);
        JsonObject record = new JsonObject();
        record.add("userId", r.user.get("userId"));
        record.add("roomId", target.get("roomId"));
        record.addProperty("giftId", id);
        record.addProperty("count", count);
        record.addProperty("hot", hot);
        db.table("liveGiftRecords").add(record);
        JsonObject balance = new JsonObject();
        balance.addProperty("vot", w.get("vot").getAsInt());
        balance.addProperty("balance", w.get("balance").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("totalCountString", target.get("hot").getAsString());
        data.add("balance", balance);
        return Store.ok("data", data);
    }

    /** The room's givers, most hot first. */
    private static JsonArray ranks(Store db, String roomId) {
        List<JsonObject> givers = new ArrayList<>();
        for (JsonElement e : db.table("liveGiftRecords")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.get("roomId").getAsString().equals(roomId)) {
                continue;
            }
            JsonObject row = null;
            for (JsonObject x : givers) {
                row = x.get("userId").equals(g.get("userId")) ? x : row;
            }
            if (row == null) {
                JsonObject user = db.find("users", "userId", g.get("userId").getAsString());
                row = new JsonObject();
                row.add("userId", g.get("userId"));
                row.add("nickName", user.get("nickName"));
                row.add("avatar", user.get("avatar"));
                row.addProperty("hot", 0);
                givers.add(row);
            }
            row.addProperty("hot", row.get("hot").getAsInt() + g.get("hot").getAsInt());
        }
        givers.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
        JsonArray out = new JsonArray();
        for (JsonObject row : givers) {
            row.addProperty("totalCountString", row.get("hot").getAsString());
            out.add(row);
        }
        return out;
    }
}
