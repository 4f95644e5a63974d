/*
 * Part of the backend stand-in (see BackendServer): the operations of the home shell and the Main tab: short videos, gifts, the music player, search, web pages, the PK room.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class HomeOps {

    private HomeOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- home shell: the app configuration (the home screen's FAB, the Mine tab's buttons) ----
        s.op("APPCONFIG", r -> {
            JsonObject data = new JsonObject();
            data.add("FAB", Operations.copy(db.table("appFab")));
            data.add("MINEBTNS", Operations.copy(db.table("mineButtons")));
            return Store.result(data);
        });
        // the Main tab's notice banner: the notices this user has not been shown yet, kept as shown
        s.route("noticemsg", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            JsonArray unseen = filter(db.table("bannerNotices"), n -> !has(db, "bannerNoticeViews", uid(r), "noticeId", n.get("noticeId").getAsString()));
            JsonArray items = Store.page(unseen, r.getInt("page", 1), r.getInt("limit", 5));
            for (JsonElement e : items) {
                db.table("bannerNoticeViews").add(pair(uid(r), "noticeId", e.getAsJsonObject().get("noticeId").getAsString()));
            }
            JsonObject data = new JsonObject();
            data.add("items", items);
            data.addProperty("total", unseen.size());
            return Store.ok("data", data);
        });
        s.route("action_get", r -> {
            JsonObject action = db.find("actions", "id", r.get("id"));
            return action == null ? Store.fail("内容不存在") : Store.ok("data", action);
        });
        s.route("balance", r -> r.user == null ? Store.fail("登录已失效，请重新登录") : Store.ok("data", balanceOf(wallet(db, uid(r)))));
        s.route("songgift", r -> {
            boolean live = "live".equals(r.get("type"));
            return Store.ok("data", filter(db.table("gifts"), g -> g.get("live").getAsBoolean() == live));
        });
        // ---- short videos ----
        s.route("usersonglist", r -> videoPage(db, r, v -> true));
        s.route("singchinalist", r -> videoPage(db, r, v -> v.get("isSingChina").getAsInt() == 1));
        s.route("turnlist", r -> videoPage(db, r, v -> v.get("turnCount").getAsInt() > 0));
        s.route("userflow", r -> videoPage(db, r, v -> follows(db, uid(r), v.get("accountId").getAsString())));
        s.route("usersongturn", r -> {
            JsonObject v = db.find("shortVideos", "songId", r.get("songId"));
            if (r.user == null || v == null) {
                return Store.fail("作品不存在");
            }
            if (!has(db, "turns", uid(r), "songId", v.get("songId").getAsString())) {
                db.table("turns").add(pair(uid(r), "songId", v.get("songId").getAsString()));
                add(v, "turnCount", 1);
            }
            return Store.ok();
        });
        s.route("commentadd", r -> {
            JsonObject song = anySong(db, r.get("songId"));
            String text = r.get("comment");
            if (r.user == null || song == null || text == null || text.trim().isEmpty()) {
                return Store.fail("评论失败");
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", db.newId("comments"));
            c.addProperty("songId", song.get("songId").getAsString());
            c.addProperty("userId", uid(r));
            c.addProperty("comment", text);
            c.addProperty("time", r.getInt("time", 0));
            c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            c.add("likedBy", new JsonArray());
            db.table("comments").add(c);
            add(song, "commentCount", 1);
            return Store.ok("data", commentView(db, c, uid(r)));
        });
        s.route("commentget", r -> {
            JsonObject q = r.param.getAsJsonObject("query");
            String songId = q == null ? null : q.get("songId").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : db.table("comments")) {
                if (e.getAsJsonObject().get("songId").getAsString().equals(songId)) {
                    rows.add(0, commentView(db, e.getAsJsonObject(), uid(r)));
                }
            }
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            return Store.ok("data", Store.page(all, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("commentlike", r -> {
            JsonObject c = db.find("comments", "commentId", r.get("commentId"));
            if (r.user == null || c == null) {
                return Store.fail("评论不存在");
            }
            JsonArray likedBy = c.getAsJsonArray("likedBy");
            if (!likedBy.remove(r.user.get("userId"))) {
                likedBy.add(uid(r));
            }
            return Store.ok();
        });
        s.route("danmuget", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : db.table("comments")) {
                JsonObject c = e.getAsJsonObject();
                int t = c.get("time").getAsInt();
                if (c.get("songId").getAsString().equals(r.get("songId")) && t >= r.getInt("start", 0) && t <= r.getInt("end", 0)) {
                    JsonObject d = new JsonObject();
                    d.addProperty("time", t);
                    d.addProperty("comment", c.get("comment").getAsString());
                    d.addProperty("avatar", db.find("users", "userId", c.get("userId").getAsString()).get("avatar").getAsString());
                    out.add(d);
                }
            }
            return Store.ok("data", out);
        });
        s.route("ShareAdd", r -> {
            JsonObject song = anySong(db, r.get("objectId"));
            if (song != null) {
                add(song, "shareCount", 1);
            }
            return song == null ? Store.fail("作品不存在") : Store.ok();
        });
        s.route("dot", r -> {
            JsonObject song = anySong(db, r.get("songId"));
            if (song != null) {
                add(song, "listenCount", 1);
            }
            return Store.ok();
        });
        s.op("短视频海报生成新", r -> {
            JsonObject v = db.find("shortVideos", "songId", r.get("SongId"));
            if (v == null) {
                return Store.fail("作品不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("resultUrl", "files/poster-" + v.get("songId").getAsString() + ".png");
            row.addProperty("xcxCoverImg", v.get("songSnapshot").getAsString());
            row.addProperty("shareLink", "html/downloadAPK.html?songId=" + v.get("songId").getAsString());
            row.addProperty("shareId", v.get("songId").getAsString());
            JsonArray rows = new JsonArray();
            rows.add(row);
            return Store.resultTable(rows);
        });
        // ---- gifts and recharge ----
        s.route("vote_gift", r -> {
            JsonObject song = anySong(db, r.get("songId"));
            JsonObject refused = giveGift(db, r, db.find("gifts", "id", r.get("id")), song, r.getInt("count", 0));
            if (refused != null) {
                return refused;
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalCountString", String.valueOf(song.get("totalCount").getAsInt()));
            data.add("balance", balanceOf(wallet(db, uid(r))));
            JsonObject o = coded(200, "ok");
            o.add("data", data);
            return o;
        });
        // ---- the pages' gift panel (android.showGiftView): the work gifts, a free one counted from the stars ----
        s.route("taxx_gift", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : filter(db.table("gifts"), g -> !g.get("live").getAsBoolean())) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                boolean free = Double.parseDouble(o.get("coins").getAsString()) == 0;
                o.addProperty("giftType", free ? 2 : 0);
                o.addProperty("count", free ? wallet(db, uid(r)).get("vot").getAsInt() : 0);
                rows.add(o);
            }
            return Store.ok("data", rows);
        });
        s.route("taxx_balance", r -> r.user == null ? Store.fail("登录已失效，请重新登录") : Store.ok("data", balanceOf(wallet(db, uid(r)))));
        s.route("taxx_sendgift", r -> {
            JsonObject refused = giveGift(db, r, db.find("gifts", "id", r.get("giftId")), anySong(db, r.get("songId")), r.getInt("count", 0));
            if (refused != null) {
                return refused;
            }
            JsonObject o = coded(200, "ok");
            o.add("data", balanceOf(wallet(db, uid(r))));
            return o;
        });
        // ---- tasks: a video watched to its end (FullVideoActivity) ----
        s.route("tasklisten", r -> {
            JsonObject song = anySong(db, r.get("songId"));
            if (r.user == null || song == null) {
                return Store.fail("作品不存在");
            }
            add(song, "listenCount", 1);
            JsonObject listen = pair(uid(r), "songId", song.get("songId").getAsString());
            listen.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            db.table("listens").add(listen);
            return completeTask(db, r, "LISTEN");
        });
        s.route("taskcompleted", r -> completeTask(db, r, r.get("Code")));
        s.route("coinsadd", r -> {
            int count = r.getInt("count", 0);
            int payType = r.getInt("payType", 0);
            if (r.user == null || count <= 0 || (payType != 3 && payType != 4)) {
                return Store.fail("下单失败");
            }
            JsonObject order = pair(uid(r), "orderNo", db.newId("orders"));
            order.addProperty("count", count);
            order.addProperty("payType", payType);
            order.addProperty("paid", false);
            db.table("orders").add(order);
            // No payment provider here: the order info carries no real signature, so no payment can complete.
            JsonObject info = new JsonObject();
            info.addProperty("appid", r.get("appId"));
            info.addProperty("partnerid", "");
            info.addProperty("prepayid", order.get("orderNo").getAsString());
            info.addProperty("noncestr", "");
            info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.addProperty("sign", "");
            JsonObject payData = new JsonObject();
            payData.addProperty("orderInfo", payType == 3 ? info.toString() : "out_trade_no=" + order.get("orderNo").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", order.get("orderNo").getAsString());
            data.add("payData", payData);
            return Store.ok("data", data);
        });
        s.route("query", r -> {
            JsonObject order = db.find("orders", "orderNo", r.get("orderNo"));
            if (r.user == null || order == null || !order.get("userId").getAsString().equals(uid(r))) {
                return coded(404, "订单不存在");
            }
            JsonObject o = order.get("paid").getAsBoolean() ? coded(200, "已支付") : coded(201, "订单未支付");
            o.add("data", balanceOf(wallet(db, uid(r))));
            return o;
        });
        // ---- music player and search ----
        s.route("songget", r -> {
            JsonObject song = anySong(db, r.get("songId"));
            return song == null ? Store.fail("歌曲不存在") : Store.ok("data", song);
        });
        s.op("playerSongDetail", r -> {
            JsonObject song = db.find("songs", "songId", r.get("SongId"));
            JsonArray rows = new JsonArray();
            if (song != null) {
                JsonObject o = song.deepCopy();
                JsonObject author = db.find("users", "userId", song.get("accountId").getAsString());
                o.addProperty("nickName", author.get("nickName").getAsString());
                o.addProperty("isFlow", follows(db, uid(r), song.get("accountId").getAsString()) ? 1 : 0);
                rows.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("SONG", rows);
            return Store.result(data);
        });
        s.op("播放器音乐分享", r -> {
            JsonObject song = db.find("songs", "songId", r.get("SongId"));
            JsonArray rows = new JsonArray();
            if (song != null) {
                JsonObject row = new JsonObject();
                row.addProperty("resultUrl", "files/poster-" + song.get("songId").getAsString() + ".png");
                row.addProperty("title", song.get("songName").getAsString());
                row.addProperty("shareId", song.get("songId").getAsString());
                row.addProperty("shareLink", "html/downloadAPK.html?songId=" + song.get("songId").getAsString());
                rows.add(row);
            }
            return Store.resultTable(rows);
        });
        s.route("usersongsearch", r -> {
            String word = r.get("keywords") == null ? "" : r.get("keywords");
            int type = r.getInt("type", 0);
            int page = r.getInt("pageIndex", 1);
            int size = r.getInt("pageSize", 10);
            String account = r.get("accountId");
            String first = r.get("songId");
            JsonObject data = new JsonObject();
            if (type == 0 || type == 1) {
                JsonArray users = new JsonArray();
                for (JsonElement e : db.table("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (!u.get("nickName").getAsString().isEmpty() && u.get("nickName").getAsString().contains(word)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("accountId", u.get("userId").getAsString());
                        o.addProperty("nickName", u.get("nickName").getAsString());
                        o.addProperty("avatar", u.get("avatar").getAsString());
                        int votes = 0;
                        for (JsonElement v : filter(db.table("shortVideos"), v -> v.get("accountId").equals(u.get("userId")))) {
                            votes += v.getAsJsonObject().get("totalCount").getAsInt();
                        }
                        o.addProperty("totalVote", votes);
                        o.addProperty("isFlowed", follows(db, uid(r), u.get("userId").getAsString()) ? 1 : 0);
                        users.add(o);
                    }
                }
                data.add("users", Store.page(users, page, size));
            }
            if (type == 0 || type == 2) {
                // one singer's videos when an account is given; the video asked for comes first, a work (a message names one) too
                List<JsonObject> videos = new ArrayList<>();
                JsonArray pool = Operations.copy(db.table("shortVideos"));
                JsonObject work = db.find("works", "songId", first);
                if (work != null) {
                    pool.add(work);
                }
                for (JsonElement e : filter(pool, v -> v.get("songName").getAsString().contains(word)
                        && (account == null || account.isEmpty() || v.get("accountId").getAsString().equals(account)))) {
                    JsonObject v = videoView(db, e.getAsJsonObject(), uid(r));
                    videos.add(v.get("songId").getAsString().equals(first) ? 0 : videos.size(), v);
                }
                JsonArray all = new JsonArray();
                videos.forEach(all::add);
                data.add("shotVideos", Store.page(all, page, size));
            }
            if (type == 0 || type == 3) {
                JsonArray songs = new JsonArray();
                for (JsonElement e : filter(db.table("songs"), v -> v.get("songName").getAsString().contains(word))) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("nickName", db.find("users", "userId", o.get("accountId").getAsString()).get("nickName").getAsString());
                    songs.add(o);
                }
                data.add("songs", Store.page(songs, page, size));
            }
            return Store.ok("data", data);
        });
        // one account's works of a media type (PeopleVideoListActivity), the one asked for first
        s.route("usersongsearch2", r -> {
            JsonObject q = r.param.has("query") ? r.param.getAsJsonObject("query") : new JsonObject();
            String first = q.has("songId") ? q.get("songId").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : filter(db.table("works"), w -> q.has("accountId") && w.get("accountId").getAsString().equals(q.get("accountId").getAsString())
                    && (!q.has("mediaType") || w.get("mediaType").getAsString().equals(q.get("mediaType").getAsString())))) {
                JsonObject w = e.getAsJsonObject();
                JsonObject o = videoView(db, w, uid(r));
                o.addProperty("isTurned", w.get("isTurned").getAsBoolean());
                o.addProperty("flowed", follows(db, uid(r), w.get("accountId").getAsString()));
                rows.add(w.get("songId").getAsString().equals(first) ? 0 : rows.size(), o);
            }
            JsonArray all = new JsonArray();
            rows.forEach(all::add);
            return Store.ok("data", Store.page(all, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        // ---- artists zone: artists are the anchors and teachers ----
        BackendServer.Handler artists = r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : filter(db.table("users"), u -> u.get("isAnchor").getAsBoolean() || u.get("isTeacher").getAsBoolean())) {
                JsonObject u = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("accountId", u.get("userId").getAsString());
                o.addProperty("nickName", u.get("nickName").getAsString());
                o.addProperty("avatar", u.get("avatar").getAsString());
                o.addProperty("isFollow", follows(db, uid(r), u.get("userId").getAsString()));
                rows.add(o);
            }
            return Store.resultTable(Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        };
        s.op("艺人_首页艺人", artists);
        s.op("艺人_艺人列表", artists);
        s.op("艺人_Banner", r -> Store.resultTable(db.table("artistBanners")));
        s.op("艺人_首页歌曲", r -> {
            List<JsonObject> songs = new ArrayList<>();
            for (JsonElement e : db.table("songs")) {
                JsonObject song = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("SongId", song.get("songId").getAsString());
                o.addProperty("SongName", song.get("songName").getAsString());
                o.addProperty("SongSnapshot", song.get("songSnapshot").getAsString());
                o.addProperty("SongUrl", song.get("songUrl").getAsString());
                o.addProperty("NickName", db.find("users", "userId", song.get("accountId").getAsString()).get("nickName").getAsString());
                o.addProperty("TotalCount", song.get("totalCount").getAsInt());
                o.addProperty("IsSingChina", song.get("isSingChina").getAsInt());
                // where a song that is not on the app can be heard instead
                o.add("ExtPlatform", song.has("extPlatform") ? song.get("extPlatform") : new JsonArray());
                songs.add(o);
            }
            if ("hot".equals(r.get("sortType"))) {
                songs.sort((a, b) -> b.get("TotalCount").getAsInt() - a.get("TotalCount").getAsInt());
            }
            JsonArray all = new JsonArray();
            songs.forEach(all::add);
            JsonObject data = new JsonObject();
            data.add("ResultTable", Store.page(all, r.getInt("page", 1), r.getInt("pageSize", 6)));
            return Store.result(data);
        });
        s.op("艺人_首页动态", r -> {
            JsonArray posts = new JsonArray();
            for (JsonElement e : db.table("artistPosts")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                JsonObject author = db.find("users", "userId", o.get("AccountId").getAsString());
                o.addProperty("nickname", author.get("nickName").getAsString());
                o.addProperty("avatar", author.get("avatar").getAsString());
                posts.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("A3", Store.page(posts, r.getInt("page", 1), r.getInt("pageSize", 10)));
            return Store.result(data);
        });
        // ---- good songs and contest entry ----
        s.op("好歌", r -> {
            JsonArray good = new JsonArray();
            for (JsonElement e : filter(db.table("songs"), v -> v.get("isSingChina").getAsInt() == 1)) {
                JsonObject o = new JsonObject();
                JsonObject song = e.getAsJsonObject();
                o.addProperty("songId", song.get("songId").getAsString());
                o.addProperty("songName", song.get("songName").getAsString());
                o.addProperty("avatar", song.get("songSnapshot").getAsString());
                o.addProperty("nickName", db.find("users", "userId", song.get("accountId").getAsString()).get("nickName").getAsString());
                good.add(o);
            }
            JsonObject data = new JsonObject();
            // pages are counted from 0 here
            data.add("songs", Store.page(good, r.getInt("page", 0) + 1, r.getInt("pagesize", 10)));
            return Store.result(data);
        });
        // the accompaniments of a contest (ChooseMusicActivity)
        s.route("getClassicByCmpId", r -> Store.ok("data", filter(db.table("classics"), c -> c.get("CompetitionId").getAsString().equals(r.get("cmpid")))));
        s.op("海选入口判断", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            JsonObject row = new JsonObject();
            row.addProperty("isregist", db.find("contestEntries", "userId", uid(r)) == null ? 0 : 1);
            JsonArray rows = new JsonArray();
            rows.add(row);
            JsonObject data = new JsonObject();
            data.add("RESULTS", rows);
            return Store.result(data);
        });
        // ---- duel-sing PK room: the page opens a room, the upload is scored, the result compares ----
        s.route("duelSong.html", r -> {
            JsonObject user = db.userByToken(r.get("token"));
            if (user == null) {
                return "<html><body><p>请先登录</p></body></html>".getBytes(StandardCharsets.UTF_8);
            }
            JsonObject mine = db.table("duelSongs").get(0).getAsJsonObject();
            JsonObject theirs = db.table("duelSongs").get(1).getAsJsonObject();
            JsonObject room = pair(user.get("userId").getAsString(), "DGRoomId", db.newId("duelRooms"));
            room.addProperty("opponentId", theirs.get("singerId").getAsString());
            room.addProperty("opponentScore", theirs.get("voiceScore").getAsInt());
            db.table("duelRooms").add(room);
            JsonArray rows = new JsonArray();
            rows.add(duelRow(db, room, user, mine));
            rows.add(duelRow(db, room, db.find("users", "userId", theirs.get("singerId").getAsString()), theirs));
            String info = BackendServer.full(Store.resultTable(rows), r.base).toString().replace("</", "<\\/");
            return ("<html><head><title>斗歌</title><script>var room = " + info + ";</script></head><body>"
                    + "<button onclick=\"android.enterPKRoom(JSON.stringify(room))\">开始斗歌</button></body></html>").getBytes(StandardCharsets.UTF_8);
        });
        s.op("斗歌分享二维码", r -> {
            JsonObject share = new JsonObject();
            share.addProperty("qrcode", "files/qr-" + r.get("DGRoomId") + ".png");
            share.addProperty("xcxpic", "files/duel-share.png");
            JsonArray rows = new JsonArray();
            rows.add(share);
            JsonObject data = new JsonObject();
            data.add("share", rows);
            return Store.result(data);
        });
        s.route("dg_pk_upload", r -> {
            byte[] wav = part(r, "file");
            JsonObject room = db.find("duelRooms", "DGRoomId", text(part(r, "roomId")));
            if (r.user == null || room == null || wav == null || wav.length <= 44) {
                return Store.fail("上传失败");
            }
            // 8-bit unsigned mono at 44100 Hz: score grows with the sung length and the loudness
            long loud = 0;
            for (int i = 44; i < wav.length; i++) {
                loud += Math.abs((wav[i] & 0xff) - 128);
            }
            double seconds = (wav.length - 44) / 44100.0;
            int score = (int) Math.min(100, 40 + Math.min(30, seconds * 10) + Math.min(30, loud / (wav.length - 44.0)));
            room.addProperty("score", score);
            return Store.ok();
        });
        s.route("dgroomresult", r -> {
            JsonObject room = db.find("duelRooms", "DGRoomId", r.get("id"));
            if (r.user == null || room == null) {
                return Store.fail("房间不存在");
            }
            int mine = room.has("score") ? room.get("score").getAsInt() : 0;
            boolean won = mine >= room.get("opponentScore").getAsInt();
            room.addProperty("won", won);
            int wins = 0;
            int points = 0;
            for (JsonElement e : filter(db.table("duelRooms"), d -> d.get("userId").getAsString().equals(uid(r)) && d.has("won"))) {
                wins += e.getAsJsonObject().get("won").getAsBoolean() ? 1 : 0;
                points += e.getAsJsonObject().get("won").getAsBoolean() ? 10 : 2;
            }
            JsonArray data = new JsonArray();
            data.add(duelResult(mine, won ? wins : 0, won ? "+10" : "+2", 5 - filter(db.table("duelRooms"), d -> d.get("userId").getAsString().equals(uid(r))).size(), points, r.user));
            data.add(duelResult(room.get("opponentScore").getAsInt(), 0, "0", 0, 0, db.find("users", "userId", room.get("opponentId").getAsString())));
            return Store.ok("data", data);
        });
        s.route("dgroomleft", r -> {
            JsonObject room = db.find("duelRooms", "DGRoomId", r.get("id"));
            if (room != null) {
                room.addProperty("left", true);
            }
            return room == null ? Store.fail("房间不存在") : Store.ok();
        });
        // ---- web pages the app opens (html/<name>.html) ----
        for (JsonElement e : db.table("pages")) {
            String name = e.getAsJsonObject().get("name").getAsString();
            s.route(name + ".html", r -> {
                JsonObject page = db.find("pages", "name", name);
                // a page with no content of its own is a plain page that names it
                String title = page.has("title") ? page.get("title").getAsString() : name;
                // the data's own paths in a page (after a quote) as full addresses, as the answers give them
                return page.has("html") ? page.get("html").getAsString().replaceAll("([\"'])(files|html)/", "$1" + r.base + "$2/").getBytes(StandardCharsets.UTF_8)
                        : BackendServer.page(title, "<h1>" + title + "</h1>");
            });
        }
    }

    private static JsonObject duelRow(Store db, JsonObject room, JsonObject user, JsonObject song) {
        JsonObject o = song.deepCopy();
        o.remove("singerId");
        o.remove("voiceScore");
        o.addProperty("DGRoomId", room.get("DGRoomId").getAsString());
        o.addProperty("nickName", user.get("nickName").getAsString());
        o.addProperty("avatar", user.get("avatar").getAsString());
        o.addProperty("totalScore", 0);
        return o;
    }

    private static JsonObject duelResult(int score, int winCount, String pkScore, int lifeLimit, int totalScore, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("score", score);
        o.addProperty("winCount", winCount);
        o.addProperty("hasCouponBuff", 0);
        o.addProperty("pkScore", pkScore);
        o.addProperty("lifeLimit", Math.max(0, lifeLimit));
        o.addProperty("totalScore", String.valueOf(totalScore));
        o.addProperty("avatar", user.get("avatar").getAsString());
        return o;
    }

    /** The content of one part of a multipart/form-data upload, or null. */
    private static byte[] part(BackendServer.Request r, String name) {
        byte[] body = r.body;
        String head = new String(body, StandardCharsets.ISO_8859_1);
        int line = head.indexOf("\r\n");
        if (!head.startsWith("--") || line < 0) {
            return null;
        }
        String boundary = head.substring(0, line);
        int at = head.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        int start = head.indexOf("\r\n\r\n", at) + 4;
        int end = head.indexOf("\r\n" + boundary, start);
        return java.util.Arrays.copyOfRange(body, start, end);
    }

    private static String text(byte[] part) {
        return part == null ? null : new String(part, StandardCharsets.UTF_8);
    }

    private static String uid(BackendServer.Request r) {
        return r.user == null ? "" : r.user.get("userId").getAsString();
    }

    /** Whether the user follows the account (the follows table, written by MineOps' userflow_Add). */
    static boolean follows(Store db, String userId, String accountId) {
        return has(db, "follows", userId, "flowAccountId", accountId);
    }

    private static boolean has(Store db, String table, String userId, String key, String value) {
        return find(db.table(table), userId, key, value) != null;
    }

    private static JsonObject find(JsonArray rows, String userId, String key, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(userId) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject pair(String userId, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty(key, value);
        return o;
    }

    private static void add(JsonObject row, String key, int delta) {
        row.addProperty(key, (row.has(key) ? row.get(key).getAsInt() : 0) + delta);
    }

    private static JsonArray filter(JsonArray rows, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** A short video, a song of the music player or a programme (its comments and danmaku), by id. */
    private static JsonObject anySong(Store db, String songId) {
        JsonObject v = db.find("shortVideos", "songId", songId);
        v = v != null ? v : db.find("songs", "songId", songId);
        return v != null ? v : db.find("vip_programmes", "songId", songId);
    }

    /** The user's star coins and stars; a user with no wallet row gets an empty one. */
    static JsonObject wallet(Store db, String userId) {
        JsonObject w = db.find("wallets", "userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("balance", 0);
            w.addProperty("vot", 0);
            db.table("wallets").add(w);
        }
        return w;
    }

    /**
     * Pays count of the gift from the user's wallet (stars for a free gift, star coins else) and records the vote
     * and its popularity on the song; null when given, else the refusal (code 100: not enough).
     */
    private static JsonObject giveGift(Store db, BackendServer.Request r, JsonObject gift, JsonObject song, int count) {
        if (r.user == null || gift == null || song == null || count <= 0) {
            return coded(400, "赠送失败");
        }
        JsonObject w = wallet(db, uid(r));
        double coins = Double.parseDouble(gift.get("coins").getAsString()) * count;
        if (coins == 0 ? w.get("vot").getAsInt() < count : w.get("balance").getAsDouble() < coins) {
            return coded(100, coins == 0 ? "小星星不够了" : "星币余额不足");
        }
        if (coins == 0) {
            add(w, "vot", -count);
        } else {
            w.addProperty("balance", w.get("balance").getAsDouble() - coins);
        }
        add(song, "totalCount", gift.get("hot").getAsInt() * count);
        JsonObject vote = pair(uid(r), "songId", song.get("songId").getAsString());
        vote.addProperty("giftId", gift.get("id").getAsString());
        vote.addProperty("count", count);
        db.table("votes").add(vote);
        return null;
    }

    /** Credits the user the task's stars (table tasks), once a day (kept in taskCredits). */
    private static JsonObject completeTask(Store db, BackendServer.Request r, String code) {
        JsonObject task = db.find("tasks", "code", code);
        if (r.user == null || task == null) {
            return Store.fail("任务不存在");
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (filter(db.table("taskCredits"), c -> c.get("userId").getAsString().equals(uid(r)) && c.get("code").getAsString().equals(code)
                && c.get("day").getAsString().equals(day)).size() > 0) {
            return Store.fail("今日任务已完成");
        }
        JsonObject credit = pair(uid(r), "code", code);
        credit.addProperty("day", day);
        credit.addProperty("vot", task.get("vot").getAsInt());
        db.table("taskCredits").add(credit);
        add(wallet(db, uid(r)), "vot", task.get("vot").getAsInt());
        return Store.ok();
    }

    private static JsonObject balanceOf(JsonObject wallet) {
        JsonObject o = new JsonObject();
        o.addProperty("vot", wallet.get("vot").getAsInt());
        o.addProperty("balance", String.format(Locale.ROOT, "%.2f", wallet.get("balance").getAsDouble()));
        return o;
    }

    private static JsonObject coded(int code, String message) {
        JsonObject o = code == 200 ? Store.ok() : Store.fail(message);
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** A short video as the lists show it to this user: followed / turned flags and count strings. */
    private static JsonObject videoView(Store db, JsonObject v, String userId) {
        JsonObject o = v.deepCopy();
        JsonObject author = db.find("users", "userId", v.get("accountId").getAsString());
        o.addProperty("nickName", author.get("nickName").getAsString());
        o.addProperty("avatar", author.get("avatar").getAsString());
        o.addProperty("isFlowed", follows(db, userId, v.get("accountId").getAsString()) ? 1 : 0);
        o.addProperty("isTurned", has(db, "turns", userId, "songId", v.get("songId").getAsString()) ? 1 : 0);
        o.addProperty("trunCountString", String.valueOf(v.get("turnCount").getAsInt()));
        o.addProperty("totalCountString", String.valueOf(v.get("totalCount").getAsInt()));
        return o;
    }

    /** One page of the short videos that pass the filter, in the table's order. */
    private static JsonObject videoPage(Store db, BackendServer.Request r, Predicate<JsonObject> keep) {
        if (r.user == null) {
            return Store.fail("登录已失效，请重新登录");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : filter(db.table("shortVideos"), keep)) {
            all.add(videoView(db, e.getAsJsonObject(), uid(r)));
        }
        int page = r.getInt("pageIndex", 1);
        int size = r.getInt("pageSize", 10);
        JsonObject data = new JsonObject();
        data.addProperty("currentPage", page);
        data.addProperty("pageSize", size);
        data.addProperty("totalItems", all.size());
        data.addProperty("totalPage", (all.size() + size - 1) / Math.max(1, size));
        data.add("items", Store.page(all, page, size));
        return Store.ok("data", data);
    }

    private static JsonObject commentView(Store db, JsonObject c, String userId) {
        JsonObject author = db.find("users", "userId", c.get("userId").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("commentId", c.get("commentId").getAsString());
        o.addProperty("comment", c.get("comment").getAsString());
        o.addProperty("createTime", c.get("createTime").getAsString());
        o.addProperty("nickName", author.get("nickName").getAsString());
        o.addProperty("avatar", author.get("avatar").getAsString());
        o.addProperty("level", 0);
        o.addProperty("avatarBorder", "");
        JsonArray likedBy = c.getAsJsonArray("likedBy");
        o.addProperty("likedCount", likedBy.size());
        o.addProperty("liked", likedBy.contains(new com.google.gson.JsonPrimitive(userId)));
        return o;
    }
}
