/*
 * Part of the backend stand-in (see BackendServer): the operations of karaoke with a score and KTV rooms.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class KtvOps {

    private KtvOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- karaoke: library, one song, saving a take's score, publishing it ----
        s.op("K歌精选", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("ksongs")) {
                if (e.getAsJsonObject().get("featured").getAsBoolean()) {
                    rows.add(songRow(e.getAsJsonObject()));
                }
            }
            return Store.resultTable(rows);
        });
        s.op("K歌搜索曲库", r -> {
            String key = r.get("keyword") == null ? "" : r.get("keyword").trim().toLowerCase();
            JsonArray albums = new JsonArray();
            for (JsonElement e : db.table("kalbums")) {
                if (text(e, "album").toLowerCase().contains(key)) {
                    albums.add(e.deepCopy());
                }
            }
            JsonArray songs = new JsonArray();
            for (JsonElement e : db.table("ksongs")) {
                if ((text(e, "songName") + "\n" + text(e, "author") + "\n" + text(e, "album")).toLowerCase().contains(key)) {
                    songs.add(songRow(e.getAsJsonObject()));
                }
            }
            JsonObject o = Store.resultTable(albums);
            o.getAsJsonObject("result").getAsJsonObject("resultData").add("resultTable2", songs);
            return o;
        });
        s.op("K歌获取指定歌曲", r -> {
            JsonObject song = db.find("ksongs", "songId", r.get("songId"));
            if (song == null) {
                return Store.fail("歌曲不存在");
            }
            JsonObject row = new JsonObject();
            row.addProperty("title", text(song, "songName"));
            row.addProperty("author", text(song, "author"));
            row.add("minFreq", song.get("minFreq"));
            row.add("baseFreqs", song.get("baseFreqs"));
            row.add("KRC", song.get("KRC"));
            row.addProperty("acc", file(s, song, "_acc.mp3"));
            row.addProperty("songUrl", file(s, song, ".mp3"));
            JsonArray rows = new JsonArray();
            rows.add(row);
            return Store.resultTable(rows);
        });
        s.route("saveks", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            JsonObject song = db.find("ksongs", "songId", r.get("songId"));
            if (song == null || r.get("songUrl") == null) {
                return Store.fail("歌曲不存在");
            }
            int score = Math.max(0, r.getInt("score", 0));
            // The share of the song's other takes that scored lower, in percent.
            int others = 0;
            int lower = 0;
            for (JsonElement e : db.table("ktakes")) {
                if (text(e, "songId").equals(text(song, "songId"))) {
                    others++;
                    lower += e.getAsJsonObject().get("score").getAsInt() < score ? 1 : 0;
                }
            }
            JsonObject take = new JsonObject();
            take.addProperty("id", db.newId("ktakes"));
            take.addProperty("accountId", text(r.user, "userId"));
            take.addProperty("songId", text(song, "songId"));
            take.addProperty("score", score);
            take.addProperty("songUrl", r.get("songUrl"));
            take.addProperty("published", false);
            db.table("ktakes").add(take);
            song.addProperty("singCount", song.get("singCount").getAsInt() + 1);
            JsonObject data = new JsonObject();
            data.add("songId", take.get("id"));
            data.addProperty("win", String.valueOf(others == 0 ? 0 : lower * 100 / others));
            return Store.ok("data", data);
        });
        s.op("K歌发布歌曲", r -> {
            JsonObject take = db.find("ktakes", "id", r.get("songId"));
            if (r.user == null || take == null || !text(take, "accountId").equals(text(r.user, "userId"))) {
                return Store.fail("作品不存在");
            }
            take.addProperty("published", true);
            return Store.ok();
        });
        s.op("VIP_K歌节目列表", r -> Store.resultTable(Operations.copy(db.table("kprograms"))));
        s.op("VIP_K歌节目歌曲列表", r -> {
            JsonObject program = db.find("kprograms", "id", r.get("Programid"));
            JsonArray rows = new JsonArray();
            if (program != null) {
                JsonArray list = new JsonArray();
                for (JsonElement id : program.getAsJsonArray("songIds")) {
                    JsonObject song = db.find("ksongs", "songId", id.getAsString());
                    JsonObject item = new JsonObject();
                    item.add("SongId", song.get("songId"));
                    item.add("SongName", song.get("songName"));
                    item.add("Author", song.get("author"));
                    item.add("SongSnapshot", song.get("songCoverImage"));
                    list.add(item);
                }
                JsonObject row = program.deepCopy();
                row.add("songList", list);
                rows.add(row);
            }
            JsonObject o = Store.resultTable(new JsonArray());
            o.getAsJsonObject("result").getAsJsonObject("resultData").add("ResultTable", rows);
            return o;
        });
        // uploadfile (recordings and room covers) is SchoolOps' one upload for every caller.
        // Song files: "<code>.mp3" is a tone as long as the song (WAV data), "<code>.xml" its lyrics.
        s.route("ktvfile", r -> {
            String id = String.valueOf(r.get("id"));
            String code = id.replaceAll("(_acc)?\\.(mp3|xml)$", "");
            JsonObject song = db.find("ktvSongs", "songCode", code);
            song = song != null ? song : db.find("ksongs", "songId", code);
            if (song == null || id.endsWith(".xml") && !song.has("lyrics")) {
                return Store.fail("文件不存在");
            }
            return id.endsWith(".xml") ? lyricsXml(song) : tone(song.get("seconds").getAsInt());
        });
        // The crash reporter's uploads (MyApplication points it here): taken and dropped. Unanswered,
        // it retries after SystemClock.sleep(10 s+), which moves a test's clock on by as much.
        s.route("bugly", r -> new byte[0]);
        // ---- KTV rooms ----
        s.route("ktvlist", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("ktvRooms")) {
                JsonObject room = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("roomId", room.get("roomId"));
                row.add("roomTitle", room.get("roomTitle"));
                row.add("cover", room.get("cover"));
                row.addProperty("userCount", room.getAsJsonArray("members").size());
                rows.add(row);
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("ktvcreate", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            String me = text(r.user, "userId");
            JsonObject room = new JsonObject();
            room.addProperty("roomId", db.newId("ktvRooms"));
            room.addProperty("roomTitle", r.get("roomTitle"));
            room.addProperty("cover", r.get("cover"));
            room.addProperty("ownerId", me);
            room.add("members", ids(me));
            room.add("mic", ids(me));
            db.table("ktvRooms").add(room);
            return Store.ok("data", roomInfo(db, room, me));
        });
        s.route("ktvjoin", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            if (r.user == null || room == null) {
                return Store.fail(r.user == null ? "登录已失效，请重新登录" : "歌房已关闭");
            }
            String me = text(r.user, "userId");
            addId(room.getAsJsonArray("members"), me);
            return Store.ok("data", roomInfo(db, room, me));
        });
        s.route("ktvexit", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            if (r.user == null || room == null) {
                return Store.fail("歌房已关闭");
            }
            String me = text(r.user, "userId");
            if (text(room, "ownerId").equals(me)) {
                // The owner's leaving closes the room.
                db.table("ktvRooms").remove(room);
                clearQueue(db, room, null);
            } else {
                room.getAsJsonArray("members").remove(new JsonPrimitive(me));
                leaveMic(db, room, me);
            }
            return Store.ok();
        });
        s.route("roomusers", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            return room == null ? Store.fail("歌房已关闭") : Store.ok("data", micUsers(db, room));
        });
        s.route("ktvmicdown", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            String who = String.valueOf(r.get("accountId"));
            if (r.user == null || room == null) {
                return Store.fail("歌房已关闭");
            }
            String me = text(r.user, "userId");
            if (who.equals(text(room, "ownerId")) || !(me.equals(who) || me.equals(text(room, "ownerId")))) {
                return Store.fail("无权下麦");
            }
            leaveMic(db, room, who);
            return Store.ok("data", micUsers(db, room));
        });
        s.route("ktvsearch", r -> {
            String key = r.get("keywords") == null ? "" : r.get("keywords").trim().toLowerCase();
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("ktvSongs")) {
                if ((text(e, "name") + "\n" + text(e, "singer")).toLowerCase().contains(key)) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"songCode", "name", "singer", "poster"}) {
                        row.add(k, e.getAsJsonObject().get(k));
                    }
                    row.add("id", row.get("songCode"));
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("items", Store.page(rows, r.getInt("page", 1), r.getInt("limit", 10)));
            return Store.ok("data", data);
        });
        s.route("ktvsongchoose", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            JsonObject song = db.find("ktvSongs", "songCode", r.get("songCode"));
            if (r.user == null || room == null || song == null) {
                return Store.fail(room == null ? "歌房已关闭" : "歌曲不存在");
            }
            String me = text(r.user, "userId");
            if (!room.getAsJsonArray("mic").contains(new JsonPrimitive(me))
                    && room.getAsJsonArray("mic").size() >= 8) {
                return Store.fail("麦位已满");
            }
            // Choosing a song takes a place on the mic.
            addId(room.getAsJsonArray("mic"), me);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", db.newId("ktvQueue"));
            entry.addProperty("roomId", text(room, "roomId"));
            entry.add("songCode", song.get("songCode"));
            entry.addProperty("accountId", me);
            entry.addProperty("singing", false);
            db.table("ktvQueue").add(entry);
            return Store.ok("data", queue(db, room));
        });
        s.route("ktvroomsongs", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            return room == null ? Store.fail("歌房已关闭") : Store.ok("data", queue(db, room));
        });
        s.route("ktvsongdel", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            JsonObject entry = db.find("ktvQueue", "id", r.get("id"));
            if (r.user == null || room == null || entry == null || !text(entry, "roomId").equals(text(room, "roomId"))) {
                return Store.fail("歌曲不存在");
            }
            String me = text(r.user, "userId");
            if (!me.equals(text(entry, "accountId")) && !me.equals(text(room, "ownerId"))) {
                return Store.fail("您并不是房主或者这首歌点歌的人，无法删除~");
            }
            db.table("ktvQueue").remove(entry);
            return Store.ok();
        });
        s.route("ktvsongplay", r -> {
            JsonObject room = db.find("ktvRooms", "roomId", r.get("roomId"));
            JsonObject entry = db.find("ktvQueue", "id", r.get("id"));
            if (room == null || entry == null || !text(entry, "roomId").equals(text(room, "roomId"))) {
                return Store.fail("歌曲不存在");
            }
            // The song sung before this one is done and leaves the queue.
            clearQueue(db, room, text(entry, "id"));
            entry.addProperty("singing", true);
            JsonObject song = db.find("ktvSongs", "songCode", text(entry, "songCode"));
            JsonObject detail = new JsonObject();
            detail.add("name", song.get("name"));
            detail.add("singer", song.get("singer"));
            detail.add("songCode", song.get("songCode"));
            detail.addProperty("mp3", s.url() + "api/app/ktvfile/" + text(song, "songCode") + ".mp3");
            detail.addProperty("xml", s.url() + "api/app/ktvfile/" + text(song, "songCode") + ".xml");
            JsonObject data = new JsonObject();
            data.add("accountId", entry.get("accountId"));
            data.add("songDetail", detail);
            return Store.ok("data", data);
        });
    }

    private static String text(JsonElement row, String key) {
        JsonElement v = row.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    /** A karaoke song as the lists show it. */
    private static JsonObject songRow(JsonObject song) {
        JsonObject row = new JsonObject();
        for (String k : new String[]{"songId", "songName", "author", "songCoverImage"}) {
            row.add(k, song.get(k));
        }
        row.addProperty("singCount", song.get("singCount").getAsString());
        return row;
    }

    private static String file(BackendServer s, JsonObject song, String suffix) {
        return s.url() + "api/app/ktvfile/" + text(song, "songId") + suffix;
    }

    private static JsonArray ids(String id) {
        JsonArray a = new JsonArray();
        a.add(id);
        return a;
    }

    private static void addId(JsonArray ids, String id) {
        if (!ids.contains(new JsonPrimitive(id))) {
            ids.add(id);
        }
    }

    /** The user leaves the mic, and their songs leave the queue. */
    private static void leaveMic(Store db, JsonObject room, String id) {
        room.getAsJsonArray("mic").remove(new JsonPrimitive(id));
        JsonArray q = db.table("ktvQueue");
        for (int i = q.size() - 1; i >= 0; i--) {
            if (text(q.get(i), "roomId").equals(text(room, "roomId")) && text(q.get(i), "accountId").equals(id)) {
                q.remove(i);
            }
        }
    }

    /** Removes the room's queue entries: all, or with keepId only the sung ones other than keepId. */
    private static void clearQueue(Store db, JsonObject room, String keepId) {
        JsonArray q = db.table("ktvQueue");
        for (int i = q.size() - 1; i >= 0; i--) {
            JsonObject e = q.get(i).getAsJsonObject();
            if (text(e, "roomId").equals(text(room, "roomId"))
                    && (keepId == null || e.get("singing").getAsBoolean() && !text(e, "id").equals(keepId))) {
                q.remove(i);
            }
        }
    }

    /** The users on the mic, the owner first: who sings now is marked. */
    private static JsonArray micUsers(Store db, JsonObject room) {
        String singer = "";
        for (JsonElement e : db.table("ktvQueue")) {
            if (text(e, "roomId").equals(text(room, "roomId")) && e.getAsJsonObject().get("singing").getAsBoolean()) {
                singer = text(e, "accountId");
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : room.getAsJsonArray("mic")) {
            JsonObject user = db.find("users", "userId", id.getAsString());
            JsonObject row = new JsonObject();
            row.add("accountId", id);
            row.add("nickName", user.get("nickName"));
            row.add("avatar", user.get("avatar"));
            row.addProperty("isSinging", singer.equals(id.getAsString()));
            out.add(row);
        }
        return out;
    }

    /** The room's queue in order, with each song's name and poster and its chooser's nickname. */
    private static JsonArray queue(Store db, JsonObject room) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.table("ktvQueue")) {
            if (text(e, "roomId").equals(text(room, "roomId"))) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject song = db.find("ktvSongs", "songCode", text(e, "songCode"));
                row.add("name", song.get("name"));
                row.add("poster", song.get("poster"));
                row.add("nickName", db.find("users", "userId", text(e, "accountId")).get("nickName"));
                out.add(row);
            }
        }
        return out;
    }

    /** What a member gets on entering: tokens for the (stand-in) RTC and RTM channels, the mic users. */
    private static JsonObject roomInfo(Store db, JsonObject room, String me) {
        JsonObject token = new JsonObject();
        token.addProperty("uid", me);
        token.addProperty("rtcToken", "rtc-" + sha1((text(room, "roomId") + me).getBytes(StandardCharsets.UTF_8)));
        token.addProperty("rtmToken", "rtm-" + sha1((me + text(room, "roomId")).getBytes(StandardCharsets.UTF_8)));
        JsonObject data = new JsonObject();
        data.add("roomId", room.get("roomId"));
        data.add("tokenInfo", token);
        data.add("users", micUsers(db, room));
        data.addProperty("userCount", room.getAsJsonArray("members").size());
        return data;
    }

    private static byte[] lyricsXml(JsonObject song) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><song><general><name>")
                .append(text(song, "name")).append("</name></general><midi_lrc><sentence>");
        for (JsonElement t : song.getAsJsonArray("lyrics")) {
            xml.append("<tone beginmil=\"").append(text(t, "begin")).append("\" endmil=\"").append(text(t, "end"))
                    .append("\" pitch=\"").append(text(t, "pitch")).append("\"><word>").append(text(t, "word")).append("</word></tone>");
        }
        return xml.append("</sentence></midi_lrc></song>").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A WAV file (8 kHz, 8 bit, mono) of a 220 Hz tone lasting the given seconds. */
    private static byte[] tone(int seconds) {
        int n = 8000 * seconds;
        byte[] wav = new byte[44 + n];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int t = 0; t < tags.length; t++) {
            for (int i = 0; i < 4; i++) {
                wav[at[t] + i] = (byte) tags[t].charAt(i);
            }
        }
        int[][] fields = {{4, 36 + n}, {16, 16}, {20, 1}, {22, 1}, {24, 8000}, {28, 8000}, {32, 1}, {34, 8}, {40, n}};
        for (int[] f : fields) {
            int size = f[0] >= 20 && f[0] <= 34 && f[0] != 24 && f[0] != 28 ? 2 : 4;
            for (int i = 0; i < size; i++) {
                wav[f[0] + i] = (byte) (f[1] >> (8 * i));
            }
        }
        for (int i = 0; i < n; i++) {
            wav[44 + i] = (byte) (128 + 60 * Math.sin(2 * Math.PI * 220 * i / 8000.0));
        }
        return wav;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
