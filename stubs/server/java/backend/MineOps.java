/*
 * Part of the backend stand-in (see BackendServer): the operations of the Mine tab: dashboard, profile, homepages, works, fans, messages, gifts, settings, market.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class MineOps {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Interaction kinds of the unread counts, in the app's row order (4 fans, 5 private letters, 8 notices are counted apart). */
    private static final String[] COUNTED = {"FOLLOW_POST", "COMMENT", "LIKE", "TURN", null, null, "FREE_GIFT", "RMB_GIFT", null};

    private MineOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- dashboard ----
        s.route("mineBanner", signedIn(r -> db.table("mineBanners").size() == 0 ? Store.fail("暂无活动")
                : Store.ok("data", db.table("mineBanners").get(0).deepCopy())));
        s.op("查看他人主页", signedIn(r -> {
            // an empty ActId asks for the page of the user that the token names (the app's own, before it knows its id)
            JsonObject u = r.get("ActId") == null || r.get("ActId").isEmpty() ? r.user : user(db, r.get("ActId"));
            JsonArray info = new JsonArray();
            if (u != null) {
                info.add(profile(db, u, id(r.user)));
            }
            JsonObject d = new JsonObject();
            d.add("UserInfo", info);
            d.add("Badges", new JsonArray());
            d.add("Courses", new JsonArray());
            return Store.result(d);
        }));
        s.op("艺人分享图", signedIn(r -> {
            JsonObject u = user(db, r.get("ActId"));
            JsonArray rows = new JsonArray();
            if (u != null) {
                JsonObject row = new JsonObject();
                row.addProperty("resultUrl", "files/poster-user-" + id(u) + ".png");
                row.addProperty("title", str(u, "nickName"));
                row.addProperty("shareId", id(u));
                row.addProperty("shareLink", "html/downloadAPK.html?userId=" + id(u));
                rows.add(row);
            }
            return Store.resultTable(rows);
        }));
        // teacherInfo and 获取指定课程包 (the course package card) are SchoolOps' (teachers, courseTypes).
        s.op("我的已购", signedIn(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : rows(db, "coursePurchases", o -> is(o, "userId", id(r.user)))) {
                JsonObject pack = db.find("courseTypes", "courseTypeId", str(p, "courseTypeId"));
                JsonObject row = new JsonObject();
                row.addProperty("courseTypeId", str(p, "courseTypeId"));
                row.addProperty("typeName", pack == null ? "" : str(pack, "typeName"));
                row.addProperty("picture", pack == null ? "" : str(pack, "picture"));
                row.addProperty("orderTime", str(p, "orderTime"));
                row.add("payType", p.get("amount"));
                out.add(row);
            }
            return Store.resultTable(out);
        }));
        // ---- profile ----
        s.route("nikeorresume", signedIn(r -> {
            for (String key : new String[]{"nickName", "resume", "accountName"}) {
                if (r.get(key) != null) {
                    r.user.addProperty(key, r.get(key));
                }
            }
            return Store.ok();
        }));
        // ---- homepages, follows (table follows: userId follows flowAccountId), works ----
        s.route("userflow_Add", signedIn(r -> {
            String me = id(r.user);
            String other = r.get("flowAccountId");
            if (user(db, other) == null) {
                return Store.fail("用户不存在");
            }
            if (me.equals(other)) {
                return Store.fail("不能关注自己");
            }
            if (follow(db, me, other) == null) {
                JsonObject f = new JsonObject();
                f.addProperty("userId", me);
                f.addProperty("flowAccountId", other);
                f.addProperty("createTime", now());
                f.addProperty("isRead", false);
                db.table("follows").add(f);
            }
            return Store.ok();
        }));
        s.route("userflow_cancle", signedIn(r -> {
            JsonObject f = follow(db, id(r.user), r.get("flowAccountId"));
            if (f != null) {
                db.table("follows").remove(f);
            }
            return Store.ok();
        }));
        s.route("getFlows", signedIn(r -> followList(db, r, true)));
        s.route("getFans", signedIn(r -> followList(db, r, false)));
        s.route("apisongsearch", signedIn(r -> {
            JsonObject q = r.param.has("query") ? r.param.getAsJsonObject("query") : new JsonObject();
            String type = str(q, "mediaType");
            JsonArray out = new JsonArray();
            for (JsonObject w : newest(rows(db, "works", o -> is(o, "accountId", str(q, "accountId")) && (type == null || is(o, "mediaType", type))), "createTime")) {
                JsonObject o = w.deepCopy();
                JsonObject owner = user(db, str(w, "accountId"));
                o.addProperty("nickName", owner == null ? "" : str(owner, "nickName"));
                o.addProperty("trunCountString", str(w, "turnCount"));
                o.addProperty("totalCountString", str(w, "totalCount"));
                o.add("extPlatform", new JsonArray());
                out.add(o);
            }
            return Store.ok("data", Store.page(out, r.getInt("page", 1), r.getInt("pageSize", 10)));
        }));
        s.route("delmulti", signedIn(r -> {
            String text = new String(r.body, StandardCharsets.UTF_8).trim();
            JsonElement body = text.startsWith("[") ? JsonParser.parseString(text) : new JsonArray();
            int deleted = 0;
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject w = db.find("works", "songId", str(e.getAsJsonObject(), "songId"));
                if (w != null && is(w, "accountId", id(r.user))) {
                    db.table("works").remove(w);
                    deleted++;
                }
            }
            return deleted == 0 ? Store.fail("没有可删除的作品") : Store.ok();
        }));
        s.route("longvideolist", signedIn(r -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : newest(rows(db, "longVideos", o -> is(o, "accountId", r.get("AccId"))), "createTime")) {
                out.add(v.deepCopy());
            }
            return Store.ok("data", Store.page(out, r.getInt("pageIndex", 1), r.getInt("pageSize", 10)));
        }));
        // ---- private messages ----
        s.op("消息通知_发送私信", signedIn(r -> {
            String me = id(r.user);
            String to = r.get("ReceiverAccountId");
            String msg = r.get("Msg");
            if (user(db, to) == null) {
                return sendResult(0, "用户不存在");
            }
            if (msg == null || msg.trim().isEmpty()) {
                return sendResult(0, "消息不能为空");
            }
            if (blocks(db, to, me) != null) {
                return sendResult(0, "对方已将你拉黑，无法发送私信");
            }
            JsonObject m = new JsonObject();
            m.addProperty("senderId", me);
            m.addProperty("receiverId", to);
            m.addProperty("message", msg);
            m.addProperty("sendTime", now());
            m.addProperty("isRead", false);
            db.table("privateMessages").add(m);
            return sendResult(1, "发送成功");
        }));
        s.op("消息通知_查看指定私信回话", signedIn(r -> {
            String me = id(r.user);
            String other = r.get("ReceiverAccountId");
            List<JsonObject> talk = newest(rows(db, "privateMessages", m -> is(m, "senderId", me) && is(m, "receiverId", other)
                    || is(m, "senderId", other) && is(m, "receiverId", me)), "sendTime");
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(array(talk), r.getInt("page", 1), r.getInt("pageSize", 10))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject sender = user(db, str(m, "senderId"));
                JsonObject row = new JsonObject();
                row.addProperty("senderAccountId", str(m, "senderId"));
                row.addProperty("senderAvatar", sender == null ? "" : str(sender, "avatar"));
                row.addProperty("message", str(m, "message"));
                row.addProperty("sendTime", str(m, "sendTime"));
                out.add(row);
            }
            for (JsonObject m : talk) {
                if (is(m, "receiverId", me)) {
                    m.addProperty("isRead", true);
                }
            }
            JsonObject black = new JsonObject();
            black.addProperty("isBlack", blocks(db, me, other) == null ? 0 : 1);
            JsonArray blackTable = new JsonArray();
            blackTable.add(black);
            JsonObject d = new JsonObject();
            d.add("resultTable", out);
            d.add("blackTable", blackTable);
            return Store.result(d);
        }));
        s.op("消息通知_私信拉黑或释放", signedIn(r -> {
            String me = id(r.user);
            String other = r.get("BlackAccountId");
            JsonObject b = blocks(db, me, other);
            if ("block".equals(r.get("Type"))) {
                if (b == null) {
                    b = new JsonObject();
                    b.addProperty("accountId", me);
                    b.addProperty("blackAccountId", other);
                    db.table("messageBlocks").add(b);
                }
            } else if ("release".equals(r.get("Type"))) {
                db.table("messageBlocks").remove(b);
            } else {
                return Store.fail("未知操作");
            }
            return Store.ok();
        }));
        s.op("消息通知_私信列表", signedIn(r -> {
            String me = id(r.user);
            Map<String, JsonObject> talks = new LinkedHashMap<>();
            for (JsonObject m : newest(rows(db, "privateMessages", m -> is(m, "senderId", me) || is(m, "receiverId", me)), "sendTime")) {
                String other = is(m, "senderId", me) ? str(m, "receiverId") : str(m, "senderId");
                JsonObject talk = talks.get(other);
                if (talk == null) {
                    JsonObject u = user(db, other);
                    talk = new JsonObject();
                    talk.addProperty("accountId", other);
                    talk.addProperty("nickName", u == null ? "" : str(u, "nickName"));
                    talk.addProperty("avatar", u == null ? "" : str(u, "avatar"));
                    talk.addProperty("message", str(m, "message"));
                    talk.addProperty("sendTime", str(m, "sendTime"));
                    talk.addProperty("cnt", 0);
                    talks.put(other, talk);
                }
                if (is(m, "receiverId", me) && !m.get("isRead").getAsBoolean()) {
                    talk.addProperty("cnt", talk.get("cnt").getAsInt() + 1);
                }
            }
            return Store.resultTable(Store.page(array(new ArrayList<>(talks.values())), r.getInt("page", 1), r.getInt("pageSize", 10)));
        }));
        // ---- message centre ----
        s.op("消息通知_通知列表", signedIn(r -> Store.resultTable(Store.page(array(newest(rows(db, "notices", o -> true), "createTime")),
                r.getInt("page", 1), r.getInt("limit", 10)))));
        s.route("lotteryread", signedIn(r -> {
            if (db.find("notices", "messageId", r.get("id")) == null) {
                return Store.fail("消息不存在");
            }
            if (rows(db, "noticeReads", o -> is(o, "messageId", r.get("id")) && is(o, "accountId", id(r.user))).isEmpty()) {
                JsonObject read = new JsonObject();
                read.addProperty("messageId", r.get("id"));
                read.addProperty("accountId", id(r.user));
                db.table("noticeReads").add(read);
            }
            return Store.ok();
        }));
        s.op("消息通知_查看指定类型消息", signedIn(r -> Store.resultTable(interactions(db, r, r.get("msgType"), false))));
        s.op("消息通知_关注列表", signedIn(r -> Store.resultTable(interactions(db, r, "FOLLOW_POST", true))));
        s.op("消息通知_查看粉丝列表", signedIn(r -> {
            String me = id(r.user);
            List<JsonObject> fans = newest(rows(db, "follows", o -> is(o, "flowAccountId", me)), "createTime");
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.page(array(fans), r.getInt("page", 1), r.getInt("pageSize", 10))) {
                JsonObject f = e.getAsJsonObject();
                JsonObject u = user(db, str(f, "userId"));
                JsonObject row = new JsonObject();
                row.addProperty("accountId", str(f, "userId"));
                row.addProperty("nickName", u == null ? "" : str(u, "nickName"));
                row.addProperty("avatar", u == null ? "" : str(u, "avatar"));
                row.addProperty("createTime", str(f, "createTime"));
                row.addProperty("isFollow", follow(db, me, str(f, "userId")) == null ? 0 : 1);
                out.add(row);
                f.addProperty("isRead", true);
            }
            return Store.resultTable(out);
        }));
        s.op("消息通知_查看所有通知未读数量", signedIn(r -> {
            String me = id(r.user);
            JsonArray out = new JsonArray();
            for (int i = 0; i < COUNTED.length; i++) {
                final String type = COUNTED[i];
                int cnt;
                if (type != null) {
                    cnt = rows(db, "interactions", o -> is(o, "receiverId", me) && is(o, "type", type) && !o.get("isRead").getAsBoolean()).size();
                } else if (i == 4) {
                    cnt = rows(db, "follows", o -> is(o, "flowAccountId", me) && !o.get("isRead").getAsBoolean()).size();
                } else if (i == 5) {
                    cnt = rows(db, "privateMessages", o -> is(o, "receiverId", me) && !o.get("isRead").getAsBoolean()).size();
                } else {
                    cnt = db.table("notices").size() - rows(db, "noticeReads", o -> is(o, "accountId", me)).size();
                }
                JsonObject row = new JsonObject();
                row.addProperty("cnt", cnt);
                out.add(row);
            }
            return Store.resultTable(out);
        }));
        // ---- gifts ----
        s.route("myvotelist", signedIn(r -> gifts(db, r, "receiverId", "senderId")));
        s.route("mysendvotelist", signedIn(r -> gifts(db, r, "senderId", "receiverId")));
        // ---- settings, market ----
        s.op("注销账号", signedIn(r -> {
            db.table("users").remove(r.user);
            db.logout(r.token);
            return Store.ok();
        }));
        s.route("yflogin", signedIn(r -> {
            JsonObject d = new JsonObject();
            d.addProperty("loginUrl", "html/MARKETMAIN.html?shopUser=" + id(r.user));
            return Store.ok("data", d);
        }));
    }

    private static BackendServer.Handler signedIn(BackendServer.Handler h) {
        return r -> r.user == null ? Store.fail("登录已失效，请重新登录") : h.handle(r);
    }

    /** A user's account id (the user id when the record has no separate account id). */
    static String id(JsonObject u) {
        return u.has("accountId") ? str(u, "accountId") : str(u, "userId");
    }

    static JsonObject user(Store db, String id) {
        JsonObject u = id == null ? null : db.find("users", "accountId", id);
        return u != null || id == null ? u : db.find("users", "userId", id);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean is(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static List<JsonObject> rows(Store db, String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.table(table)) {
            if (p.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Newest first: later rows before earlier ones, then by the time field. */
    private static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, timeKey))).reversed());
        return rows;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static JsonObject follow(Store db, String from, String to) {
        List<JsonObject> f = rows(db, "follows", o -> is(o, "userId", from) && is(o, "flowAccountId", to));
        return f.isEmpty() ? null : f.get(0);
    }

    /** The row by which the user blocked the other, or null. */
    private static JsonObject blocks(Store db, String user, String other) {
        List<JsonObject> b = rows(db, "messageBlocks", o -> is(o, "accountId", user) && is(o, "blackAccountId", other));
        return b.isEmpty() ? null : b.get(0);
    }

    /** A user's homepage header as the viewer sees it; purchases, tasks and coupons only on one's own. */
    private static JsonObject profile(Store db, JsonObject u, String viewer) {
        String uid = id(u);
        boolean self = uid.equals(viewer);
        List<JsonObject> works = rows(db, "works", o -> is(o, "accountId", uid));
        int votes = 0;
        for (JsonObject w : works) {
            votes += w.get("totalCount").getAsInt();
        }
        JsonObject o = new JsonObject();
        o.addProperty("AccountId", uid);
        o.addProperty("NickName", str(u, "nickName"));
        o.addProperty("Avatar", str(u, "avatar"));
        o.addProperty("Resume", str(u, "resume"));
        o.addProperty("FansCnt", rows(db, "follows", f -> is(f, "flowAccountId", uid)).size());
        o.addProperty("FollowCnt", rows(db, "follows", f -> is(f, "userId", uid)).size());
        o.addProperty("IsFlow", follow(db, viewer, uid) == null ? 0 : 1);
        o.addProperty("SongCount", works.size());
        o.addProperty("TotalVote", votes);
        o.addProperty("BuyCnt", self ? rows(db, "coursePurchases", p -> is(p, "userId", uid)).size() : 0);
        o.addProperty("TaskCnt", self ? rows(db, "userTasks", t -> is(t, "userId", uid) && !t.get("done").getAsBoolean()).size() : 0);
        o.addProperty("CouponCnt", self ? rows(db, "coupons", c -> is(c, "userId", uid) && !c.get("used").getAsBoolean()).size() : 0);
        return o;
    }

    private static JsonObject followList(Store db, BackendServer.Request r, boolean following) {
        JsonArray items = new JsonArray();
        for (JsonObject f : newest(rows(db, "follows", o -> is(o, following ? "userId" : "flowAccountId", id(r.user))), "createTime")) {
            JsonObject other = user(db, str(f, following ? "flowAccountId" : "userId"));
            if (other != null) {
                JsonObject it = new JsonObject();
                it.addProperty("accountId", str(f, "userId"));
                it.addProperty("flowAccountId", str(f, "flowAccountId"));
                it.addProperty("nickName", str(other, "nickName"));
                it.addProperty("avatar", str(other, "avatar"));
                it.addProperty("resume", str(other, "resume"));
                items.add(it);
            }
        }
        JsonObject d = new JsonObject();
        d.add("items", Store.page(items, r.getInt("page", 1), r.getInt("limit", 10)));
        d.addProperty("total", items.size());
        return Store.ok("data", d);
    }

    /** One page of the user's interaction messages of a kind, newest first; the page is read once listed. */
    private static JsonArray interactions(Store db, BackendServer.Request r, String type, boolean followPosts) {
        List<JsonObject> list = newest(rows(db, "interactions", o -> is(o, "receiverId", id(r.user)) && is(o, "type", type)), "sendTime");
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.page(array(list), r.getInt("page", 1), r.getInt("pageSize", 10))) {
            JsonObject m = e.getAsJsonObject();
            JsonObject sender = user(db, str(m, "senderId"));
            String avatar = sender == null ? "" : str(sender, "avatar");
            String name = sender == null ? "" : str(sender, "nickName");
            boolean read = m.get("isRead").getAsBoolean();
            JsonObject row = new JsonObject();
            if (followPosts) {
                row.addProperty("accountId", str(m, "senderId"));
                row.addProperty("avatar", avatar);
                row.addProperty("nickName", name);
                row.addProperty("imgUrl", str(m, "msgImg"));
                row.addProperty("PText", str(m, "msgContent"));
                row.addProperty("isRead", read ? 1 : 0);
            } else {
                row.addProperty("eventId", str(m, "eventId"));
                row.addProperty("senderAvatar", avatar);
                row.addProperty("senderNickName", name);
                row.addProperty("msgImg", str(m, "msgImg"));
                row.addProperty("msgContent", str(m, "msgContent"));
                row.addProperty("msgTargetContent", str(m, "msgTargetContent"));
                row.addProperty("isRead", read);
            }
            row.addProperty("sendTime", str(m, "sendTime"));
            out.add(row);
            m.addProperty("isRead", true);
        }
        return out;
    }

    /** Gift records where the user is in the mine column, with the other party's name and avatar. */
    private static JsonObject gifts(Store db, BackendServer.Request r, String mine, String theirs) {
        JsonArray items = new JsonArray();
        for (JsonObject g : newest(rows(db, "giftRecords", o -> is(o, mine, id(r.user))), "logTime")) {
            JsonObject other = user(db, str(g, theirs));
            JsonObject it = new JsonObject();
            it.addProperty("avatar", other == null ? "" : str(other, "avatar"));
            it.addProperty("nickName", other == null ? "" : str(other, "nickName"));
            it.addProperty("giftName", str(g, "giftName"));
            it.addProperty("voteCount", str(g, "voteCount"));
            it.addProperty("effectiveCount", g.get("effectiveCount").getAsInt());
            it.addProperty("logTime", str(g, "logTime"));
            it.addProperty("img", str(g, "img"));
            items.add(it);
        }
        JsonObject d = new JsonObject();
        d.add("items", Store.page(items, r.getInt("pageIndex", 1), r.getInt("pageSize", 10)));
        return Store.ok("data", d);
    }

    private static JsonObject sendResult(int success, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("success", success);
        row.addProperty("message", message);
        JsonArray t = new JsonArray();
        t.add(row);
        return Store.resultTable(t);
    }
}
