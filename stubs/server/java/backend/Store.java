/*
 * Part of the backend stand-in (see BackendServer): the data it serves, loaded from the seed file
 * and changed by the calls (tokens issued at log-in, SMS codes, what users add).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Store {

    /** The seed files, one for each part of the app; each holds tables of its own names. */
    private static final String[] SEED_FILES = {"seed.json", "account.json", "home.json", "school.json", "mine.json", "ktv.json", "screens.json", "live.json", "vip.json", "share.json"};
    private volatile JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Files stored by the calls (uploads, cloud-storage objects) by their path. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store() {
        reset();
    }

    /** Back to the seed data: forgets tokens, codes and everything the calls changed. */
    public void reset() {
        tokens.clear();
        smsCodes.clear();
        files.clear();
        // built apart, so a call still running from before the reset can't add a table to it half-way
        JsonObject fresh = new JsonObject();
        for (String file : SEED_FILES) {
            try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/" + file), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> table : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    if (fresh.has(table.getKey())) {
                        throw new IllegalStateException("two seed files hold " + table.getKey());
                    }
                    fresh.add(table.getKey(), table.getValue());
                }
            } catch (Exception e) {
                throw new IllegalStateException("seed data missing or clashing: " + file, e);
            }
        }
        data = fresh;
    }

    /** A table of the seed data by name (users, ads, guides, songs …); created empty if absent. */
    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "userId", id);
    }

    /** Issues a new token for the user. */
    public String login(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.get("userId").getAsString());
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    /** Makes a six-digit SMS code (the length the app's code fields take) for the phone and prints it on the console, as a real SMS would deliver it. */
    public String sendCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the SMS code of the phone. */
    public boolean checkCode(String phone, String code) {
        boolean ok = code != null && code.equals(smsCodes.get(phone));
        if (ok) {
            smsCodes.remove(phone);
        }
        return ok;
    }

    public void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    /** The stored file at the path, or null. */
    public byte[] file(String path) {
        return files.get(path);
    }

    public String newId(String table) {
        return table + (table(table).size() + 1) + "-" + random.nextInt(1000);
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", 200);
        o.addProperty("message", "ok");
        return o;
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        if (value != null && value.isJsonArray()) {
            o.addProperty("count", value.getAsJsonArray().size());
        }
        return o;
    }

    /** The gateway's answer shape: {success, result: {resultData: data}}. */
    static JsonObject result(JsonObject data) {
        JsonObject result = new JsonObject();
        result.add("resultData", data);
        return ok("result", result);
    }

    /** The gateway's usual answer shape: {success, count, result: {resultData: {resultTable: rows}}}. */
    static JsonObject resultTable(JsonArray rows) {
        JsonObject table = new JsonObject();
        table.add("resultTable", rows);
        JsonObject o = result(table);
        o.addProperty("count", rows.size());
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", 400);
        o.addProperty("message", message);
        return o;
    }

    /** Refuses the call with an error status and the message as the answer's body. */
    static BackendServer.Refusal refuse(int status, String message) {
        return new BackendServer.Refusal(status, message);
    }

    /** One page of rows, pages counted from 1. */
    static JsonArray page(JsonArray rows, int pageIndex, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
