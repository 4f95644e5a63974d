/*
 * Part of the backend stand-in (see BackendServer): the operations of the School tab: courses, teachers, Q&A and the voice tests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class SchoolOps {

    private SchoolOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        registerCourses(s, db);
        registerTeachers(s, db);
        registerQa(s, db);
        registerVoice(s, db);
        s.route("smartupload", r -> {
            JsonObject file = Uploads.save(db, r);
            if (file == null) {
                return Store.fail("没有文件");
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", str(file, "url"));
            byte[] bytes = Uploads.bytes(db, str(file, "url"));
            if ("2".equals(str(file, "uploadFileType"))) {
                data.addProperty("duration", Uploads.seconds(bytes));
            } else {
                int[] size = Uploads.size(bytes);
                data.addProperty("width", size[0]);
                data.addProperty("height", size[1]);
                if ("1".equals(str(file, "uploadFileType"))) {
                    data.addProperty("cover", str(file, "url") + ".cover.png");
                    data.addProperty("duration", String.valueOf(Uploads.seconds(bytes)));
                }
            }
            return Store.ok("data", data);
        });
    }

    // ---- courses ----

    private static void registerCourses(BackendServer s, Store db) {
        // the course adviser (客服) a signed-in user adds by the QR code: one of the advisers, the same one each time
        s.route("mycustomer", r -> {
            JsonArray advisers = db.table("courseAdvisers");
            if (r.user == null || advisers.size() == 0) {
                return Store.fail(r.user == null ? "登录已失效，请重新登录" : "暂无客服");
            }
            return Store.ok("data", advisers.get(Math.floorMod(str(r.user, "userId").hashCode(), advisers.size())));
        });
        s.op("新好课", r -> {
            JsonArray banners = new JsonArray();
            JsonArray selected = new JsonArray();
            JsonArray albums = new JsonArray();
            JsonArray teach = new JsonArray();
            for (JsonElement e : db.table("courseTypes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("banner")) {
                    JsonObject b = new JsonObject();
                    b.addProperty("pic", str(c, "banner"));
                    b.addProperty("courseTypeId", str(c, "courseTypeId"));
                    banners.add(b);
                }
                if (c.get("selected").getAsBoolean()) {
                    selected.add(courseRow(db, c));
                }
                ("专辑".equals(str(c, "category")) ? albums : teach).add(courseRow(db, c));
            }
            JsonObject data = new JsonObject();
            data.add("banners", banners);
            data.add("selectedCourse", Store.page(selected, r.getInt("page", 0) + 1, r.getInt("pagesize", 10)));
            data.add("courses", albums);
            data.add("teachCourses", teach);
            return Store.result(data);
        });
        s.op("查看全部好课", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("courseTypes")) {
                if (str(e.getAsJsonObject(), "category").equals(r.get("category"))) {
                    rows.add(courseRow(db, e.getAsJsonObject()));
                }
            }
            JsonObject data = new JsonObject();
            data.add("course", Store.page(rows, r.getInt("page", 0) + 1, r.getInt("pagesize", 10)));
            return Store.result(data);
        });
        s.op("搜索结果", r -> {
            String key = r.get("keywords") == null ? "" : r.get("keywords").toLowerCase(Locale.ROOT);
            JsonArray courses = new JsonArray();
            for (JsonElement e : db.table("courseTypes")) {
                JsonObject c = e.getAsJsonObject();
                if (!key.isEmpty() && (str(c, "typeName") + " " + str(c, "subTitle")).toLowerCase(Locale.ROOT).contains(key)) {
                    courses.add(courseRow(db, c));
                }
            }
            JsonArray teachers = new JsonArray();
            for (JsonElement e : db.table("teachers")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject u = db.find("users", "userId", str(t, "userId"));
                if (!key.isEmpty() && u != null && (str(u, "nickName") + " " + str(u, "resume")).toLowerCase(Locale.ROOT).contains(key)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("teacherId", str(t, "teacherId"));
                    row.addProperty("nickName", str(u, "nickName"));
                    row.addProperty("avatar", str(u, "avatar"));
                    row.addProperty("resume", str(u, "resume"));
                    row.addProperty("LEVEL", str(t, "level"));
                    teachers.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("courseResults", Store.page(courses, r.getInt("page", 0) + 1, r.getInt("pagesize", 20)));
            data.add("teacherResults", teachers);
            return Store.result(data);
        });
        s.op("获取指定课程包", r -> {
            JsonObject c = db.find("courseTypes", "courseTypeId", r.get("ctid"));
            if (c == null) {
                return Store.fail("课程不存在");
            }
            boolean paid = r.user != null && paid(db, str(r.user, "userId"), str(c, "courseTypeId"));
            JsonObject type = new JsonObject();
            type.addProperty("typeName", str(c, "typeName"));
            type.addProperty("SubTitle", str(c, "subTitle"));
            type.addProperty("Description", str(c, "description"));
            type.addProperty("Picture", str(c, "picture"));
            type.addProperty("price", c.get("price").getAsInt());
            type.addProperty("orgPrice", c.get("orgPrice").getAsInt());
            type.addProperty("isPayment", paid);
            JsonObject t = db.find("teachers", "teacherId", str(c, "teacherId"));
            JsonObject u = t == null ? null : db.find("users", "userId", str(t, "userId"));
            if (u != null) {
                type.addProperty("TeacherId", str(t, "teacherId"));
                type.addProperty("TeacherName", str(u, "nickName"));
                type.addProperty("Avatar", str(u, "avatar"));
                type.addProperty("Resume", str(u, "resume"));
                type.addProperty("Level", str(t, "level"));
            }
            JsonArray types = new JsonArray();
            types.add(type);
            JsonArray sections = new JsonArray();
            for (JsonElement e : db.table("courseSections")) {
                JsonObject section = e.getAsJsonObject().deepCopy();
                if (!str(section, "courseTypeId").equals(str(c, "courseTypeId"))) {
                    continue;
                }
                JsonArray chapters = new JsonArray();
                for (JsonElement ch : section.remove("chapters").getAsJsonArray()) {
                    JsonObject chapter = ch.getAsJsonObject();
                    chapter.addProperty("id", str(chapter, "ChapterId"));
                    chapter.addProperty("CourseID", str(section, "id"));
                    chapter.addProperty("isPayment", paid ? 1 : 0);
                    chapters.add(chapter);
                }
                section.addProperty("ccnt", chapters.size());
                section.add("Chapters", chapters);
                sections.add(section);
            }
            JsonObject data = new JsonObject();
            data.add("CourseType", types);
            data.add("AllCourses", sections);
            return Store.result(data);
        });
        // An order is opened and left unpaid: payment happens in the payment app, which reports nothing here.
        s.route("buys", r -> {
            JsonObject c = db.find("courseTypes", "courseTypeId", r.get("themeId"));
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            if (c == null) {
                return Store.fail("课程不存在");
            }
            String orderNo = db.newId("courseOrders");
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("userId", str(r.user, "userId"));
            order.addProperty("themeId", str(c, "courseTypeId"));
            order.addProperty("price", c.get("price").getAsInt());
            order.addProperty("payType", r.get("payType"));
            order.addProperty("status", "unpaid");
            db.table("courseOrders").add(order);
            String info;
            if ("3".equals(r.get("payType"))) {
                JsonObject wx = new JsonObject();
                wx.addProperty("appid", r.get("appId"));
                // Here prepayid is only the local order number, noncestr a hash of it, and
                // partnerid and sign are left empty, so this payload carries no merchant id or
                // signature, unlike a real prepay answer from a payment service, which includes
                // both.
                wx.addProperty("partnerid", "");
                wx.addProperty("prepayid", orderNo);
                wx.addProperty("noncestr", Long.toHexString(orderNo.hashCode()));
                wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.addProperty("sign", "");
                info = wx.toString();
            } else {
                info = "out_trade_no=" + orderNo + "&total_fee=" + c.get("price").getAsInt() / 100.0;
            }
            JsonObject payData = new JsonObject();
            payData.addProperty("orderInfo", info);
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", orderNo);
            data.add("payData", payData);
            return Store.ok("data", data);
        });
    }

    private static JsonObject courseRow(Store db, JsonObject c) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"courseTypeId", "typeName", "picture", "price", "orgPrice"}) {
            row.add(key, c.get(key));
        }
        row.addProperty("description", str(c, "subTitle"));
        row.addProperty("categories", str(c, "category"));
        int chapters = 0;
        for (JsonElement e : db.table("courseSections")) {
            if (str(e.getAsJsonObject(), "courseTypeId").equals(str(c, "courseTypeId"))) {
                chapters += e.getAsJsonObject().getAsJsonArray("chapters").size();
            }
        }
        row.addProperty("childCount", chapters);
        return row;
    }

    /** Whether the user bought the course (coursePurchases; only a test marks one paid). */
    static boolean paid(Store db, String userId, String courseTypeId) {
        for (JsonElement e : db.table("coursePurchases")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "userId").equals(userId) && str(p, "courseTypeId").equals(courseTypeId)) {
                return true;
            }
        }
        return false;
    }

    // ---- teachers ----

    private static void registerTeachers(BackendServer s, Store db) {
        s.route("teacherInfo", r -> {
            JsonObject t = teacher(db, r);
            JsonObject u = t == null ? null : db.find("users", "userId", str(t, "userId"));
            if (u == null) {
                return Store.fail("导师不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("accountId", str(u, "userId"));
            data.addProperty("bindUserId", str(u, "userId"));
            data.addProperty("nickName", str(u, "nickName"));
            data.addProperty("name", str(u, "nickName"));
            data.addProperty("resume", str(u, "resume"));
            data.addProperty("teacherNo", str(t, "teacherNo"));
            data.addProperty("avatar", str(u, "avatar"));
            data.addProperty("badgeCircle", str(t, "badgeCircle"));
            data.addProperty("level", str(t, "level"));
            data.addProperty("education", str(t, "education"));
            data.addProperty("experience", str(t, "experience"));
            return Store.ok("data", data);
        });
        s.route("teachercourse", r -> {
            JsonObject t = teacher(db, r);
            JsonArray rows = new JsonArray();
            for (JsonElement e : db.table("courseTypes")) {
                JsonObject c = e.getAsJsonObject();
                if (t != null && str(c, "teacherId").equals(str(t, "teacherId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("themeId", str(c, "courseTypeId"));
                    row.addProperty("title", str(c, "typeName"));
                    row.addProperty("cover", str(c, "picture"));
                    row.add("price", c.get("price"));
                    row.add("orgPrice", c.get("orgPrice"));
                    rows.add(row);
                }
            }
            return t == null ? Store.fail("导师不存在") : Store.ok("data", rows);
        });
        s.op("师资证书生成", r -> {
            JsonObject t = db.find("teachers", "userId", r.get("UserId"));
            if (t == null) {
                return Store.fail("不是导师");
            }
            JsonObject data = new JsonObject();
            data.add("ResultTable", certificate(db, t));
            return Store.result(data);
        });
        // The teacher's record (Info) and certificate, as an artist teacher's intro shows them.
        s.op("师资证书获取", r -> {
            JsonObject t = db.find("teachers", "teacherId", r.get("TeacherId"));
            if (t == null) {
                return Store.fail("不是导师");
            }
            JsonObject u = db.find("users", "userId", str(t, "userId"));
            JsonObject info = new JsonObject();
            String[][] keys = {{"teacherId", "TeacherId"}, {"userId", "UserId"}, {"teacherNo", "TeacherNo"}, {"level", "Level"}, {"education", "Education"}, {"experience", "Experience"}};
            for (String[] k : keys) {
                info.add(k[1], t.get(k[0]));
            }
            info.add("Name", u.get("nickName"));
            info.add("Avatar", u.get("avatar"));
            info.add("Resume", u.get("resume"));
            JsonArray infos = new JsonArray();
            infos.add(info);
            JsonObject data = new JsonObject();
            data.add("Info", infos);
            data.add("ResultTable", certificate(db, t));
            return Store.result(data);
        });
    }

    /** The teacher's certificate, made once from the teacher's number and kept: one ResultUrl row. */
    private static JsonArray certificate(Store db, JsonObject t) {
        JsonObject cert = db.find("teacherCertificates", "teacherId", str(t, "teacherId"));
        if (cert == null) {
            cert = new JsonObject();
            cert.addProperty("teacherId", str(t, "teacherId"));
            cert.addProperty("ResultUrl", "files/certificate_" + str(t, "teacherNo") + ".png");
            db.table("teacherCertificates").add(cert);
        }
        JsonObject row = new JsonObject();
        row.addProperty("ResultUrl", str(cert, "ResultUrl"));
        JsonArray table = new JsonArray();
        table.add(row);
        return table;
    }

    /** The teacher asked for by id (teacherId or the path's id); none given: the logged-in user as teacher. */
    private static JsonObject teacher(Store db, BackendServer.Request r) {
        String id = r.get("teacherId") != null ? r.get("teacherId") : r.get("id");
        if (id != null && !id.isEmpty()) {
            return db.find("teachers", "teacherId", id);
        }
        return r.user == null ? null : db.find("teachers", "userId", str(r.user, "userId"));
    }

    // ---- questions and answers ----

    private static void registerQa(BackendServer s, Store db) {
        s.route("qalist", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject t : newestFirst(db.table("qaTopics"))) {
                rows.add(topicRow(db, t, r.user));
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("qamine", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            String me = str(r.user, "userId");
            boolean answers = "answer".equals(query(r, "qaType"));
            JsonArray rows = new JsonArray();
            for (JsonObject t : newestFirst(db.table("qaTopics"))) {
                boolean mine = answers ? hasMessage(db, str(t, "topicId"), me) && !me.equals(str(t, "accountId"))
                        : me.equals(str(t, "accountId"));
                if (mine) {
                    JsonObject row = topicRow(db, t, r.user);
                    row.add("isAnswer", row.get("answer"));
                    rows.add(row);
                }
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("qadetail", r -> {
            JsonObject t = db.find("qaTopics", "topicId", r.get("id"));
            if (t == null) {
                return Store.fail("问题不存在");
            }
            JsonObject data = topicRow(db, t, r.user);
            for (String key : new String[]{"content", "audio", "video", "videoWidth", "videoHeight"}) {
                data.add(key, t.get(key));
            }
            JsonArray messages = new JsonArray();
            for (JsonElement e : db.table("qaMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "topicId").equals(str(t, "topicId"))) {
                    JsonObject row = m.deepCopy();
                    author(db, row, str(m, "accountId"));
                    messages.add(row);
                    JsonObject teacher = db.find("teachers", "userId", str(m, "accountId"));
                    if (teacher != null && !data.has("qaTeacherInfo")) {
                        JsonObject u = db.find("users", "userId", str(m, "accountId"));
                        JsonObject info = new JsonObject();
                        info.addProperty("teacherId", str(teacher, "teacherId"));
                        info.addProperty("name", str(u, "nickName"));
                        info.addProperty("avatar", str(u, "avatar"));
                        info.addProperty("resume", str(u, "resume"));
                        info.addProperty("level", str(teacher, "level"));
                        data.add("qaTeacherInfo", info);
                    }
                }
            }
            data.add("qaList", messages);
            return Store.ok("data", data);
        });
        s.route("qaadd", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            if (str(r.param, "title").trim().isEmpty() || str(r.param, "content").trim().isEmpty()) {
                return Store.fail("请填写问题的标题和内容");
            }
            JsonObject t = new JsonObject();
            t.addProperty("topicId", db.newId("qaTopics"));
            t.addProperty("accountId", str(r.user, "userId"));
            for (String key : new String[]{"title", "content", "cover", "audio", "video"}) {
                t.addProperty(key, str(r.param, key));
            }
            t.addProperty("audioDuration", number(r.param, "audioDuration"));
            t.addProperty("videoWidth", (int) number(r.param, "videoWidth"));
            t.addProperty("videoHeight", (int) number(r.param, "videoHeight"));
            t.addProperty("picWidth", (int) number(r.param, "picWidth"));
            t.addProperty("picHeight", (int) number(r.param, "picHeight"));
            t.addProperty("topicType", !str(t, "video").isEmpty() ? "Video" : !str(t, "cover").isEmpty() ? "Image"
                    : !str(t, "audio").isEmpty() ? "Audio" : "Text");
            t.addProperty("createTime", now());
            db.table("qaTopics").add(t);
            JsonObject o = Store.ok();
            o.addProperty("message", "提问成功");
            return o;
        });
        // isQA: a message of the asker and the teachers (the answer thread); otherwise a comment anyone may leave.
        s.route("qacomment", r -> {
            JsonObject t = db.find("qaTopics", "topicId", r.get("topicId"));
            if (r.user == null || t == null) {
                return Store.fail(r.user == null ? "登录已失效，请重新登录" : "问题不存在");
            }
            String me = str(r.user, "userId");
            JsonObject m = new JsonObject();
            m.addProperty("topicId", str(t, "topicId"));
            m.addProperty("accountId", me);
            m.addProperty("createTime", now());
            if ("true".equals(r.get("isQA"))) {
                if (!me.equals(str(t, "accountId")) && db.find("teachers", "userId", me) == null) {
                    return Store.fail("只有提问者和导师可以解答");
                }
                for (String key : new String[]{"content", "audio", "video", "pic"}) {
                    m.addProperty(key, str(r.param, key));
                }
                m.addProperty("audioDuration", number(r.param, "audioDuration"));
                m.addProperty("videoWidth", (int) number(r.param, "videoWidth"));
                m.addProperty("videoHeight", (int) number(r.param, "videoHeight"));
                m.addProperty("msgType", !str(m, "content").isEmpty() ? "Text" : !str(m, "audio").isEmpty() ? "Audio"
                        : !str(m, "video").isEmpty() ? "Video" : "Image");
                db.table("qaMessages").add(m);
                return Store.ok();
            }
            if (str(r.param, "content").trim().isEmpty()) {
                return Store.fail("填写评论内容~");
            }
            m.addProperty("commentId", db.newId("qaComments"));
            m.addProperty("content", str(r.param, "content"));
            db.table("qaComments").add(m);
            JsonObject o = Store.ok();
            o.addProperty("data", str(m, "commentId"));
            return o;
        });
        s.route("topiccomments", r -> {
            String topicId = query(r, "topicId");
            JsonArray rows = new JsonArray();
            for (JsonObject c : newestFirst(db.table("qaComments"))) {
                if (str(c, "topicId").equals(topicId)) {
                    JsonObject row = c.deepCopy();
                    author(db, row, str(c, "accountId"));
                    row.addProperty("likeCount", count(db, "qaCommentLikes", "commentId", str(c, "commentId"), null));
                    row.addProperty("isLike", r.user != null
                            && count(db, "qaCommentLikes", "commentId", str(c, "commentId"), str(r.user, "userId")) > 0);
                    rows.add(row);
                }
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.route("qalike", r -> like(db, r, "qaLikes", "topicId", "qaTopics"));
        s.route("qacommentlike", r -> like(db, r, "qaCommentLikes", "commentId", "qaComments"));
    }

    /** Sets or clears the user's like of a topic or comment (isLike says which). */
    private static JsonObject like(Store db, BackendServer.Request r, String table, String key, String target) {
        if (r.user == null) {
            return Store.fail("登录已失效，请重新登录");
        }
        if (db.find(target, key, r.get(key)) == null) {
            return Store.fail("内容不存在");
        }
        String me = str(r.user, "userId");
        JsonArray likes = db.table(table);
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject l = likes.get(i).getAsJsonObject();
            if (str(l, key).equals(r.get(key)) && str(l, "accountId").equals(me)) {
                likes.remove(i);
            }
        }
        if ("true".equals(r.get("isLike"))) {
            JsonObject l = new JsonObject();
            l.addProperty(key, r.get(key));
            l.addProperty("accountId", me);
            likes.add(l);
        }
        return Store.ok();
    }

    /** A topic as the lists show it. */
    private static JsonObject topicRow(Store db, JsonObject t, JsonObject user) {
        String id = str(t, "topicId");
        JsonObject row = new JsonObject();
        for (String key : new String[]{"topicId", "accountId", "title", "topicType", "cover", "audioDuration", "createTime"}) {
            row.add(key, t.get(key));
        }
        String content = str(t, "content");
        row.addProperty("partContent", content.length() > 40 ? content.substring(0, 40) + "…" : content);
        author(db, row, str(t, "accountId"));
        boolean answered = false;
        for (JsonElement e : db.table("qaMessages")) {
            JsonObject m = e.getAsJsonObject();
            answered |= str(m, "topicId").equals(id) && db.find("teachers", "userId", str(m, "accountId")) != null;
        }
        row.addProperty("answer", answered);
        row.addProperty("likeCount", count(db, "qaLikes", "topicId", id, null));
        row.addProperty("isLike", user != null && count(db, "qaLikes", "topicId", id, str(user, "userId")) > 0);
        return row;
    }

    private static void author(Store db, JsonObject row, String userId) {
        JsonObject u = db.find("users", "userId", userId);
        row.addProperty("nickName", u == null ? "" : str(u, "nickName"));
        row.addProperty("avatar", u == null ? "" : str(u, "avatar"));
    }

    private static boolean hasMessage(Store db, String topicId, String userId) {
        for (JsonElement e : db.table("qaMessages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "topicId").equals(topicId) && str(m, "accountId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Rows of the table with key = value (and accountId = userId when given). */
    private static int count(Store db, String table, String key, String value, String userId) {
        int n = 0;
        for (JsonElement e : db.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value) && (userId == null || str(o, "accountId").equals(userId))) {
                n++;
            }
        }
        return n;
    }

    private static java.util.List<JsonObject> newestFirst(JsonArray rows) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : rows) {
            list.add(e.getAsJsonObject());
        }
        list.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return list;
    }

    /** A value of the request's "query" object. */
    private static String query(BackendServer.Request r, String key) {
        JsonElement q = r.param.get("query");
        return q != null && q.isJsonObject() ? str(q.getAsJsonObject(), key) : "";
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- voice tests: results come from the uploaded recordings ----

    private static void registerVoice(BackendServer s, Store db) {
        // The one upload of the app (voice tests, questions, karaoke takes, KTV room covers): kept with its bytes.
        s.route("uploadfile", r -> {
            JsonObject file = r.user == null ? null : Uploads.save(db, r);
            return file == null ? Store.fail(r.user == null ? "登录已失效，请重新登录" : "没有文件") : Store.ok("data", file.get("url"));
        });
        s.op("气息测评文案", r -> {
            JsonObject intro = db.find("voiceIntros", "type", r.get("type"));
            if (intro == null) {
                return Store.fail("没有这项测评");
            }
            JsonObject row = new JsonObject();
            row.addProperty("data", intro.toString());
            return results("results", row);
        });
        s.op("获取节奏练习数据", r -> table("resultTable", db.table("rhythmStages")));
        s.op("节奏结果计算", r -> {
            Wav wav = Wav.read(Uploads.bytes(db, r.get("MP3Url")));
            if (wav == null || r.user == null) {
                return Store.fail(r.user == null ? "登录已失效，请重新登录" : "没有录音");
            }
            String std = r.get("Std");
            int stage = 0;
            JsonArray stages = db.table("rhythmStages");
            for (int i = 0; i < stages.size(); i++) {
                stage = str(stages.get(i).getAsJsonObject(), "std").equals(std) ? i + 1 : stage;
            }
            double accuracy = Voice.rhythm(wav, std, Double.parseDouble(r.get("Bpm")));
            JsonObject row = new JsonObject();
            row.addProperty("result", accuracy >= 0.8 ? 1 : 0);
            voiceResult(db, r.user, "Rhythm", String.valueOf(stage), accuracy);
            return results("table", row);
        });
        // The score counts each stage up to the one reached by its latest take.
        s.op("节奏评分", r -> {
            double sum = 0;
            for (int stage = 1; stage <= r.getInt("Rhythm", 1) && r.user != null; stage++) {
                JsonObject take = latest(db, r.user, "Rhythm", String.valueOf(stage));
                sum += take == null ? 0 : take.get("value").getAsDouble();
            }
            return results("results", score(db, "Rhythm", (int) Math.round(25 * sum), "level", "score"));
        });
        s.op("气息结果计算", r -> {
            Wav wav = Wav.read(Uploads.bytes(db, r.get("MP3Url")));
            if (wav == null) {
                return Store.fail("没有录音");
            }
            double[] breath = Voice.breath(wav);
            JsonObject data = new JsonObject();
            JsonArray measured = new JsonArray();
            int breathScore = 0;
            if (breath[0] > 0) {
                JsonObject m = new JsonObject();
                m.addProperty("Duration", String.format(Locale.US, "%.1f", breath[0]));
                m.addProperty("VolumnStable", String.format(Locale.US, "%.2f", breath[1]));
                m.addProperty("FreqStable", String.format(Locale.US, "%.2f", breath[2]));
                m.addProperty("AvgFreq", String.format(Locale.US, "%.0f", breath[3]));
                measured.add(m);
                breathScore = (int) Math.round(0.6 * Math.min(100, breath[0] * 100 / 15) + 0.2 * breath[1] * 100 + 0.2 * breath[2] * 100);
            }
            JsonObject table = score(db, "Breath", breathScore, "ScoreLevel", "BreathScore");
            table.addProperty("VolumnStableScore", (int) Math.round(breath[1] * 100));
            table.addProperty("FreqStableScore", (int) Math.round(breath[2] * 100));
            JsonArray tables = new JsonArray();
            tables.add(table);
            data.add("Table", tables);
            data.add("ResultTable_data", measured);
            return Store.result(data);
        });
        s.op("测试波形", r -> {
            Wav wav = Wav.read(Uploads.bytes(db, r.get("Url")));
            if (wav == null) {
                return Store.fail("没有录音");
            }
            JsonArray rows = new JsonArray();
            int step = Math.max(1, wav.rate * r.getInt("Interval", 200) / 1000);
            for (int at = 0; at < wav.samples.length; at += step) {
                JsonObject row = new JsonObject();
                row.addProperty("LSound", String.format(Locale.US, "%.2f", Voice.rms(wav.left, at, step)));
                row.addProperty("RSound", String.format(Locale.US, "%.2f", Voice.rms(wav.right, at, step)));
                rows.add(row);
            }
            return table("TC", rows);
        });
        s.op("获取音准练习题", r -> table("resultTable", db.table("pitchNotes")));
        s.op("音频分析测试", r -> {
            Wav wav = Wav.read(Uploads.bytes(db, r.get("MP3Url")));
            JsonObject note = db.find("pitchNotes", "accuracyId", r.get("NoteStdNo"));
            if (wav == null || note == null || r.user == null) {
                return Store.fail("没有录音");
            }
            double hz = Voice.pitch(wav);
            JsonArray rows = new JsonArray();
            if (hz > 0) {
                int sung = (int) Math.round(Voice.midi(hz));
                int std = note.get("accuracyId").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("result", sung == std ? "1" : "0");
                row.addProperty("noteApx", Voice.name(sung));
                row.addProperty("noteStd", str(note, "name"));
                row.addProperty("yourPos", sung);
                row.addProperty("stdPos", std);
                rows.add(row);
                voiceResult(db, r.user, "Accuracy", String.valueOf(std), sung == std ? 1 : 0);
            }
            return table("resultTable_data", rows);
        });
        // The score counts the notes whose latest take was right.
        s.op("音准评分", r -> {
            int right = 0;
            for (JsonElement e : db.table("pitchNotes")) {
                JsonObject take = r.user == null ? null : latest(db, r.user, "Accuracy", str(e.getAsJsonObject(), "accuracyId"));
                right += take == null ? 0 : take.get("value").getAsInt();
            }
            JsonObject row = score(db, "Accuracy", right * 100 / db.table("pitchNotes").size(), "scoreLevel", "score");
            return table("resultTable", one(row));
        });
        s.op("音域结果计算", r -> {
            Wav wav = Wav.read(Uploads.bytes(db, r.get("MP3Url")));
            if (wav == null) {
                return Store.fail("没有录音");
            }
            double hz = Voice.pitch(wav);
            JsonArray rows = new JsonArray();
            if (hz > 0) {
                int midi = (int) Math.round(Voice.midi(hz));
                JsonObject row = new JsonObject();
                // The app's keyboard shows 54 keys from C2.
                row.addProperty("offset", Math.max(0, Math.min(54, midi - 36)));
                row.addProperty("noteApx", Voice.name(midi));
                rows.add(row);
            }
            return table("DT", rows);
        });
        s.op("音域评分", r -> {
            int low = Voice.midi(r.get("LowVocal"));
            int high = Voice.midi(r.get("HighVocal"));
            if (low < 0 || high < 0) {
                return Store.fail("请先完成低音和高音测试");
            }
            return results("results", score(db, "VocalRange", Math.min(100, Math.max(0, high - low) * 100 / 36), "scorelevel", "score"));
        });
        s.op("音色相似度_歌曲获取", r -> table("resultTable", Store.page(db.table("timbreSongs"), r.getInt("page", 0) + 1, r.getInt("limit", 6))));
        s.op("音色相似度_结果提交", r -> {
            Wav wav = Wav.read(Uploads.bytes(db, r.get("url")));
            if (wav == null || r.user == null) {
                return Store.fail("没有录音");
            }
            double crossings = Voice.crossings(wav);
            JsonArray rows = new JsonArray();
            if (crossings > 0) {
                JsonObject best = null;
                for (JsonElement e : db.table("timbreSingers")) {
                    JsonObject singer = e.getAsJsonObject();
                    if (best == null || Math.abs(singer.get("crossings").getAsDouble() - crossings) < Math.abs(best.get("crossings").getAsDouble() - crossings)) {
                        best = singer;
                    }
                }
                double ref = best.get("crossings").getAsDouble();
                JsonObject take = voiceResult(db, r.user, "TimBre", r.get("songid"), Math.max(0, Math.round(100 - Math.abs(ref - crossings) * 100 / ref)));
                take.addProperty("singerName", str(best, "singerName"));
                rows.add(take);
            }
            return table("resultTable", rows);
        });
        s.op("音色相似度_结果获取", r -> {
            JsonObject take = r.user == null ? null : latest(db, r.user, "TimBre", null);
            if (take == null) {
                return Store.fail("还没有测过音色");
            }
            JsonObject singer = db.find("timbreSingers", "singerName", str(take, "singerName"));
            JsonObject row = new JsonObject();
            row.addProperty("singerName", str(singer, "singerName"));
            row.addProperty("tips", str(singer, "tips") + " 相似度" + take.get("value").getAsInt() + "%");
            row.addProperty("bigImage", str(singer, "bigImage"));
            return table("resultTable", one(row));
        });
        s.op("保存测评结果", r -> {
            if (r.user == null) {
                return Store.fail("登录已失效，请重新登录");
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("userId", str(r.user, "userId"));
            for (String key : new String[]{"AbilityType", "Score", "ScoreLevel", "Win"}) {
                saved.addProperty(key, r.get(key));
            }
            saved.addProperty("time", now());
            db.table("voiceScores").add(saved);
            return Store.ok();
        });
    }

    /** Keeps one measured take of a voice test (type, part of the test, value). */
    private static JsonObject voiceResult(Store db, JsonObject user, String type, String part, double value) {
        JsonObject take = new JsonObject();
        take.addProperty("userId", str(user, "userId"));
        take.addProperty("type", type);
        take.addProperty("part", part);
        take.addProperty("value", value);
        db.table("voiceResults").add(take);
        return take;
    }

    private static JsonObject latest(Store db, JsonObject user, String type, String part) {
        JsonObject found = null;
        for (JsonElement e : db.table("voiceResults")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "userId").equals(str(user, "userId")) && str(t, "type").equals(type) && (part == null || str(t, "part").equals(part))) {
                found = t;
            }
        }
        return found;
    }

    /** A score with its level and the share of saved scores of that test it beats. */
    private static JsonObject score(Store db, String type, int score, String levelKey, String scoreKey) {
        int lower = 0;
        int all = 0;
        for (JsonElement e : db.table("voiceScores")) {
            JsonObject saved = e.getAsJsonObject();
            if (str(saved, "AbilityType").equals(type)) {
                all++;
                lower += number(saved, "Score") < score ? 1 : 0;
            }
        }
        double win = all == 0 ? 0 : (double) lower / all;
        JsonObject o = new JsonObject();
        o.addProperty(scoreKey, score);
        o.addProperty(levelKey, score >= 90 ? "S" : score >= 80 ? "A" : score >= 70 ? "B" : score >= 60 ? "C" : "D");
        o.addProperty("win", win);
        o.addProperty("betterText", "超过了" + Math.round(win * 100) + "%的测评用户");
        return o;
    }

    private static JsonArray one(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    /** {result: {resultData: {name: [row]}}}. */
    private static JsonObject results(String name, JsonObject row) {
        return table(name, one(row));
    }

    private static JsonObject table(String name, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.add(name, rows);
        return Store.result(data);
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Uploaded files: listed in the "uploads" table, their bytes kept by the store under their URL, and measured from them. */
    static final class Uploads {

        private Uploads() {
        }

        /** Stores the multipart upload's file with its form fields; null when it holds no file. */
        static JsonObject save(Store db, BackendServer.Request r) {
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            int eol = body.indexOf("\r\n");
            if (!body.startsWith("--") || eol < 0) {
                return null;
            }
            String boundary = "\r\n" + body.substring(0, eol);
            JsonObject row = new JsonObject();
            for (String part : ("\r\n" + body).split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find()) {
                    continue;
                }
                String value = part.substring(head + 4);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
                if (file.find()) {
                    byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
                    String ext = file.group(1).contains(".") ? file.group(1).substring(file.group(1).lastIndexOf('.')) : "";
                    row.addProperty("url", "files/" + db.newId("uploads") + ext);
                    row.addProperty("name", file.group(1));
                    row.addProperty("size", data.length);
                    db.putFile(str(row, "url"), data);
                } else {
                    row.addProperty(name.group(1), value);
                }
            }
            if (!row.has("url")) {
                return null;
            }
            row.addProperty("userId", r.user == null ? "" : str(r.user, "userId"));
            db.table("uploads").add(row);
            return row;
        }

        /** The upload stored under that URL, or null. */
        static byte[] bytes(Store db, String url) {
            return url == null ? null : db.file(url);
        }

        /** Length in seconds: WAV from its header, MP4 from its movie header, other audio at 128 kbit/s. */
        static double seconds(byte[] b) {
            Wav wav = Wav.read(b);
            if (wav != null) {
                return Math.round(wav.samples.length * 100.0 / wav.rate) / 100.0;
            }
            int mvhd = find(b, "mvhd");
            if (mvhd > 0 && mvhd + 24 <= b.length) {
                long scale = u32(b, mvhd + 16);
                return scale == 0 ? 0 : Math.round(u32(b, mvhd + 20) * 100.0 / scale) / 100.0;
            }
            return Math.round(b.length * 8 / 1280.0) / 100.0;
        }

        /** Width and height: of a PNG or JPEG picture, or of an MP4's video track; 0 when unknown. */
        static int[] size(byte[] b) {
            if (b.length > 24 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
                return new int[]{(int) u32(b, 16), (int) u32(b, 20)};
            }
            for (int i = 2; b.length > 4 && (b[0] & 0xff) == 0xff && i + 9 < b.length; ) {
                int marker = b[i + 1] & 0xff;
                if (marker >= 0xc0 && marker <= 0xc2) {
                    return new int[]{u16(b, i + 7), u16(b, i + 5)};
                }
                i += 2 + u16(b, i + 2);
            }
            for (int at = find(b, "tkhd"); at > 0 && at + 84 <= b.length; at = find(b, "tkhd", at + 4)) {
                if (u32(b, at + 80) > 0) {
                    return new int[]{(int) (u32(b, at + 80) >> 16), (int) (u32(b, at + 84) >> 16)};
                }
            }
            return new int[]{0, 0};
        }

        private static int find(byte[] b, String type) {
            return find(b, type, 0);
        }

        private static int find(byte[] b, String type, int from) {
            byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
            outer:
            for (int i = from; i + t.length <= b.length; i++) {
                for (int k = 0; k < t.length; k++) {
                    if (b[i + k] != t[k]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        static long u32(byte[] b, int at) {
            return at + 4 > b.length ? 0 : ((long) (b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
        }

        static int u16(byte[] b, int at) {
            return ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
        }
    }

    /** A WAV recording's samples (-1..1): both channels averaged, and each channel. */
    static final class Wav {
        final float[] samples;
        final float[] left;
        final float[] right;
        final int rate;

        private Wav(float[] left, float[] right, int rate) {
            this.left = left;
            this.right = right;
            this.rate = rate;
            samples = new float[left.length];
            for (int i = 0; i < samples.length; i++) {
                samples[i] = (left[i] + right[i]) / 2;
            }
        }

        /** The PCM WAV in the bytes, or null when they are not one. */
        static Wav read(byte[] b) {
            if (b == null || b.length < 44 || b[0] != 'R' || b[8] != 'W' || b[12] != 'f') {
                return null;
            }
            int channels = Math.max(1, le(b, 22, 2));
            int rate = le(b, 24, 4);
            int bits = le(b, 34, 2);
            int at = 12;
            while (at + 8 <= b.length && !new String(b, at, 4, StandardCharsets.ISO_8859_1).equals("data")) {
                at += 8 + le(b, at + 4, 4);
            }
            if (rate <= 0 || (bits != 8 && bits != 16) || at + 8 > b.length) {
                return null;
            }
            int bytesPerFrame = channels * bits / 8;
            int frames = Math.max(0, Math.min(le(b, at + 4, 4), b.length - at - 8) / bytesPerFrame);
            float[][] ch = new float[2][frames];
            for (int i = 0; i < frames; i++) {
                for (int c = 0; c < 2; c++) {
                    int p = at + 8 + i * bytesPerFrame + Math.min(c, channels - 1) * bits / 8;
                    ch[c][i] = bits == 8 ? ((b[p] & 0xff) - 128) / 128f : (short) ((b[p] & 0xff) | (b[p + 1] << 8)) / 32768f;
                }
            }
            return new Wav(ch[0], ch[1], rate);
        }

        private static int le(byte[] b, int at, int n) {
            int v = 0;
            for (int i = n - 1; i >= 0; i--) {
                v = (v << 8) | (b[at + i] & 0xff);
            }
            return v;
        }
    }

    /** Measures of a recording: loudness, sound onsets, held notes, pitch. */
    static final class Voice {
        private static final String[] NOTES = {"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B"};
        /** Loudness below which a 10 ms frame counts as silence. */
        private static final double QUIET = 0.05;

        private Voice() {
        }

        static double rms(float[] x, int from, int n) {
            double sum = 0;
            int to = Math.min(x.length, from + n);
            for (int i = from; i < to; i++) {
                sum += x[i] * x[i];
            }
            return to <= from ? 0 : Math.sqrt(sum / (to - from));
        }

        /** Loudness of each 10 ms frame. */
        private static double[] frames(Wav w) {
            int n = w.rate / 100;
            double[] env = new double[w.samples.length / n];
            for (int i = 0; i < env.length; i++) {
                env[i] = rms(w.samples, i * n, n);
            }
            return env;
        }

        /**
         * Share of the pattern's notes (H half, O one, P one and a half, Q two beats) that were
         * clapped on time, counted from the first clap; extra claps count against it.
         */
        static double rhythm(Wav w, String std, double bpm) {
            double[] env = frames(w);
            java.util.List<Double> onsets = new java.util.ArrayList<>();
            double last = -1;
            for (int i = 0; i < env.length; i++) {
                boolean rise = env[i] >= QUIET && (i == 0 || env[i - 1] < QUIET);
                if (rise && (last < 0 || i / 100.0 - last > 0.1)) {
                    onsets.add(last = i / 100.0);
                }
            }
            if (onsets.isEmpty() || std.isEmpty()) {
                return 0;
            }
            double beat = 60 / bpm;
            double at = 0;
            int matched = 0;
            for (char note : std.toCharArray()) {
                for (double onset : onsets) {
                    if (Math.abs(onset - onsets.get(0) - at) <= Math.max(0.08, beat * 0.2)) {
                        matched++;
                        break;
                    }
                }
                at += beat * ("HOPQ".indexOf(note) + 1) / 2;
            }
            return (double) matched / Math.max(std.length(), onsets.size());
        }

        /** The longest held sound: {seconds, loudness steadiness 0..1, pitch steadiness 0..1, mean pitch Hz}. */
        static double[] breath(Wav w) {
            double[] env = frames(w);
            int bestFrom = 0;
            int bestLength = 0;
            for (int i = 0, from = -1; i <= env.length; i++) {
                if (i < env.length && env[i] >= QUIET) {
                    from = from < 0 ? i : from;
                } else if (from >= 0) {
                    if (i - from > bestLength) {
                        bestFrom = from;
                        bestLength = i - from;
                    }
                    from = -1;
                }
            }
            if (bestLength < 10) {
                return new double[4];
            }
            double[] pitches = new double[Math.max(1, bestLength / 10)];
            for (int k = 0; k < pitches.length; k++) {
                pitches[k] = pitch(w.samples, (bestFrom + k * 10) * (w.rate / 100), w.rate);
            }
            return new double[]{bestLength / 100.0, steadiness(java.util.Arrays.copyOfRange(env, bestFrom, bestFrom + bestLength)),
                    steadiness(pitches), mean(pitches)};
        }

        /** 1 minus the relative spread of the values. */
        private static double steadiness(double[] v) {
            double mean = mean(v);
            double var = 0;
            for (double x : v) {
                var += (x - mean) * (x - mean);
            }
            return mean <= 0 ? 0 : Math.max(0, 1 - Math.sqrt(var / v.length) / mean);
        }

        private static double mean(double[] v) {
            double sum = 0;
            for (double x : v) {
                sum += x;
            }
            return v.length == 0 ? 0 : sum / v.length;
        }

        /** The median pitch (Hz) of the loud parts of the recording; 0 when nothing was sung. */
        static double pitch(Wav w) {
            double[] env = frames(w);
            java.util.List<Double> found = new java.util.ArrayList<>();
            for (int i = 0; i < env.length; i += 5) {
                double hz = env[i] >= QUIET ? pitch(w.samples, i * (w.rate / 100), w.rate) : 0;
                if (hz > 0) {
                    found.add(hz);
                }
            }
            java.util.Collections.sort(found);
            return found.isEmpty() ? 0 : found.get(found.size() / 2);
        }

        /** Pitch of a 2048-sample window by autocorrelation (60..1000 Hz); 0 when unvoiced. */
        static double pitch(float[] x, int from, int rate) {
            int n = Math.min(2048, x.length - from);
            int minLag = rate / 1000;
            int maxLag = Math.min(rate / 60, n / 2);
            double[] r = new double[maxLag + 1];
            double best = 0;
            for (int lag = minLag; lag <= maxLag; lag++) {
                for (int i = from; i + lag < from + n; i++) {
                    r[lag] += x[i] * x[i + lag];
                }
                r[lag] /= n - lag;
                best = Math.max(best, r[lag]);
            }
            if (best <= 0 || rms(x, from, n) < QUIET) {
                return 0;
            }
            for (int lag = minLag + 1; lag < maxLag; lag++) {
                if (r[lag] >= 0.9 * best && r[lag] >= r[lag - 1] && r[lag] >= r[lag + 1]) {
                    return (double) rate / lag;
                }
            }
            return 0;
        }

        static double midi(double hz) {
            return 69 + 12 * Math.log(hz / 440) / Math.log(2);
        }

        /** The MIDI number of a note name like "A3" or "C#4"; -1 when it is none. */
        static int midi(String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([A-G]#?)(-?\\d)").matcher(name == null ? "" : name);
            return m.matches() ? java.util.Arrays.asList(NOTES).indexOf(m.group(1)) + 12 * (Integer.parseInt(m.group(2)) + 1) : -1;
        }

        static String name(int midi) {
            return NOTES[midi % 12] + (midi / 12 - 1);
        }

        /** Zero crossings per second over the loud parts: how bright the voice is. */
        static double crossings(Wav w) {
            double[] env = frames(w);
            int n = w.rate / 100;
            int count = 0;
            int loud = 0;
            for (int f = 0; f < env.length; f++) {
                if (env[f] >= QUIET) {
                    loud++;
                    for (int i = f * n + 1; i < (f + 1) * n; i++) {
                        count += (w.samples[i - 1] < 0) != (w.samples[i] < 0) ? 1 : 0;
                    }
                }
            }
            return loud == 0 ? 0 : count * 100.0 / loud;
        }
    }
}
