/*
 * Part of the backend stand-in (see BackendServer): the operations of singing reports, evaluation, teams, artists and teachers, badges, teen mode, wallet, orders, addresses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ScreensOps {

    private static final String[] ADDRESS_FIELDS = {"name", "mobilePhone", "province", "city", "area", "address"};

    private ScreensOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- shipping addresses ----
        s.op("我的收货地址", r -> r.user == null ? Store.fail("请先登录") : Store.resultTable(mine(db, "addresses", r)));
        s.op("添加收货地址", r -> {
            if (r.user == null) {
                return Store.fail("请先登录");
            }
            JsonObject a = new JsonObject();
            a.addProperty("addressId", db.newId("addresses"));
            a.addProperty("userId", uid(r));
            return saveAddress(db, a, r, true);
        });
        s.op("更新收货地址", r -> {
            JsonObject a = db.find("addresses", "addressId", r.get("addressId"));
            if (a == null || r.user == null || !uid(r).equals(a.get("userId").getAsString())) {
                return Store.fail("地址不存在");
            }
            return saveAddress(db, a, r, false);
        });
        // ---- teen mode: turning it off needs the guard password it was turned on with ----
        s.op("设置青少年模式", r -> {
            if (r.user == null) {
                return Store.fail("请先登录");
            }
            String pwd = r.get("teenagersPassword");
            JsonObject t = db.find("teenModes", "userId", uid(r));
            boolean on = t != null && t.get("isTeenagers").getAsInt() == 1;
            if (r.getInt("isTeenagers", 0) == 1) {
                if (on || pwd == null || !pwd.matches("\\d{4}")) {
                    return Store.fail(on ? "青少年模式已开启" : "请设置4位数字密码");
                }
                if (t == null) {
                    t = new JsonObject();
                    t.addProperty("userId", uid(r));
                    db.table("teenModes").add(t);
                }
                t.addProperty("isTeenagers", 1);
                t.addProperty("teenagersPassword", pwd);
            } else {
                if (!on || !t.get("teenagersPassword").getAsString().equals(pwd)) {
                    return Store.fail(on ? "密码错误" : "青少年模式未开启");
                }
                t.addProperty("isTeenagers", 0);
            }
            return Store.ok();
        });
        // ---- wallet: the star-coin bill and the money orders, newest first, by month ----
        s.op("账单列表", r -> r.user == null ? Store.fail("请先登录")
                : Store.resultTable(Store.page(byMonth(mine(db, "coinBills", r), null), r.getInt("page", 1), r.getInt("pageSize", 10))));
        s.route("orderlist", r -> {
            if (r.user == null) {
                return Store.fail("请先登录");
            }
            // status 0 lists every order, 1 the purchases, 2 the recharges
            String status = r.get("status");
            JsonObject data = new JsonObject();
            data.add("items", Store.page(byMonth(mine(db, "tradeOrders", r), "0".equals(status) ? null : status),
                    r.getInt("page", 1), r.getInt("limit", 10)));
            return Store.ok("data", data);
        });
        // ---- badges: each has copper/silver/gold levels; a reached badge is new until claimed ----
        s.route("apibadgelist", r -> {
            String account = r.get("accountId");
            boolean own = r.user != null && uid(r).equals(account);
            JsonArray out = new JsonArray();
            for (JsonElement e : db.table("badges")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                JsonObject p = progress(db, account, b.get("badgeId").getAsString());
                int done = p == null ? 0 : p.get("completedCount").getAsInt();
                boolean reached = done >= b.get("copperCount").getAsInt();
                boolean claimed = p != null && p.get("claimed").getAsBoolean();
                b.addProperty("completedCount", done);
                b.addProperty("isNew", own && reached && !claimed);
                b.addProperty("isGot", reached && (claimed || !own));
                String level = done >= b.get("goldCount").getAsInt() ? "gold" : done >= b.get("silverCount").getAsInt() ? "silver" : "copper";
                b.add("icon", b.get(level + "Icon"));
                b.add("iconLock", b.get("copperIconLock"));
                for (String d : new String[]{"copperGotDate", "silverGotDate", "goldGotDate"}) {
                    if (p != null && p.has(d)) {
                        b.add(d, p.get(d));
                    }
                }
                b.add("gotDate", b.get("copperGotDate"));
                out.add(b);
            }
            return Store.ok("data", out);
        });
        s.route("apibadgeget", r -> {
            JsonObject b = db.find("badges", "badgeId", r.get("badgeId"));
            JsonObject p = r.user == null || b == null ? null : progress(db, uid(r), r.get("badgeId"));
            if (p == null || p.get("claimed").getAsBoolean() || p.get("completedCount").getAsInt() < b.get("copperCount").getAsInt()) {
                return Store.fail("还不能领取这枚徽章");
            }
            p.addProperty("claimed", true);
            return Store.ok();
        });
        s.route("badgesharebyId", r -> {
            JsonObject b = db.find("badges", "badgeId", r.get("badgeId"));
            if (r.user == null || b == null) {
                return Store.fail("徽章不存在");
            }
            JsonObject d = new JsonObject();
            String text = r.user.get("nickName").getAsString() + "获得了" + b.get("badgeName").getAsString() + "徽章";
            d.add("shareId", b.get("badgeId"));
            d.addProperty("shareLink", "html/badge.html?id=" + b.get("badgeId").getAsString());
            d.add("xcxImg", b.get("copperIcon"));
            d.add("weiboImgUrl", b.get("copperIcon"));
            for (String k : new String[]{"xcxText", "weiboText", "pyqText", "wxTitle"}) {
                d.addProperty(k, text);
            }
            return Store.ok("data", d);
        });
        // ---- teams: four teams with their members; the works feed is the members' dynamics ----
        s.route("competitionteam", r -> {
            JsonArray teams = Operations.copy(db.table("teams"));
            for (JsonElement t : teams) {
                for (JsonElement m : t.getAsJsonObject().getAsJsonArray("singingContestants")) {
                    JsonObject member = m.getAsJsonObject();
                    member.add("teamName", t.getAsJsonObject().get("teamName"));
                    member.addProperty("isFollow", r.user != null && follows(db, uid(r), member.get("accountId").getAsString()));
                }
            }
            return Store.ok("data", teams);
        });
        s.op("AllActs_2021", r -> {
            JsonObject team = db.find("teams", "singerTeamId", r.get("teamId"));
            java.util.Set<String> members = new java.util.HashSet<>();
            for (JsonElement m : team == null ? new JsonArray() : team.getAsJsonArray("singingContestants")) {
                members.add(m.getAsJsonObject().get("accountId").getAsString());
            }
            return acts(db, r, members, r.get("actType"));
        });
        // ---- artists and teachers: profile, counts and media from the tables; dynamics; answered questions ----
        s.op("是否艺人", r -> {
            JsonObject row = new JsonObject();
            row.addProperty("isActor", db.find("artists", "accountId", r.get("AccountId")) != null);
            JsonArray rows = new JsonArray();
            rows.add(row);
            return Store.resultTable(rows);
        });
        s.op("查看艺人主页", r -> {
            JsonObject a = db.find("artists", "accountId", r.get("actId"));
            if (a == null) {
                return Store.fail("艺人不存在");
            }
            String id = a.get("accountId").getAsString();
            JsonObject row = new JsonObject();
            String[][] keys = {{"accountId", "AccountId"}, {"nickName", "NickName"}, {"avatar", "Avatar"}, {"resume", "Resume"}, {"isTeacher", "IsTeacher"}, {"teacherId", "TeacherId"}, {"badgeInfo", "BadgeInfo"}};
            for (String[] k : keys) {
                row.add(k[1], a.get(k[0]));
            }
            row.addProperty("IsFollow", r.user != null && follows(db, uid(r), id));
            int fans = 0;
            for (JsonElement e : db.table("follows")) {
                fans += id.equals(e.getAsJsonObject().get("flowAccountId").getAsString()) ? 1 : 0;
            }
            row.addProperty("FansCnt", fans);
            row.addProperty("ActCnt", byAccount(db.table("acts"), "AccountId", id).size());
            row.addProperty("QACnt", answered(db, id).size());
            row.add("Videos", media(db, id, "VIDEO"));
            row.add("MVs", media(db, id, "MV"));
            row.add("Audios", media(db, id, "AUDIO"));
            row.add("Courses", new JsonArray());
            JsonArray badges = new JsonArray();
            for (JsonElement e : byAccount(db.table("badgeProgress"), "userId", id)) {
                JsonObject b = db.find("badges", "badgeId", e.getAsJsonObject().get("badgeId").getAsString());
                if (e.getAsJsonObject().get("completedCount").getAsInt() >= b.get("copperCount").getAsInt()) {
                    JsonObject small = new JsonObject();
                    small.add("BadgeName", b.get("badgeName"));
                    small.add("SmallIcon", b.get("copperIcon"));
                    badges.add(small);
                }
            }
            JsonObject data = new JsonObject();
            JsonArray rows = new JsonArray();
            rows.add(row);
            data.add("ResultTable", rows);
            data.add("Badges2", badges);
            return Store.result(data);
        });
        s.op("PersonActs", r -> acts(db, r, java.util.Collections.singleton(r.get("AccId")), r.get("ActType")));
        s.route("actoranswer", r -> {
            JsonObject q = r.param.has("query") ? r.param.getAsJsonObject("query") : new JsonObject();
            JsonArray rows = new JsonArray();
            for (JsonObject t : answered(db, q.has("accountId") ? q.get("accountId").getAsString() : "")) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"topicId", "title", "topicType", "cover", "audioDuration", "createTime"}) {
                    row.add(k, t.get(k));
                }
                String content = t.get("content").getAsString();
                row.addProperty("partContent", content.length() > 40 ? content.substring(0, 40) + "…" : content);
                JsonObject asker = db.find("users", "userId", t.get("accountId").getAsString());
                row.add("nickName", asker == null ? null : asker.get("nickName"));
                row.add("avatar", asker == null ? null : asker.get("avatar"));
                row.addProperty("answer", true);
                int likes = 0;
                boolean liked = false;
                for (JsonElement e : db.table("qaLikes")) {
                    JsonObject l = e.getAsJsonObject();
                    if (t.get("topicId").equals(l.get("topicId"))) {
                        likes++;
                        liked |= r.user != null && uid(r).equals(l.get("userId").getAsString());
                    }
                }
                row.addProperty("likeCount", likes);
                row.addProperty("isLike", liked);
                rows.add(row);
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        // ---- song evaluation: songs, sing counts, a recording's evaluation scored from the uploaded file ----
        s.route("evaall", r -> {
            JsonObject q = r.param.has("query") ? r.param.getAsJsonObject("query") : new JsonObject();
            String keyword = q.has("keyword") ? q.get("keyword").getAsString() : "";
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("evaSongs")) {
                if (e.getAsJsonObject().get("songName").getAsString().contains(keyword)) {
                    rows.add(e);
                }
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.op("测评_记录歌曲演唱次数", r -> {
            JsonObject song = db.find("evaSongs", "evaId", r.get("evaId"));
            if (song == null) {
                return Store.fail("歌曲不存在");
            }
            song.addProperty("singCount", song.get("singCount").getAsInt() + 1);
            return Store.ok();
        });
        s.route("evaupload", r -> {
            JsonObject upload = db.find("uploads", "url", r.get("songUrl"));
            if (r.user == null || upload == null || db.find("evaSongs", "evaId", r.get("evaId")) == null) {
                return Store.fail("录音不存在");
            }
            // the score follows the length of what was sung: 1 point a second of 44.1 kHz 16-bit audio, at most 100
            JsonObject log = new JsonObject();
            log.addProperty("logId", db.newId("evaLogs"));
            log.addProperty("userId", uid(r));
            log.add("evaId", r.param.get("evaId"));
            log.addProperty("evaResult", String.valueOf(Math.min(100, upload.get("size").getAsLong() / 88200)));
            db.table("evaLogs").add(log);
            return Store.ok("data", log);
        });
        s.route("evareport", r -> {
            JsonObject log = db.find("evaLogs", "logId", r.get("logId"));
            return log == null ? Store.fail("报告不存在") : Store.ok("data", log);
        });
        // the report page the app opens once the evaluation is in
        s.route("evareportdetail.html", r -> {
            JsonObject log = db.find("evaLogs", "logId", r.get("id"));
            JsonObject song = log == null ? null : db.find("evaSongs", "evaId", log.get("evaId").getAsString());
            String body = song == null ? "<p>报告不存在</p>" : "<h1>" + song.get("songName").getAsString() + "</h1><p>得分："
                    + log.get("evaResult").getAsString() + "</p>";
            return BackendServer.page("演唱测评报告", body);
        });
        // ---- AI singing report: songs by kind and level, the singer card and reports from the reports table ----
        s.route("cpguides", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("cpSongs")) {
                if (e.getAsJsonObject().get("level").getAsInt() == 1) {
                    rows.add(e);
                }
            }
            return Store.ok("data", rows);
        });
        s.route("cpselect", r -> {
            int levels = 0;
            for (JsonElement e : db.table("cpSongs")) {
                if (e.getAsJsonObject().get("cpType").getAsString().equals(r.get("cpType"))) {
                    levels = Math.max(levels, e.getAsJsonObject().get("level").getAsInt());
                }
            }
            JsonArray rows = new JsonArray();
            for (int i = 0; i < levels; i++) {
                rows.add(new JsonObject());
            }
            return Store.ok("data", rows);
        });
        s.route("cpsongs", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("cpSongs")) {
                JsonObject song = e.getAsJsonObject();
                if (song.get("cpType").getAsString().equals(r.get("cpType")) && song.get("level").getAsInt() == r.getInt("level", 0)) {
                    rows.add(song);
                }
            }
            return Store.ok("data", rows);
        });
        s.route("singercard", r -> {
            if (r.user == null) {
                return Store.fail("请先登录");
            }
            // per kind: the highest level passed (60 points or more) and the best score
            String[][] kinds = {{"音准", "yinZhun"}, {"节奏", "jieZou"}, {"气息", "qiXi"}, {"高音", "gaoYin"}};
            JsonObject card = new JsonObject();
            int passed = 0;
            for (String[] k : kinds) {
                int level = 0;
                int best = 0;
                for (JsonElement e : mine(db, "cpReports", r)) {
                    JsonObject rep = e.getAsJsonObject();
                    if (k[0].equals(rep.get("cpType").getAsString())) {
                        best = Math.max(best, rep.get("score").getAsInt());
                        level = rep.get("score").getAsInt() >= 60 ? Math.max(level, rep.get("level").getAsInt()) : level;
                    }
                }
                card.addProperty(k[1], level);
                card.addProperty(k[1] + "Score", best);
                passed += level > 0 ? 1 : 0;
            }
            card.addProperty("titleImg", "files/singer-title-" + passed + ".png");
            return Store.ok("data", card);
        });
        s.route("cphistory", r -> {
            if (r.user == null) {
                return Store.fail("请先登录");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : mine(db, "cpReports", r)) {
                JsonObject rep = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String k : new String[]{"recordId", "poster", "name", "singer", "createTime", "level", "score"}) {
                    row.add(k, rep.get(k));
                }
                row.add("cptype", rep.get("cpType"));
                rows.add(row);
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        // the take uploaded to cloud storage is scored tone by tone: sung in the tone's time and, where it has one, at its pitch
        s.route("challenge", r -> {
            JsonObject song = db.find("cpSongs", "challengeId", r.get("challengeId"));
            SchoolOps.Wav take = SchoolOps.Wav.read(CloudOps.object(db, r.get("mp3")));
            if (r.user == null || song == null || take == null) {
                return Store.fail(r.user == null ? "请先登录" : song == null ? "挑战不存在" : "录音不存在");
            }
            JsonArray report = new JsonArray();
            int total = 0;
            int tones = 0;
            for (JsonElement p : song.getAsJsonObject("krcJson").getAsJsonObject("midi_lrc").getAsJsonArray("paragraph")) {
                for (JsonElement sentence : p.getAsJsonObject().getAsJsonArray("sentence")) {
                    JsonArray rows = new JsonArray();
                    StringBuilder words = new StringBuilder();
                    int sum = 0;
                    for (JsonElement t : sentence.getAsJsonObject().getAsJsonArray("tone")) {
                        JsonObject tone = t.getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.add("tone", tone.get("word"));
                        row.add("report", toneReport(take, tone));
                        rows.add(row);
                        words.append(tone.get("word").getAsString());
                        sum += row.getAsJsonObject("report").get("score").getAsInt();
                    }
                    int mean = rows.size() == 0 ? 0 : sum / rows.size();
                    JsonObject line = new JsonObject();
                    line.addProperty("sentence", words.toString());
                    line.addProperty("sentenceTitle", mean >= 80 ? "唱得很好" : mean >= 60 ? "还不错" : "需要练习");
                    line.addProperty("sentenceColor", mean >= 80 ? "green" : mean >= 60 ? "yellow" : "red");
                    line.add("tones", rows);
                    report.add(line);
                    total += sum;
                    tones += rows.size();
                }
            }
            JsonObject rep = new JsonObject();
            rep.addProperty("recordId", db.newId("cpReports"));
            rep.addProperty("userId", uid(r));
            for (String k : new String[]{"cpType", "level", "name", "singer", "poster"}) {
                rep.add(k, song.get(k));
            }
            rep.addProperty("score", tones == 0 ? 0 : total / tones);
            rep.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date()));
            rep.addProperty("sourceMp3Url", r.get("mp3"));
            rep.addProperty("duration", Math.round(take.samples.length / (double) take.rate));
            rep.add("report", report);
            db.table("cpReports").add(rep);
            JsonObject data = new JsonObject();
            data.add("reportId", rep.get("recordId"));
            return Store.ok("data", data);
        });
        s.route("cpreport", r -> {
            JsonObject rep = db.find("cpReports", "recordId", r.get("reportId"));
            if (r.user == null || rep == null || !uid(r).equals(rep.get("userId").getAsString())) {
                return Store.fail("报告不存在");
            }
            return Store.ok("data", rep);
        });
    }

    /**
     * One tone of the take: the share of its time (begin..end, seconds) sung out loud, times how
     * near the sung pitch is to the tone's (a MIDI note; an octave off counts as right, four
     * semitones off as nothing).
     */
    private static JsonObject toneReport(SchoolOps.Wav take, JsonObject tone) {
        int from = (int) (tone.get("begin").getAsDouble() * take.rate);
        int to = Math.min(take.samples.length, (int) (tone.get("end").getAsDouble() * take.rate));
        int step = take.rate / 100;
        int loud = 0;
        int frames = 0;
        for (int i = from; i + step <= to; i += step, frames++) {
            loud += SchoolOps.Voice.rms(take.samples, i, step) >= 0.05 ? 1 : 0;
        }
        double hz = from < to ? SchoolOps.Voice.pitch(take.samples, Math.max(from, (from + to) / 2 - 1024), take.rate) : 0;
        double off = 0;
        if (hz > 0 && tone.has("pitch")) {
            off = ((SchoolOps.Voice.midi(hz) - tone.get("pitch").getAsDouble()) % 12 + 18) % 12 - 6;
        }
        double sung = frames == 0 ? 0 : (double) loud / frames;
        JsonObject o = new JsonObject();
        o.addProperty("score", (int) Math.round(100 * sung * Math.max(0, 1 - Math.abs(off) / 4)));
        o.addProperty("yinZhun", sung == 0 ? "未唱" : off > 0.5 ? "偏高" : off < -0.5 ? "偏低" : "准");
        o.addProperty("yinZhunTitle", "音准");
        o.addProperty("yinZhunColor", sung == 0 ? "red" : Math.abs(off) > 0.5 ? "yellow" : "green");
        return o;
    }

    /** The follows other parts of the app keep (userId follows flowAccountId). */
    private static boolean follows(Store db, String userId, String accountId) {
        for (JsonElement e : db.table("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (userId.equals(f.get("userId").getAsString()) && accountId.equals(f.get("flowAccountId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray byAccount(JsonArray rows, String key, String id) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (id.equals(e.getAsJsonObject().get(key).getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The account's works of one media type, in the keys of the homepage's media lists. */
    private static JsonArray media(Store db, String id, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : byAccount(db.table("works"), "accountId", id)) {
            JsonObject w = e.getAsJsonObject();
            if (type.equals(w.get("mediaType").getAsString())) {
                JsonObject m = new JsonObject();
                for (String k : new String[]{"accountId", "songId", "songUrl", "songSnapshot", "songName", "mediaType", "turnCount", "totalCount"}) {
                    m.add(Character.toUpperCase(k.charAt(0)) + k.substring(1), w.get(k));
                }
                out.add(m);
            }
        }
        return out;
    }

    /** Questions the account has answered (a message of theirs on the topic), newest first. */
    private static java.util.List<JsonObject> answered(Store db, String id) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : db.table("qaTopics")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement m : db.table("qaMessages")) {
                if (t.get("topicId").equals(m.getAsJsonObject().get("topicId")) && id.equals(m.getAsJsonObject().get("accountId").getAsString())) {
                    out.add(t);
                    break;
                }
            }
        }
        out.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return out;
    }

    /**
     * A page of the dynamics of these accounts, newest first, as {result: {resultData: {A3}}}.
     * actType -1 (or none) is every kind, 3 the videos (short 0 and long 1), any other one kind.
     */
    private static Object acts(Store db, BackendServer.Request r, java.util.Set<String> accounts, String actType) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : db.table("acts")) {
            JsonObject a = e.getAsJsonObject();
            int type = a.get("ActType").getAsInt();
            boolean kind = actType == null || "-1".equals(actType) || ("3".equals(actType) ? type == 0 || type == 1 : actType.equals(String.valueOf(type)));
            if (kind && accounts.contains(a.get("AccountId").getAsString())) {
                JsonObject o = a.deepCopy();
                JsonObject who = db.find("artists", "accountId", a.get("AccountId").getAsString());
                who = who != null ? who : db.find("users", "userId", a.get("AccountId").getAsString());
                o.add("nickname", who == null ? null : who.get("nickName"));
                o.add("avatar", who == null ? null : who.get("avatar"));
                o.add("Badges", new JsonArray());
                o.add("CreateTime2", a.get("CreateTime"));  // the key one person's list reads
                list.add(o);
            }
        }
        list.sort((a, b) -> b.get("CreateTime").getAsString().compareTo(a.get("CreateTime").getAsString()));
        JsonArray rows = new JsonArray();
        list.forEach(rows::add);
        JsonObject data = new JsonObject();
        data.add("A3", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        return Store.result(data);
    }

    private static JsonObject progress(Store db, String userId, String badgeId) {
        for (JsonElement e : db.table("badgeProgress")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsString().equals(userId) && p.get("badgeId").getAsString().equals(badgeId)) {
                return p;
            }
        }
        return null;
    }

    /** Rows of the kind (all if null), newest first, each with the year and month of its orderTime. */
    static JsonArray byMonth(JsonArray rows, String kind) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (kind == null || kind.equals(o.get("kind").getAsString())) {
                String time = o.get("orderTime").getAsString();
                o.addProperty("invoiceYear", time.substring(0, 4));
                o.addProperty("invoiceMonth", Integer.parseInt(time.substring(5, 7)));
                list.add(o);
            }
        }
        list.sort((a, b) -> b.get("orderTime").getAsString().compareTo(a.get("orderTime").getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** Copies the fields of the call into the address; every field must be given. */
    private static Object saveAddress(Store db, JsonObject a, BackendServer.Request r, boolean add) {
        for (String f : ADDRESS_FIELDS) {
            String v = r.get(f);
            if (v == null || v.trim().isEmpty()) {
                return Store.fail("地址信息不完整");
            }
        }
        for (String f : ADDRESS_FIELDS) {
            a.addProperty(f, r.get(f));
        }
        if (add) {
            db.table("addresses").add(a);
        }
        return Store.ok();
    }

    static String uid(BackendServer.Request r) {
        return r.user.get("userId").getAsString();
    }

    /** The rows of the table that belong to the caller (by userId). */
    static JsonArray mine(Store db, String table, BackendServer.Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.table(table)) {
            if (uid(r).equals(e.getAsJsonObject().get("userId").getAsString())) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }
}
