/*
 * Stand-in for the app's own backend server, which can't be had here. A small HTTP server on this
 * machine that answers the paths of http/server/Api ("api/app/<name>", "html/<name>.html") and the
 * POST JSON gateways ({asmName, paramData}, dispatched on asmName), with real logic over the seed
 * data in stubs/server/data/backend/seed.json: log-in checks the password and issues a token that
 * each call's Authorization header must carry, lists page, what users add is stored and listed
 * back. Payment, VIP and purchases stay unpaid unless a test's own call marks them paid. The data
 * keeps its own paths (files/..., html/...); answers give them as full addresses at the address the
 * caller reached, and such addresses in a request are read back as the paths.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.UnaryOperator;

public final class BackendServer {

    /** One endpoint or gateway operation. */
    public interface Handler {
        Object handle(Request request);
    }

    /** What a handler sees of a call. */
    public static final class Request {
        public String method;
        public String name;
        public String path;
        public final Map<String, String> query = new HashMap<>();
        public byte[] body = new byte[0];
        public JsonObject json = new JsonObject();
        /** The gateway's paramData, or the JSON body for a plain endpoint. */
        public JsonObject param = new JsonObject();
        public String token;
        /** The logged-in user the token belongs to, or null. */
        public JsonObject user;
        /** The stand-in's own address as the caller reached it ("http://host:port/"). */
        public String base;
        /** The request's headers, the first value of each by name in any case. */
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        /** A value from the query, the form or the JSON body, in that order. */
        public String get(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int getInt(String key, int def) {
            String v = get(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final Gson GSON = new Gson();
    /** Content types of the files served, by extension. */
    private static final Map<String, String> TYPES = Map.of("html", "text/html; charset=utf-8", "png", "image/png",
            "mp3", "audio/mpeg", "mp4", "video/mp4", "wav", "audio/wav", "apk", "application/vnd.android.package-archive");
    private final HttpServer server;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> ops = new HashMap<>();

    private BackendServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        Operations.register(this);
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    /** Registers a REST endpoint by its Api constant name. */
    public void route(String name, Handler handler) {
        if (routes.put(name, handler) != null) {
            throw new IllegalStateException("two parts answer " + name);
        }
    }

    /** An answer with an error status whose body is the message (a 404, or a refusal the app shows as it is). */
    public static final class Refusal {
        final int status;
        final String message;

        Refusal(int status, String message) {
            this.status = status;
            this.message = message;
        }
    }

    /** Registers a gateway operation by its asmName. */
    public void op(String asmName, Handler handler) {
        if (ops.put(asmName, handler) != null) {
            throw new IllegalStateException("two parts answer " + asmName);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request r = new Request();
        try {
            r.method = exchange.getRequestMethod();
            r.path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            r.base = host == null ? url() : "http://" + host + "/";
            for (String key : exchange.getRequestHeaders().keySet()) {
                r.headers.put(key, exchange.getRequestHeaders().getFirst(key));
            }
            String[] parts = r.path.split("/");
            r.name = parts.length == 0 ? "" : parts[parts.length - 1];
            if (r.path.startsWith("/api/app/") && parts.length > 4) {
                // action_get/<id> style: the name is the first segment, the rest is the id
                r.name = parts[3];
                r.query.put("id", parts[4]);
            }
            parseForm(r.query, exchange.getRequestURI().getRawQuery());
            r.body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(r.body, StandardCharsets.UTF_8);
            if (type.contains("json") || text.startsWith("{")) {
                JsonElement e = text.isEmpty() ? null : JsonParser.parseString(text);
                if (e != null && e.isJsonObject()) {
                    r.json = e.getAsJsonObject();
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                parseForm(r.query, text);
            }
            // the stand-in's own full addresses come back as the paths it keeps
            UnaryOperator<String> local = v -> v.startsWith(r.base) ? v.substring(r.base.length()) : v;
            r.query.replaceAll((k, v) -> local.apply(v));
            r.json = map(r.json, local).getAsJsonObject();
            JsonElement pd = r.json.get("paramData");
            r.param = pd != null && pd.isJsonObject() ? pd.getAsJsonObject() : r.json;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            r.token = auth == null ? null : auth.replaceFirst("^Bearer ", "");
            r.user = store.userByToken(r.token);
            Handler handler;
            if ("PUT".equals(r.method) && auth != null && auth.startsWith("OSS ")) {
                handler = routes.get("PUT object");
            } else if (r.path.startsWith("/files/")) {
                handler = routes.get("files/");
            } else if (r.json.has("asmName")) {
                String asm = r.json.get("asmName").getAsString();
                handler = ops.get(asm);
                if (handler == null) {
                    handler = x -> Store.fail("unknown operation " + asm);
                }
            } else {
                handler = routes.get(r.name);
            }
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such path " + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (store) {
                answer = handler.handle(r);
            }
            if (answer instanceof Refusal) {
                send(exchange, ((Refusal) answer).status, "text/plain; charset=utf-8", ((Refusal) answer).message.getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof byte[]) {
                String ext = r.name.substring(r.name.lastIndexOf('.') + 1);
                send(exchange, 200, TYPES.getOrDefault(ext, "application/octet-stream"), (byte[]) answer);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(full(GSON.toJsonTree(answer), r.base)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8", GSON.toJson(Store.fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The data's own paths ("files/…", "html/…") as full addresses at base, in a copy of the answer. */
    static JsonElement full(JsonElement e, String base) {
        return map(e, v -> v.startsWith("files/") || v.startsWith("html/") ? base + v : v);
    }

    /** A copy of the JSON with f applied to each string in it. */
    private static JsonElement map(JsonElement e, UnaryOperator<String> f) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                o.add(m.getKey(), map(m.getValue(), f));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(map(x, f));
            }
            return a;
        }
        return e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? new JsonPrimitive(f.apply(e.getAsString())) : e;
    }

    /** A plain HTML page with that title, the body under it. */
    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void parseForm(Map<String, String> into, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** README start command: runs the stand-in on its own (default port 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url());
    }
}
