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
