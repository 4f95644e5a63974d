/*
 * Part of the backend stand-in (see BackendServer): the operations of the VIP centre, programmes, albums, favourites, VIP search and digital collections.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Tables (vip.json): vip_packages, vip_benefits, vip_orders, vip_codes (redeem codes), vip_newusers
 * (users allowed the new-user claim: empty, a test adds rows), vip_activities, vip_singers,
 * vip_songs, vip_albums, vip_topnums, vip_banners, vip_programmes, vip_schedule, vip_clips,
 * vip_hot_students, vip_album_favorites, vip_song_favorites, nft_products, nft_purchases,
 * nft_invites, nft_auth. Star coins are the "balance" of the user's row in wallets (the home part's
 * purse; 10 coins a yuan). WeChat and Alipay orders stay unpaid: no payment service can confirm them here.
 */
final class VipOps {

    private static final String[] GENRES = {"流行", "摇滚", "嘻哈", "民谣", "电子", "原声带"};
    private static final String[] GENRE_KEYS = {"Pop", "Rock", "hip", "contry", "electronica", "soundtrack"};

    private VipOps() {
    }

    static void register(BackendServer s) {
        Store db = s.store();
        // ---- VIP centre ----
        s.op("VIP_套餐列表", r -> Store.resultTable(db.table("vip_packages")));
        s.op("VIP_权益列表", r -> Store.resultTable(db.table("vip_benefits")));
        s.route("vipadd", r -> r.user == null ? relogin() : buyVip(db, r));
        s.route("vipaddquery", r -> {
            JsonObject order = db.find("vip_orders", "orderNo", r.get("orderNo"));
            if (order == null || r.user == null || !order.get("userId").equals(r.user.get("userId"))) {
                return Store.fail("订单不存在");
            }
            return Store.ok("data", order);
        });
        s.op("会员兑换", r -> {
            JsonObject code = db.find("vip_codes", "code", r.get("code"));
            JsonObject row = new JsonObject();
            if (r.user == null || code == null || code.has("usedBy")) {
                row.addProperty("state", 0);
                row.addProperty("msg", "兑换码无效或已使用");
            } else {
                code.add("usedBy", r.user.get("userId"));
                grantVip(r.user, code.get("months").getAsInt());
                row.addProperty("state", 1);
                row.addProperty("msg", "兑换成功");
            }
            return Store.resultTable(one(row));
        });
        s.op("新用户领取会员判断", r -> {
            if (r.user == null) {
                return relogin();
            }
            JsonObject claim = db.find("vip_newusers", "userId", r.user.get("userId").getAsString());
            JsonObject row = new JsonObject();
            row.add("AccountId", r.user.get("userId"));
            row.add("NickName", r.user.get("nickName"));
            row.addProperty("IsNew", claim == null ? 0 : 1);
            row.addProperty("IsGet", claim == null || claim.has("claimed") ? 0 : 1);
            row.addProperty("Expire", str(r.user, "expire"));
            return result("ResultTable", one(row));
        });
        s.op("新用户领取会员", r -> {
            JsonObject claim = r.user == null ? null : db.find("vip_newusers", "userId", r.user.get("userId").getAsString());
            if (claim == null || claim.has("claimed")) {
                return Store.fail("不符合领取条件");
            }
            claim.addProperty("claimed", now());
            grantVip(r.user, claim.has("months") ? claim.get("months").getAsInt() : 1);
            return Store.ok();
        });
        s.op("主节目活动", r -> Store.resultTable(where(db.table("vip_activities"), "isGame", r.get("isGame"))));
        // ---- VIP music, albums, favourites ----
        s.op("VIP_音乐", r -> {
            JsonObject rd = new JsonObject();
            rd.add("hot", first(byListens(db.table("vip_songs")), 6));
            rd.add("albums", albums(db, r, db.table("vip_albums")));
            rd.add("officalsel", where(db.table("vip_songs"), "Recommended", "1"));
            rd.add("topnums", db.table("vip_topnums"));
            return Store.result(rd);
        });
        s.op("VIP_音乐_专辑", r -> {
            int year = r.getInt("year", 0);
            JsonArray rows = year > 0 ? where(db.table("vip_albums"), "Year", String.valueOf(year)) : db.table("vip_albums");
            JsonObject rd = new JsonObject();
            rd.add("albums", albums(db, r, Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10))));
            return Store.result(rd);
        });
        s.op("艺人专辑歌曲", r -> {
            JsonObject album = db.find("vip_albums", "Id", r.get("id"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : album == null ? new JsonArray() : albumSongs(db, album)) {
                JsonObject song = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", song.get("SongId"));
                o.add("name", song.get("SongName"));
                o.add("singer", song.get("Author"));
                o.add("songUrl", song.get("SongUrl"));
                o.addProperty("QMusicLink", str(song, "SongUrl").startsWith("qqmusic:") ? str(song, "SongUrl") : "");
                o.add("QPicture", song.get("SongSnapshot"));
                o.addProperty("isFavorite", favourite(db, "vip_song_favorites", "songId", r, str(song, "SongId")) ? 1 : 0);
                rows.add(o);
            }
            return Store.resultTable(Store.page(rows, r.getInt("page", 1), r.getInt("limit", 100)));
        });
        s.op("专辑_收藏", r -> favour(db, r, "vip_album_favorites", "albumId", db.find("vip_albums", "Id", r.get("AlbumId")), true));
        s.op("专辑_取消收藏", r -> favour(db, r, "vip_album_favorites", "albumId", db.find("vip_albums", "Id", r.get("AlbumId")), false));
        s.op("歌曲_收藏", r -> favour(db, r, "vip_song_favorites", "songId", db.find("vip_songs", "SongId", r.get("songId")), true));
        s.op("歌曲_取消收藏", r -> favour(db, r, "vip_song_favorites", "songId", db.find("vip_songs", "SongId", r.get("songId")), false));
        s.op("艺人专辑收藏列表", r -> {
            if (r.user == null) {
                return relogin();
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(db.table("vip_album_favorites"), "userId", r.user.get("userId").getAsString())) {
                JsonObject album = db.find("vip_albums", "Id", str(e.getAsJsonObject(), "albumId"));
                JsonObject o = new JsonObject();
                for (String k : new String[]{"Id", "Name", "Corver", "SingerName", "Category", "PublishComPany", "PublishTime", "Description"}) {
                    o.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), album.get(k));
                }
                o.add("createTime", e.getAsJsonObject().get("createTime"));
                o.addProperty("songcount", album.getAsJsonArray("songIds").size());
                rows.add(o);
            }
            return Store.resultTable(Store.page(rows, r.getInt("page", 1), r.getInt("limit", 100)));
        });
        s.route("apisongfavorites", r -> {
            if (r.user == null) {
                return relogin();
            }
            // the favourite songs are audio; the works page asks for favourite videos, of which there are none here
            JsonObject query = r.param.has("query") ? r.param.getAsJsonObject("query") : new JsonObject();
            JsonArray rows = new JsonArray();
            for (JsonElement e : "VIDEO".equals(str(query, "mediaType")) ? new JsonArray() : where(db.table("vip_song_favorites"), "userId", r.user.get("userId").getAsString())) {
                JsonObject song = db.find("vip_songs", "SongId", str(e.getAsJsonObject(), "songId"));
                JsonObject o = new JsonObject();
                o.add("songId", song.get("SongId"));
                o.add("songName", song.get("SongName"));
                o.add("songUrl", song.get("SongUrl"));
                o.add("songSnapshot", song.get("SongSnapshot"));
                o.add("nickName", song.get("Author"));
                o.add("isVip", song.get("IsVip"));
                o.add("isSingChina", song.get("IsSingChina"));
                o.addProperty("favorite", true);
                rows.add(o);
            }
            return Store.ok("data", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10000)));
        });
        // ---- hot songs and VIP search ----
        s.op("VIP_梦想热歌_推荐", r -> {
            JsonObject rd = new JsonObject();
            rd.add("Hot", first(byListens(db.table("vip_songs")), 9));
            for (int i = 0; i < GENRES.length; i++) {
                rd.add(GENRE_KEYS[i], first(byListens(where(db.table("vip_songs"), "Genre", GENRES[i])), 6));
            }
            return Store.result(rd);
        });
        s.op("VIP_梦想热歌_分类列表", r -> {
            String genre = String.valueOf(r.get("genre"));
            JsonArray rows = new JsonArray();
            for (JsonElement e : byListens(db.table("vip_songs"))) {
                String g = str(e.getAsJsonObject(), "Genre");
                if (genre.equals(g) || "其他".equals(genre) && !java.util.Arrays.asList(GENRES).contains(g)) {
                    rows.add(e);
                }
            }
            return result("ResultTable", Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.op("VIP_梦想热歌_搜索", r -> {
            String key = String.valueOf(r.get("keywords")).toLowerCase(Locale.ROOT);
            JsonArray songs = new JsonArray();
            for (JsonElement e : db.table("vip_songs")) {
                JsonObject song = e.getAsJsonObject();
                if (!key.isEmpty() && (str(song, "SongName") + "\n" + str(song, "Author")).toLowerCase(Locale.ROOT).contains(key)) {
                    JsonObject o = new JsonObject();
                    o.add("songId", song.get("SongId"));
                    o.add("songName", song.get("SongName"));
                    o.add("songSnapshot", song.get("SongSnapshot"));
                    o.add("author", song.get("Author"));
                    o.add("isSingChina", song.get("IsSingChina"));
                    o.add("vipStatus", song.get("VipStatus"));
                    songs.add(o);
                }
            }
            JsonArray singers = new JsonArray();
            for (JsonElement e : db.table("vip_singers")) {
                if (!key.isEmpty() && str(e.getAsJsonObject(), "nickName").toLowerCase(Locale.ROOT).contains(key)) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("isFlowed", r.user != null && follows(db, r.user, str(o, "accountId")) ? 1 : 0);
                    singers.add(o);
                }
            }
            int page = r.getInt("page", 1);
            int size = r.getInt("pageSize", 10);
            JsonObject rd = new JsonObject();
            rd.add("songs", Store.page(songs, page, size));
            rd.add("singers", Store.page(singers, page, size));
            return Store.result(rd);
        });
        // ---- programmes ----
        s.op("VIP_首页", r -> {
            JsonObject rd = new JsonObject();
            rd.add("banner", db.table("vip_banners"));
            int size = r.getInt("pageSize", 0);
            rd.add("videosel", size > 0 ? Store.page(db.table("vip_programmes"), r.getInt("page", 1), size) : db.table("vip_programmes"));
            rd.add("songsel", where(db.table("vip_songs"), "IsVip", "1"));
            rd.add("officalsel", where(db.table("vip_songs"), "Recommended", "1"));
            return Store.result(rd);
        });
        s.op("VIP_为你精选", r -> result("ResultTable", Store.page(db.table("vip_programmes"), r.getInt("page", 1), r.getInt("pageSize", 10))));
        s.op("主节目单", r -> Store.resultTable(db.table("vip_schedule")));
        s.op("获取节目精选", r -> {
            List<JsonObject> rows = list(where(db.table("vip_clips"), "Year", r.get("year")));
            // sorttime then sorthot (1 = newest / most viewed first), so the view count decides first
            rows.sort((a, b) -> str(a, "CreateTime").compareTo(str(b, "CreateTime")) * (r.getInt("sorttime", 1) == 1 ? -1 : 1));
            rows.sort((a, b) -> Integer.compare(a.get("ViewCount").getAsInt(), b.get("ViewCount").getAsInt()) * (r.getInt("sorthot", 1) == 1 ? -1 : 1));
            return result("ResultTable", Store.page(array(rows), r.getInt("page", 1), r.getInt("pageSize", 20)));
        });
        s.op("getHotStudentList", r -> result("RES", where(db.table("vip_hot_students"), "year", r.get("year"))));
        // ---- digital collections ----
        s.op("NFT_产品列表", r -> products(Store.page(db.table("nft_products"), r.getInt("page", 1), r.getInt("pageSize", 10))));
        s.op("NFT_产品详情", r -> {
            JsonObject product = db.find("nft_products", "id", r.get("productId"));
            if (product == null) {
                return Store.fail("藏品不存在");
            }
            JsonObject p = product.deepCopy();
            JsonObject mine = r.user == null ? null : purchase(db, str(p, "id"), r.user.get("userId").getAsString());
            for (String k : new String[]{"buyTime", "productCode", "hash"}) {
                p.addProperty(k, mine == null ? "" : str(mine, k));
            }
            JsonArray buyers = new JsonArray();
            for (JsonElement e : where(db.table("nft_purchases"), "productId", str(p, "id"))) {
                JsonObject o = new JsonObject();
                o.add("avatar", db.find("users", "userId", str(e.getAsJsonObject(), "userId")).get("avatar"));
                buyers.add(o);
            }
            JsonArray invited = new JsonArray();
            for (JsonElement e : invites(db, r, str(p, "id"))) {
                JsonObject friend = db.find("users", "userId", str(e.getAsJsonObject(), "userId"));
                JsonObject o = new JsonObject();
                o.add("nickName", friend.get("nickName"));
                o.add("avatar", friend.get("avatar"));
                invited.add(o);
            }
            JsonObject rd = new JsonObject();
            rd.add("products", one(p));
            rd.add("buylist", buyers);
            rd.add("invitedlist", invited);
            return Store.result(rd);
        });
        s.op("NFT_产品购买列表", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(db.table("nft_purchases"), "productId", r.get("productId"))) {
                JsonObject buyer = db.find("users", "userId", str(e.getAsJsonObject(), "userId"));
                JsonObject o = new JsonObject();
                o.add("avatar", buyer.get("avatar"));
                o.add("nickName", buyer.get("nickName"));
                o.add("buyTime", e.getAsJsonObject().get("buyTime"));
                rows.add(o);
            }
            return products(Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        s.op("NFT_是否实名", r -> {
            if (r.user == null) {
                return relogin();
            }
            JsonObject row = new JsonObject();
            row.addProperty("isAuth", db.find("nft_auth", "userId", r.user.get("userId").getAsString()) == null ? 0 : 1);
            return Store.resultTable(one(row));
        });
        s.op("NFT_实名认证", r -> {
            if (r.user == null) {
                return relogin();
            }
            String name = String.valueOf(r.get("accountName")).trim();
            String id = String.valueOf(r.get("IDCard")).trim();
            if (name.length() < 2 || !id.matches("\\d{17}[\\dXx]?")) {
                return Store.fail("姓名或身份证号有误");
            }
            if (db.find("nft_auth", "userId", r.user.get("userId").getAsString()) == null) {
                JsonObject row = new JsonObject();
                row.add("userId", r.user.get("userId"));
                row.addProperty("accountName", name);
                row.addProperty("IDCard", id);
                db.table("nft_auth").add(row);
            }
            return Store.ok();
        });
        s.op("NFT_我的藏品", r -> {
            if (r.user == null) {
                return relogin();
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : where(db.table("nft_purchases"), "userId", r.user.get("userId").getAsString())) {
                rows.add(db.find("nft_products", "id", str(e.getAsJsonObject(), "productId")));
            }
            return products(Store.page(rows, r.getInt("page", 1), r.getInt("pageSize", 10)));
        });
        BackendServer.Handler share = r -> {
            JsonObject product = db.find("nft_products", "id", r.get("productId"));
            if (product == null) {
                return Store.fail("藏品不存在");
            }
            JsonObject row = new JsonObject();
            row.add("resultUrl", product.get("productPicture"));
            row.add("shareId", product.get("id"));
            row.add("title", product.get("name"));
            return Store.resultTable(one(row));
        };
        s.op("NFT_邀请分享", share);
        s.op("NFT_炫耀分享", share);
        s.route("nftgot", r -> {
            // the free claim of a type 1 collection: on sale, real-named, six friends invited
            JsonObject product = db.find("nft_products", "id", r.get("productId"));
            if (r.user == null) {
                return relogin();
            }
            String uid = r.user.get("userId").getAsString();
            if (product == null || product.get("type").getAsInt() != 1 || product.get("productStatus").getAsInt() != 1) {
                return Store.fail("该藏品不可领取");
            }
            if (db.find("nft_auth", "userId", uid) == null) {
                return Store.fail("请先实名认证");
            }
            if (invites(db, r, str(product, "id")).size() < 6 || purchase(db, str(product, "id"), uid) != null) {
                return Store.fail("暂不满足领取条件");
            }
            JsonObject row = new JsonObject();
            row.add("productId", product.get("id"));
            row.addProperty("userId", uid);
            row.addProperty("buyTime", now());
            row.addProperty("productCode", "#" + (where(db.table("nft_purchases"), "productId", str(product, "id")).size() + 1) + "/" + product.get("limitCount").getAsInt());
            row.addProperty("hash", Integer.toHexString((uid + product.get("id").getAsString() + row.get("buyTime").getAsString()).hashCode()));
            db.table("nft_purchases").add(row);
            return Store.ok();
        });
    }

    /** vipadd: WeChat (3) and Alipay (4) orders wait for a payment that never comes; star coins pay at once if the balance covers them. */
    private static JsonObject buyVip(Store db, BackendServer.Request r) {
        JsonObject pack = db.find("vip_packages", "id", r.get("id"));
        int count = Math.max(1, r.getInt("count", 1));
        if (pack == null) {
            return Store.fail("套餐不存在");
        }
        double price = pack.get("salePrice").getAsDouble() * count;
        int payType = r.getInt("payType", 0);
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "VIP" + System.currentTimeMillis() + db.table("vip_orders").size());
        order.add("userId", r.user.get("userId"));
        order.add("packageId", pack.get("id"));
        order.addProperty("payType", payType);
        order.addProperty("price", price);
        order.addProperty("createTime", now());
        JsonObject data = new JsonObject();
        data.add("orderNo", order.get("orderNo"));
        data.addProperty("price", (int) price);
        if (payType == 3 || payType == 4) {
            String no = order.get("orderNo").getAsString();
            // The payment fields follow WeChat Pay's app payment request, but this stub fills them
            // itself: prepayid is its own order number rather than one issued by WeChat, and
            // partnerid and sign stay empty. WeChat would refuse such a request, so the app's
            // payment cannot complete. Likewise, the Alipay orderInfo built below is a bare query
            // string with no app id or signature.
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", r.get("appId"));
            wx.addProperty("partnerid", "");
            wx.addProperty("prepayid", no);
            wx.addProperty("noncestr", Long.toHexString(no.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "");
            JsonObject payData = new JsonObject();
            payData.addProperty("orderInfo", payType == 3 ? wx.toString() : "out_trade_no=" + no + "&total_amount=" + price + "&subject=" + str(pack, "desciption"));
            data.add("payData", payData);
            order.addProperty("isPaid", false);
        } else {
            JsonObject wallet = db.find("wallets", "userId", r.user.get("userId").getAsString());
            int cost = (int) Math.round(price * 10);
            boolean paid = wallet != null && wallet.get("balance").getAsInt() >= cost;
            if (paid) {
                wallet.addProperty("balance", wallet.get("balance").getAsInt() - cost);
                grantVip(r.user, pack.get("months").getAsInt() * count);
            }
            order.addProperty("isPaid", paid);
            data.addProperty("payMessage", paid ? "开通成功" : "星币余额不足");
        }
        data.add("isPaid", order.get("isPaid"));
        db.table("vip_orders").add(order);
        return Store.ok("data", data);
    }

    /** Adds (on) or removes the user's favourite of the album or song; it must exist. */
    private static JsonObject favour(Store db, BackendServer.Request r, String table, String key, JsonObject item, boolean on) {
        if (r.user == null) {
            return relogin();
        }
        if (item == null) {
            return Store.fail("内容不存在");
        }
        String id = str(item, item.has("Id") ? "Id" : "SongId");
        JsonArray rows = db.table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (str(row, key).equals(id) && row.get("userId").equals(r.user.get("userId"))) {
                rows.remove(i);
            }
        }
        if (on) {
            JsonObject row = new JsonObject();
            row.add("userId", r.user.get("userId"));
            row.addProperty(key, id);
            row.addProperty("createTime", now());
            rows.add(row);
        }
        return Store.ok();
    }

    private static boolean favourite(Store db, String table, String key, BackendServer.Request r, String id) {
        for (JsonElement e : r.user == null ? new JsonArray() : where(db.table(table), "userId", r.user.get("userId").getAsString())) {
            if (str(e.getAsJsonObject(), key).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Albums as the app reads them: with their songs and whether the user keeps them. */
    private static JsonArray albums(Store db, BackendServer.Request r, JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject album = e.getAsJsonObject().deepCopy();
            album.add("songs", albumSongs(db, e.getAsJsonObject()));
            album.remove("songIds");
            album.addProperty("IsFavorite", favourite(db, "vip_album_favorites", "albumId", r, str(album, "Id")) ? 1 : 0);
            out.add(album);
        }
        return out;
    }

    private static JsonArray albumSongs(Store db, JsonObject album) {
        JsonArray songs = new JsonArray();
        for (JsonElement id : album.getAsJsonArray("songIds")) {
            songs.add(db.find("vip_songs", "SongId", id.getAsString()));
        }
        return songs;
    }

    private static JsonObject purchase(Store db, String productId, String userId) {
        for (JsonElement e : where(db.table("nft_purchases"), "productId", productId)) {
            if (str(e.getAsJsonObject(), "userId").equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The friends the user invited for the collection (rows of nft_invites: productId, inviterId, userId). */
    private static JsonArray invites(Store db, BackendServer.Request r, String productId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : r.user == null ? new JsonArray() : where(db.table("nft_invites"), "productId", productId)) {
            if (str(e.getAsJsonObject(), "inviterId").equals(r.user.get("userId").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether the user follows the account (the follows table: userId, flowAccountId). */
    private static boolean follows(Store db, JsonObject user, String accountId) {
        for (JsonElement e : where(db.table("follows"), "userId", user.get("userId").getAsString())) {
            if (str(e.getAsJsonObject(), "flowAccountId").equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /** Adds the months to the membership (from its expiry while it lasts, else from today). */
    private static void grantVip(JsonObject user, int months) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Calendar c = Calendar.getInstance();
        try {
            Date end = day.parse(str(user, "expire"));
            if (end.after(c.getTime())) {
                c.setTime(end);
            }
        } catch (ParseException e) {
            // no membership yet
        }
        c.add(Calendar.MONTH, months);
        user.addProperty("isVip", 1);
        user.addProperty("expire", day.format(c.getTime()));
    }

    private static JsonObject products(JsonArray rows) {
        JsonObject rd = new JsonObject();
        rd.add("products", rows);
        return Store.result(rd);
    }

    private static JsonObject result(String key, JsonArray rows) {
        JsonObject rd = new JsonObject();
        rd.add(key, rows);
        JsonObject o = Store.result(rd);
        o.addProperty("count", rows.size());
        return o;
    }

    private static JsonObject relogin() {
        return Store.fail("登录已失效，请重新登录");
    }

    private static JsonArray where(JsonArray rows, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            if (str(e.getAsJsonObject(), key).equals(String.valueOf(value))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray byListens(JsonArray rows) {
        List<JsonObject> list = list(rows);
        list.sort((a, b) -> Integer.compare(b.get("ListenCount").getAsInt(), a.get("ListenCount").getAsInt()));
        return array(list);
    }

    private static JsonArray first(JsonArray rows, int n) {
        return Store.page(rows, 1, n);
    }

    private static JsonArray one(JsonObject row) {
        JsonArray a = new JsonArray();
        a.add(row);
        return a;
    }

    private static List<JsonObject> list(JsonArray rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
