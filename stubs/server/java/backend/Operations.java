/*
 * Part of the backend stand-in (see BackendServer): the endpoints and gateway operations the app
 * calls, each with its own logic over the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Operations {

    private Operations() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- launch ----
        s.op("引导页获取", r -> Store.resultTable(db.table("guides")));
        s.route("ads", r -> {
            JsonObject o = new JsonObject();
            o.add("data", db.table("ads"));
            return o;
        });
        s.route("userinfo", r -> r.user == null ? Store.fail("登录已失效，请重新登录") : Store.ok("data", publicUser(r.user)));
        // ---- account ----
        s.route("applogin", r -> {
            JsonObject user = db.find("users", "mobilePhone", r.get("mobilePhone"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(r.get("password"))) {
                return Store.fail("用户名或密码错误");
            }
            return loginAnswer(db, user);
        });
        // ---- each part of the app ----
        AccountOps.register(s);
        HomeOps.register(s);
        SchoolOps.register(s);
        MineOps.register(s);
        KtvOps.register(s);
        ScreensOps.register(s);
        LiveOps.register(s);
        ImOps.register(s);
        RtmOps.register(s);
        VipOps.register(s);
        ShareOps.register(s);
        FileOps.register(s);
        CloudOps.register(s);
    }

    static JsonObject loginAnswer(Store db, JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("newToken", db.login(user));
        return Store.ok("data", data);
    }

    /** The user as the app sees it: everything but the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        return o;
    }

    static JsonArray copy(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            out.add(e.deepCopy());
        }
        return out;
    }
}
