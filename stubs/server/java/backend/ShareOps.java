/*
 * Part of the backend stand-in (see BackendServer): the share posters the app asks for before it opens
 * its share sheet. Each answers for what it shares, read from the store (a saved voice-test result, a
 * timbre take, an AI report, a duel room, a live room, a question, a lottery of share.json); the poster is
 * a file of the stand-in's own (files/poster-…png, made by FileOps). A lottery share is kept.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ShareOps {

    private static final String NO_LOGIN = "登录已失效，请重新登录";

    private ShareOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // a voice test's report: the user's last saved result of the test
        s.op("评测分享", r -> {
            JsonObject saved = null;
            for (JsonElement e : db.table("voiceScores")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(r.get("UserId")) && str(o, "AbilityType").equals(r.get("TestType"))) {
                    saved = o;
                }
            }
            JsonObject user = db.find("users", "userId", r.get("UserId"));
            if (saved == null || user == null) {
                return Store.fail("请先保存测评结果");
            }
            String id = str(user, "userId") + "-" + r.get("TestType");
            return table(poster("voice-" + id, id, str(user, "nickName") + "的测评得分：" + str(saved, "Score") + "分", str(user, "avatar"),
                    "html/downloadAPK.html?userId=" + str(user, "userId")));
        });
        // the timbre report: the singer the user's last take is most like
        s.op("音色相似度分享", r -> {
            JsonObject take = null;
            for (JsonElement e : db.table("voiceResults")) {
                JsonObject o = e.getAsJsonObject();
                if (r.user != null && str(o, "userId").equals(str(r.user, "userId")) && str(o, "type").equals("TimBre")) {
                    take = o;
                }
            }
            if (take == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "还没有测过音色");
            }
            String id = str(r.user, "userId");
            return table(poster("timbre-" + id, id, "我的声音像" + str(take, "singerName") + "，相似度" + take.get("value").getAsInt() + "%",
                    str(r.user, "avatar"), "html/downloadAPK.html?userId=" + id));
        });
        // the AI reports' history and one report
        s.op("CP_测评分享", r -> {
            if (r.user == null) {
                return Store.fail(NO_LOGIN);
            }
            String id = str(r.user, "userId");
            int reports = 0;
            for (JsonElement e : db.table("cpReports")) {
                reports += str(e.getAsJsonObject(), "userId").equals(id) ? 1 : 0;
            }
            return table(poster("cp-" + id, id, str(r.user, "nickName") + "的AI测评记录：" + reports + "次", str(r.user, "avatar"),
                    "html/downloadAPK.html?userId=" + id));
        });
        s.op("CP_测评结果分享", r -> {
            JsonObject rep = db.find("cpReports", "recordId", r.get("RecordId"));
            if (rep == null) {
                return Store.fail("报告不存在");
            }
            String id = str(rep, "recordId");
            return table(poster("cp-" + id, id, str(rep, "name") + " AI测评" + rep.get("score").getAsInt() + "分", str(rep, "poster"),
                    "html/downloadAPK.html?recordId=" + id));
        });
        // a duel's record
        s.op("斗歌参赛记录分享", r -> {
            JsonObject room = db.find("duelRooms", "DGRoomId", r.get("DGRoomId"));
            JsonObject user = room == null ? null : db.find("users", "userId", str(room, "userId"));
            if (user == null) {
                return Store.fail("房间不存在");
            }
            String id = str(room, "DGRoomId");
            String score = room.has("score") ? room.get("score").getAsInt() + "分" : "未完成";
            return table(poster("duel-" + id, id, str(user, "nickName") + "的斗歌战绩：" + score, str(user, "avatar"),
                    "html/downloadAPK.html?DGRoomId=" + id));
        });
        // a live room or the contest room, by roomid (直播分享) or by SongId (the live screens' posters)
        BackendServer.Handler live = r -> {
            String id = r.get("roomid") != null ? r.get("roomid") : r.get("SongId");
            JsonObject room = db.find("liveRooms", "roomId", id);
            JsonObject rtc = room == null ? db.find("rtcRooms", "roomId", id) : null;
            if (room == null && rtc == null) {
                return Store.fail("直播间不存在");
            }
            JsonObject row = poster("live-" + id, id, room != null ? str(room, "roomTitle") : str(rtc, "nickName"),
                    room != null ? str(room, "roomSnapshot") : str(rtc, "avatar"), "html/live.html?roomId=" + id);
            // AnonymousMoudle reads the shared id as songId
            row.addProperty("songId", id);
            return table(row);
        };
        s.op("直播分享", live);
        s.op("比赛直播海报生成", live);
        s.op("决赛海报生成", live);
        // the pages' common share (the task centre's invitation)
        s.op("commonShareAll", r -> {
            if (r.user == null) {
                return Store.fail(NO_LOGIN);
            }
            String id = str(r.user, "userId");
            return table(poster("invite-" + id, id, str(r.user, "nickName") + "邀请你一起唱歌", str(r.user, "avatar"), "html/invited.html?userId=" + id));
        });
        // a question (WdxqActivity)
        s.route("qashare", r -> {
            JsonObject topic = db.find("qaTopics", "topicId", r.get("topicId"));
            if (topic == null) {
                return Store.fail("问题不存在");
            }
            String id = str(topic, "topicId");
            String link = "html/downloadAPK.html?topicId=" + id;
            String image = "files/poster-qa-" + id + ".png";
            JsonObject d = new JsonObject();
            d.addProperty("shareId", id);
            d.addProperty("shareLink", link);
            d.addProperty("xcxPath", link);
            d.addProperty("xcxText", str(topic, "title"));
            d.addProperty("xcxImg", image);
            d.addProperty("weiboImgUrl", image);
            d.addProperty("weiboText", str(topic, "title"));
            d.addProperty("weiboLink", link);
            d.addProperty("pyqText", str(topic, "title"));
            d.addProperty("wxTitle", str(topic, "title"));
            d.addProperty("wxDesc", str(topic, "content"));
            d.addProperty("wxImg", image);
            d.addProperty("wxUrl", link);
            return Store.ok("data", d);
        });
        // a lottery page's share: kept as the user's share of the lottery, its id in the link
        s.route("lottery_share_add", r -> {
            JsonObject lottery = db.find("lotteries", "lotteryId", r.get("lotteryId"));
            if (r.user == null || lottery == null) {
                return Store.fail(r.user == null ? NO_LOGIN : "活动不存在");
            }
            JsonObject share = new JsonObject();
            share.addProperty("shareId", db.newId("lotteryShares"));
            share.addProperty("lotteryId", str(lottery, "lotteryId"));
            share.addProperty("userId", str(r.user, "userId"));
            db.table("lotteryShares").add(share);
            JsonObject d = new JsonObject();
            d.addProperty("shareImg", "files/poster-lottery-" + str(share, "shareId") + ".png");
            d.addProperty("shareId", str(share, "shareId"));
            d.addProperty("lotteryBanner", str(lottery, "banner"));
            d.addProperty("shareUrl", str(lottery, "page") + "&shareId=" + str(share, "shareId"));
            return Store.ok("data", d);
        });
    }

    /** A poster row as 短视频海报生成新 gives it, with the share's title. */
    private static JsonObject poster(String name, String shareId, String title, String cover, String link) {
        JsonObject row = new JsonObject();
        row.addProperty("resultUrl", "files/poster-" + name + ".png");
        row.addProperty("xcxCoverImg", cover);
        row.addProperty("shareLink", link);
        row.addProperty("shareId", shareId);
        row.addProperty("title", title);
        return row;
    }

    /** The gateway's answer of the one row. */
    private static JsonObject table(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return Store.resultTable(rows);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
