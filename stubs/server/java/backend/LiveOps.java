/*
 * Part of the backend stand-in (see BackendServer): the operations of live rooms: hosting, watching, room chat and gifts,
 * linking viewers, the hosts' and judges' controls and the courses on sale.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class LiveOps {

    private static final Gson GSON = new Gson();
    private static final String NO_LOGIN = "登录已失效，请重新登录";
    private static final String NOT_ANCHOR = "对不起，你没有直播权限，请到招募页报名";
    private static final String NOT_HOST = "只有主播或主持人可以操作";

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
            JsonObject view = roomView(db, room);
            view.addProperty("isFollow", HomeOps.follows(db, r.user.get("userId").getAsString(), view.get("accountId").getAsString()));
            return Store.ok("data", view);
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
        registerLinks(s, db);
        registerRoomControls(s, db);
    }

    /**
     * Linking: the host (the room's anchor, or a user of rtcRole 3) opens it (the room's allowConnection: 1 one linked
     * user on seat 1, 2 the four seats, 0 closed); a viewer applies for a seat (applicants) or withdraws; the host agrees
     * or refuses, invites a member (invited), whom the member's answer links or not; linked users (connectedUsers) have
     * their microphone turned on or off or are taken off by the host. Each change sends the room's IM group its notice.
     */
    private static void registerLinks(BackendServer s, Store db) {
        s.route("connectenable", r -> {
            JsonObject room = room(db, r.get("roomId"));
            int status = r.getInt("status", -1);
            String refused = hostRefusal(r, room);
            if (refused != null || status < 0 || status > 2) {
                return Store.fail(refused != null ? refused : "连麦模式不存在");
            }
            JsonArray linked = onlines(list(room, "connectedUsers"));
            room.addProperty("allowConnection", status);
            if (status == 0) {
                for (String list : new String[]{"applicants", "connectedUsers", "invited"}) {
                    room.add(list, new JsonArray());
                }
                notice(db, room, "25", "onlines", linked);
            } else {
                notice(db, room, "24", "allowConnection", status);
            }
            return Store.ok();
        });
        s.route("roomconnect", r -> {
            JsonObject room = room(db, r.get("roomId"));
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
            }
            String userId = r.user.get("userId").getAsString();
            int position = r.getInt("position", 0);
            String refused = allowConnection(room) == 0 ? "主播未开启连麦" : position < 1 || position > seats(room) ? "麦位不存在"
                    : seat(list(room, "connectedUsers"), userId) != null ? "您已在连麦中" : taken(room, position) ? "该麦位已有人" : null;
            if (refused != null) {
                return Store.fail(refused);
            }
            list(room, "applicants").remove(seat(list(room, "applicants"), userId));
            list(room, "applicants").add(seatOf(userId, position));
            notice(db, room, "20", "imUserId", userId.replace("-", ""), "userName", r.user.get("nickName"), "position", position);
            return Store.ok();
        });
        s.route("roomdisconnect", r -> {
            JsonObject room = room(db, r.get("roomId"));
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
            }
            String userId = r.user.get("userId").getAsString();
            boolean applied = list(room, "applicants").remove(seat(list(room, "applicants"), userId));
            JsonObject linked = seat(list(room, "connectedUsers"), userId);
            if (linked != null) {
                list(room, "connectedUsers").remove(linked);
                notice(db, room, "26", "imUserId", userId.replace("-", ""), "position", linked.get("position"));
            }
            return applied || linked != null ? Store.ok() : Store.fail("您未申请连麦");
        });
        s.route("microphoneusers", r -> {
            JsonObject q = query(r);
            JsonObject room = room(db, q.has("roomId") ? q.get("roomId").getAsString() : null);
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
            }
            boolean linked = q.has("isConnected") && q.get("isConnected").getAsInt() == 1;
            JsonArray rows = new JsonArray();
            for (JsonElement e : list(room, linked ? "connectedUsers" : "applicants")) {
                JsonObject row = userRow(db, e.getAsJsonObject().get("userId").getAsString());
                row.add("position", e.getAsJsonObject().get("position"));
                row.addProperty("enableMicrophone", linked && e.getAsJsonObject().get("enableMicrophone").getAsBoolean());
                rows.add(row);
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        // the host answers an application, or the invited member answers the invitation (accountId is the member's own)
        s.route("approval", r -> {
            JsonObject room = room(db, r.get("roomId"));
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
            }
            String target = String.valueOf(r.get("accountId"));
            boolean self = target.equals(r.user.get("userId").getAsString());
            JsonArray asked = list(room, self ? "invited" : "applicants");
            JsonObject seat = seat(asked, target);
            boolean agree = r.getInt("opType", 0) == 1;
            String refused = !self && !isHost(r.user, room) ? NOT_HOST : seat == null ? (self ? "没有连麦邀请" : "该用户未申请连麦")
                    : agree && taken(room, seat.get("position").getAsInt()) ? "该麦位已有人" : null;
            if (refused != null) {
                return Store.fail(refused);
            }
            asked.remove(seat);
            if (agree) {
                list(room, "applicants").remove(seat(list(room, "applicants"), target));
                seat.addProperty("enableMicrophone", true);
                list(room, "connectedUsers").add(seat);
                notice(db, room, "22", "imUserId", target.replace("-", ""), "position", seat.get("position"), "onlines", onlines(list(room, "connectedUsers")));
            } else if (!self) {
                // the host refused the applicant (the invited member's own refusal just ends the invitation)
                notice(db, room, "21", "imUserId", target.replace("-", ""), "userName", r.user.get("nickName"));
            }
            JsonObject data = new JsonObject();
            data.add("position", seat.get("position"));
            return Store.ok("data", data);
        });
        // opType 1 turns the linked user's microphone on, 0 off, -1 takes the user off the seat
        s.route("connectmanage", r -> {
            JsonObject room = room(db, r.get("roomId"));
            int op = r.getInt("opType", 9);
            String refused = hostRefusal(r, room);
            JsonObject seat = refused == null ? seat(list(room, "connectedUsers"), r.get("accountId")) : null;
            if (refused != null || seat == null || op < -1 || op > 1) {
                return Store.fail(refused != null ? refused : seat == null ? "该用户未连麦" : "操作不存在");
            }
            if (op == -1) {
                list(room, "connectedUsers").remove(seat);
            } else {
                seat.addProperty("enableMicrophone", op == 1);
            }
            notice(db, room, op == -1 ? "26" : op == 1 ? "27" : "28", "imUserId", seat.get("userId").getAsString().replace("-", ""), "position", seat.get("position"));
            return Store.ok();
        });
        // the room's members but the caller (and, asked so, the linked ones), by keyword; userState 邀请 once invited
        s.route("onlineusers", r -> {
            JsonObject q = query(r);
            JsonObject room = room(db, q.has("roomId") ? q.get("roomId").getAsString() : null);
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
            }
            String keyword = q.has("keyword") ? q.get("keyword").getAsString() : "";
            boolean exceptLinked = q.has("exceptConnectedUser") && q.get("exceptConnectedUser").getAsInt() == 1;
            JsonArray rows = new JsonArray();
            for (JsonElement id : list(room, "members")) {
                String userId = id.getAsString();
                JsonObject row = userRow(db, userId);
                if (!id.equals(r.user.get("userId")) && !(exceptLinked && seat(list(room, "connectedUsers"), userId) != null)
                        && row.get("nickName").getAsString().contains(keyword)) {
                    row.addProperty("userState", seat(list(room, "invited"), userId) != null ? "邀请" : "在线");
                    rows.add(row);
                }
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("roominvite", r -> {
            JsonObject room = room(db, r.get("roomId"));
            String target = String.valueOf(r.get("accountId"));
            int position = r.getInt("position", 0);
            String refused = hostRefusal(r, room);
            refused = refused != null ? refused : allowConnection(room) == 0 ? "请先开启连麦"
                    : !list(room, "members").contains(new JsonPrimitive(target)) ? "该用户不在直播间"
                    : seat(list(room, "connectedUsers"), target) != null ? "该用户已在连麦中" : position < 1 || position > seats(room) ? "麦位不存在" : null;
            if (refused != null) {
                return Store.fail(refused);
            }
            list(room, "invited").remove(seat(list(room, "invited"), target));
            list(room, "invited").add(seatOf(target, position));
            notice(db, room, "23", "imUserId", target.replace("-", ""), "position", position);
            return Store.ok();
        });
    }

    /**
     * The other controls of the rooms: a contest judge's turn for the singer (turnType 5 a public judge of rtcRole 5,
     * 2 a tutor of rtcRole 2; once a singer), the host's muting, the receipt of a pushed message, and the courses
     * (the school's courses, by themeId = courseTypeId) an anchor puts on sale in the live room.
     */
    private static void registerRoomControls(BackendServer s, Store db) {
        s.route("teacherturn", r -> {
            JsonObject contest = null;
            for (JsonElement e : db.table("rtcRooms")) {
                contest = contest == null && e.getAsJsonObject().get("isLive").getAsBoolean() ? e.getAsJsonObject() : contest;
            }
            int type = r.getInt("turnType", 0);
            int role = r.user == null ? 0 : r.user.get("rtcRole").getAsInt();
            JsonObject turn = new JsonObject();
            turn.add("rtcRoom", contest == null ? null : contest.get("roomId"));
            turn.addProperty("singerRoomId", r.get("roomId"));
            turn.add("userId", r.user == null ? null : r.user.get("userId"));
            String refused = r.user == null ? NO_LOGIN : contest == null ? "暂无赛事直播" : role != type || role != 2 && role != 5 ? "您不是评委"
                    : db.table("teacherTurns").contains(turn) ? "您已为该选手转身" : null;
            if (refused != null) {
                return Store.fail(refused);
            }
            db.table("teacherTurns").add(turn);
            if (type == 5) {
                contest.addProperty("trunPublicReviewCnt", contest.get("trunPublicReviewCnt").getAsInt() + 1);
            } else {
                JsonObject tutor = new JsonObject();
                tutor.addProperty("roomId", r.get("teachRoomId"));
                tutor.addProperty("tutorName", r.get("teacherName"));
                contest.getAsJsonArray("returnTutor").add(tutor);
            }
            return Store.ok();
        });
        // userId: the user's IM id (the user id without its dashes)
        s.route("forbidsendmsg", r -> {
            JsonObject room = room(db, r.get("roomId"));
            JsonObject target = null;
            for (JsonElement e : db.table("users")) {
                target = e.getAsJsonObject().get("userId").getAsString().replace("-", "").equals(r.get("userId")) ? e.getAsJsonObject() : target;
            }
            String refused = hostRefusal(r, room);
            refused = refused != null ? refused : target == null ? "用户不存在" : isHost(target, room) ? "不能禁言主播或主持人" : null;
            if (refused != null) {
                return Store.fail(refused);
            }
            if (!list(room, "muted").contains(target.get("userId"))) {
                list(room, "muted").add(target.get("userId"));
            }
            return Store.ok();
        });
        s.route("msgreceived", r -> {
            String msgId = r.get("msgId");
            if (r.user == null || msgId == null || msgId.isEmpty()) {
                return Store.fail(r.user == null ? NO_LOGIN : "消息不存在");
            }
            JsonObject receipt = new JsonObject();
            receipt.addProperty("msgId", msgId);
            receipt.add("userId", r.user.get("userId"));
            if (!db.table("liveMsgReceipts").contains(receipt)) {
                db.table("liveMsgReceipts").add(receipt);
            }
            return Store.ok();
        });
        // the courses the anchor can put on sale (those not on sale in the anchor's live room yet), by keyword
        s.route("querygoods", r -> {
            if (r.user == null) {
                return Store.fail(NO_LOGIN);
            }
            JsonObject q = query(r);
            String keyword = q.has("keyword") ? q.get("keyword").getAsString() : "";
            JsonObject room = liveRoomOf(db, r.user.get("userId").getAsString());
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("courseTypes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("typeName").getAsString().contains(keyword) && (room == null || !list(room, "goods").contains(c.get("courseTypeId")))) {
                    rows.add(goodsRow(db, c, r.user));
                }
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("goodsmanage", r -> {
            JsonObject room = r.user == null ? null : liveRoomOf(db, r.user.get("userId").getAsString());
            JsonObject c = db.find("courseTypes", "courseTypeId", r.get("themeId"));
            boolean on = r.getInt("isOn", 0) == 1;
            String refused = r.user == null ? NO_LOGIN : room == null ? "没有正在进行的直播" : c == null ? "课程不存在"
                    : on == list(room, "goods").contains(c.get("courseTypeId")) ? (on ? "课程已在售" : "课程未在售") : null;
            if (refused != null) {
                return Store.fail(refused);
            }
            if (on) {
                list(room, "goods").add(c.get("courseTypeId"));
            } else {
                list(room, "goods").remove(c.get("courseTypeId"));
            }
            room.addProperty("onSale", list(room, "goods").size() > 0 ? 1 : 0);
            notice(db, room, on ? "30" : "31", "goodsCount", list(room, "goods").size());
            return Store.ok();
        });
        s.route("roomgoods", r -> {
            JsonObject q = query(r);
            JsonObject room = room(db, q.has("roomId") ? q.get("roomId").getAsString() : null);
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "直播间不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement id : list(room, "goods")) {
                rows.add(goodsRow(db, db.find("courseTypes", "courseTypeId", id.getAsString()), r.user));
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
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
        room.addProperty("startTime", System.currentTimeMillis());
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
                JsonObject info = new JsonObject();
                info.addProperty("hotString", room.get("hot").getAsString());
                info.addProperty("duration", room.has("startTime") ? (System.currentTimeMillis() - room.get("startTime").getAsLong()) / 1000 : 0);
                info.addProperty("userCount", String.valueOf(room.getAsJsonArray("members").size()));
                room.addProperty("isLive", false);
                room.add("members", new JsonArray());
                notice(db, room, "29", "liveInfo", info);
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
        o.add("accountName", anchor.get("nickName"));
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

    /** A live or contest room by its id, or null. */
    private static JsonObject room(Store db, String roomId) {
        JsonObject room = db.find("liveRooms", "roomId", roomId);
        return room == null ? db.find("rtcRooms", "roomId", roomId) : room;
    }

    /** The room's list of that name, made empty when the room has none yet. */
    private static JsonArray list(JsonObject room, String name) {
        if (!room.has(name)) {
            room.add(name, new JsonArray());
        }
        return room.getAsJsonArray(name);
    }

    /** The anchor's room that is live, or null. */
    private static JsonObject liveRoomOf(Store db, String anchorId) {
        for (JsonElement e : db.table("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("anchorId").getAsString().equals(anchorId) && room.get("isLive").getAsBoolean()) {
                return room;
            }
        }
        return null;
    }

    /** The room's anchor and the users of rtcRole 3 host a room. */
    private static boolean isHost(JsonObject user, JsonObject room) {
        return user.get("userId").equals(room.get("anchorId")) || user.get("rtcRole").getAsInt() == 3;
    }

    /** Why the caller may not use the host's controls of the room, or null. */
    private static String hostRefusal(BackendServer.Request r, JsonObject room) {
        return r.user == null ? NO_LOGIN : room == null ? "直播间不存在" : !isHost(r.user, room) ? NOT_HOST : null;
    }

    private static int allowConnection(JsonObject room) {
        return room.has("allowConnection") ? room.get("allowConnection").getAsInt() : 0;
    }

    /** The seats linked users may take: seat 1 alone when the room links one user, else four. */
    private static int seats(JsonObject room) {
        return allowConnection(room) == 1 ? 1 : 4;
    }

    /** Whether the seat is taken (when the room links one user: whether anyone is linked). */
    private static boolean taken(JsonObject room, int position) {
        for (JsonElement e : list(room, "connectedUsers")) {
            if (seats(room) == 1 || e.getAsJsonObject().get("position").getAsInt() == position) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject seatOf(String userId, int position) {
        JsonObject seat = new JsonObject();
        seat.addProperty("userId", userId);
        seat.addProperty("position", position);
        return seat;
    }

    /** The user's row in a list of seats, or null. */
    private static JsonObject seat(JsonArray seats, String userId) {
        for (JsonElement e : seats) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user as the link lists show one: id, IM id, name and picture. */
    private static JsonObject userRow(Store db, String userId) {
        JsonObject user = db.find("users", "userId", userId);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("imUserId", userId.replace("-", ""));
        row.add("nickName", user.get("nickName"));
        row.add("avatar", user.get("avatar"));
        return row;
    }

    /** A school course as the rooms' course lists show it (KclbListMoudle), paid or not by the user. */
    private static JsonObject goodsRow(Store db, JsonObject c, JsonObject user) {
        JsonObject row = new JsonObject();
        row.add("themeId", c.get("courseTypeId"));
        row.add("title", c.get("typeName"));
        row.add("cover", c.get("picture"));
        row.add("price", c.get("price"));
        row.add("orgPrice", c.get("orgPrice"));
        row.addProperty("isPaid", SchoolOps.paid(db, user.get("userId").getAsString(), c.get("courseTypeId").getAsString()));
        return row;
    }

    private static JsonObject query(BackendServer.Request r) {
        return r.param.has("query") ? r.param.getAsJsonObject("query") : new JsonObject();
    }

    /** The linked users of a list of seats as the notices give them: IM id and seat. */
    private static JsonArray onlines(JsonArray seats) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seats) {
            JsonObject o = new JsonObject();
            o.addProperty("imUserId", e.getAsJsonObject().get("userId").getAsString().replace("-", ""));
            o.add("position", e.getAsJsonObject().get("position"));
            out.add(o);
        }
        return out;
    }

    /** The server's notice of a change to the room's IM group (ImOps.notice), with the fields given as name, value. */
    private static void notice(Store db, JsonObject room, String type, Object... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            o.add((String) fields[i], GSON.toJsonTree(fields[i + 1]));
        }
        ImOps.notice(db, room, type, o);
    }

    /** Joins (in) or leaves the audience of a live or contest room. */
    private static JsonObject member(Store db, BackendServer.Request r, boolean in) {
        JsonObject room = room(db, r.get("roomId"));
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
