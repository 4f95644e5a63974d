/*
 * Part of the backend stand-in (see BackendServer): the operations of log-in, register, passwords, profile, agreements, updates.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

final class AccountOps {

    private static final String EXPIRED = "登录已失效，请重新登录";

    private AccountOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- SMS codes: domestic numbers are 11 digits from 1, global ones carry their "+code" ----
        s.route("Sendcode", r -> sendCode(db, r.get("mobilePhone"), "1\\d{10}"));
        s.route("Sendglobalcode", r -> sendCode(db, r.get("mobilePhone"), "\\+\\d{5,16}"));
        // code log-in: a right code logs in, and registers the number when it is new
        s.route("register", r -> {
            String phone = r.get("mobilePhone");
            if (!db.checkCode(phone, r.get("code"))) {
                return Store.fail("验证码错误");
            }
            JsonObject user = db.find("users", "mobilePhone", phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", db.newId("users"));
                user.add("accountId", user.get("userId"));
                user.addProperty("mobilePhone", phone);
                user.addProperty("nickName", "");
                user.addProperty("avatar", "");
                user.addProperty("accountName", phone);
                user.addProperty("isAnchor", false);
                user.addProperty("isTeacher", false);
                user.addProperty("isVip", 0);
                user.addProperty("hasPassword", false);
                for (String key : new String[]{"roomId", "teacherId", "funList", "testRoles", "tyHome2021", "expire"}) {
                    user.addProperty(key, "");
                }
                user.addProperty("rtcRole", 0);
                db.table("users").add(user);
            }
            return Operations.loginAnswer(db, user);
        });
        // binds a number (checked by its code) to the logged-in account, e.g. after a WeChat log-in
        s.route("validatephone", r -> {
            String phone = r.get("mobilePhone");
            if (r.user == null) {
                return Store.fail(EXPIRED);
            }
            if (!db.checkCode(phone, r.get("code"))) {
                return Store.fail("验证码错误");
            }
            JsonObject owner = db.find("users", "mobilePhone", phone);
            if (owner != null && owner != r.user) {
                return Store.fail("该手机号已绑定其他账号");
            }
            r.user.addProperty("mobilePhone", phone);
            return Operations.loginAnswer(db, r.user);
        });
        s.route("settingpwd", r -> {
            String password = r.get("password");
            if (r.user == null) {
                return Store.fail(EXPIRED);
            }
            JsonElement phone = r.user.get("mobilePhone");
            if (phone == null || !phone.getAsString().equals(r.get("mobilePhone"))) {
                return Store.fail("手机号与当前账号不符");
            }
            if (password == null || password.length() < 6) {
                return Store.fail("密码至少6位");
            }
            r.user.addProperty("password", password);
            r.user.addProperty("hasPassword", true);
            return Store.ok();
        });
        // ---- profile ----
        s.route("upload_avatar", r -> {
            if (r.user == null) {
                return Store.fail(EXPIRED);
            }
            byte[] file = filePart(r.body);
            if (file == null || file.length == 0) {
                return Store.fail("上传失败");
            }
            String path = "files/avatar-" + sha1(file).substring(0, 12) + "-" + file.length + ".png";
            JsonObject row = new JsonObject();
            row.addProperty("path", path);
            row.addProperty("userId", r.user.get("userId").getAsString());
            row.addProperty("size", file.length);
            db.table("uploads").add(row);
            db.putFile(path, file);
            // EditActivity saves the avatar by this upload alone (WsInformationActivity also sends it with the profile)
            r.user.addProperty("avatar", path);
            return Store.ok("data", new JsonPrimitive(path));
        });
        s.route("profile", r -> {
            if (r.user == null) {
                return Store.fail(EXPIRED);
            }
            for (String key : new String[]{"nickName", "avatar"}) {
                if (r.get(key) != null) {
                    r.user.addProperty(key, r.get(key));
                }
            }
            return Store.ok("data", Operations.publicUser(r.user));
        });
        // ---- agreements: html/<name>.html from the seed table ----
        for (String name : new String[]{"YHXY", "YSXY"}) {
            s.route(name + ".html", r -> {
                JsonObject page = db.find("agreements", "name", name);
                String title = page.get("title").getAsString();
                return BackendServer.page(title, "<h1>" + title + "</h1><p>" + page.get("text").getAsString() + "</p>");
            });
        }
        // ---- update: the newest Android version (the app compares its patchCode with its own) ----
        s.op("获取最新安卓版本", r -> {
            JsonObject newest = null;
            for (JsonElement e : db.table("androidVersions")) {
                if (newest == null || e.getAsJsonObject().get("patchCode").getAsInt() > newest.get("patchCode").getAsInt()) {
                    newest = e.getAsJsonObject();
                }
            }
            JsonArray res = new JsonArray();
            if (newest != null) {
                res.add(newest.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("RES", res);
            return Store.result(data);
        });
    }

    /** Sends the code; a bad number is refused with an error status and the message as the body, which the app shows. */
    private static Object sendCode(Store db, String phone, String pattern) {
        if (phone == null || !phone.matches(pattern)) {
            return Store.refuse(400, "手机号格式不正确");
        }
        db.sendCode(phone);
        JsonObject data = new JsonObject();
        // the send's token, which the app sends back with the code
        data.addProperty("token", UUID.randomUUID().toString());
        return Store.ok("data", data);
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        int part = text.indexOf("name=\"file\"");
        int start = part < 0 ? -1 : text.indexOf("\r\n\r\n", part);
        if (lineEnd <= 0 || start < 0) {
            return null;
        }
        int end = text.indexOf("\r\n" + text.substring(0, lineEnd), start);
        return end < 0 ? null : text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
