/*
 * Stands in for the app's backend (the server behind com.alrarel.changan.api.ApiService), and for its SMS
 * gateway and image store. A plain HTTP server on 127.0.0.1 with its state in memory, seeded from
 * /backend-data.json (stubs/resources); "{base}" in that file becomes this server's URL.
 *
 * API replies: {"errCode":"0","errInfo":...,"entity":...} ("pageEntity" for /platform/api/opencity/app);
 * errCode "1011" when a call needs a member and no known token arrives ("token" parameter or "accessToken"
 * header), "2" with errInfo for a refused request (wrong SMS code, ...).
 *
 * Besides the API:
 *   POST /upload?token=UPTOKEN[&key=KEY]  body = the file's raw bytes; UPTOKEN is an upToken from
 *        /platform/api/base/uptoken. Reply 200 {"key":KEY,"hash":SHA-1 hex} (a new key when none is given),
 *        or 401 {"error":...} for an unknown token. The file is then served at imageUrl + key (GET /files/KEY).
 *   GET  /img/NAME.png  a small generated one-colour PNG (the seed data's images).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Function<Call, JsonObject>> routes = new HashMap<>();

    private BackendServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
        this.store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        ContentRoutes.register(this);
        MemberRoutes.register(this);
        QuizRoutes.register(this);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Binds 127.0.0.1 on the port (0 = any free port) and starts serving. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            BackendServer server = new BackendServer(http, executor);
            http.start();
            log("listening on " + server.getUrl());
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getUrl() {
        return store.base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last issued for the phone (null if none): what the SMS gateway would have sent. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The code drawn on the image issued under verId (null if none): what the user reads off it. */
    public String imageCode(String verId) {
        synchronized (store) {
            return store.imageCodes.get(verId);
        }
    }

    /** Publishes a new app version: what the version check answers from then on ("isForce" "1": forced). */
    public void setVersion(String version, String isForce) {
        synchronized (store) {
            JsonObject v = store.data.getAsJsonObject("version");
            v.addProperty("version", version);
            v.addProperty("isForce", isForce);
        }
    }

    public static void main(String[] args) {
        String port = args.length > 0 ? args[0] : System.getProperty("backend.port", "8080");
        start(Integer.parseInt(port));
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
    }

    void on(String method, String path, Function<Call, JsonObject> route) {
        routes.put(method + " " + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = query(ex.getRequestURI().getRawQuery());
            byte[] in = readAll(ex.getRequestBody());
            if (method.equals("GET") && path.startsWith("/img/")) {
                send(ex, 200, "image/png", Images.solid(path));
                return;
            }
            if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path.substring("/files/".length()));
                }
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/octet-stream", file);
                }
                return;
            }
            if (method.equals("POST") && path.equals("/upload")) {
                upload(ex, params, in);
                return;
            }
            Function<Call, JsonObject> route = routes.get(method + " " + path);
            if (route == null) {
                send(ex, 404, "application/json;charset=UTF-8", json(error("404", "no route " + method + " " + path)));
                return;
            }
            JsonObject body = new JsonObject();
            if (in.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
            JsonObject reply;
            synchronized (store) {
                try {
                    reply = route.apply(new Call(store, params, body, ex.getRequestHeaders().getFirst("accessToken")));
                } catch (Fail f) {
                    reply = error(f.code, f.getMessage());
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", json(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=UTF-8", json(error("500", String.valueOf(e))));
        }
    }

    private void upload(HttpExchange ex, Map<String, String> params, byte[] file) throws IOException {
        String key = params.get("key");
        synchronized (store) {
            if (!store.upTokens.contains(params.get("token"))) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid upload token");
                send(ex, 401, "application/json;charset=UTF-8", json(error));
                return;
            }
            if (key == null || key.isEmpty()) {
                key = "u" + store.newId();
            }
            store.files.put(key, file);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        try {
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(file)) {
                hash.append(String.format("%02x", b));
            }
            reply.addProperty("hash", hash.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        send(ex, 200, "application/json;charset=UTF-8", json(reply));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] json(JsonObject o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject error(String code, String info) {
        JsonObject o = new JsonObject();
        o.addProperty("errCode", code);
        o.addProperty("errInfo", info);
        return o;
    }

    static JsonObject ok() {
        return error("0", "成功");
    }

    static JsonObject ok(JsonElement entity) {
        JsonObject o = ok();
        o.add("entity", entity);
        return o;
    }

    static JsonObject okPage(JsonElement pageEntity) {
        JsonObject o = ok();
        o.add("pageEntity", pageEntity);
        return o;
    }

    /** A refused request: the reply carries this errCode and errInfo. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** One API request: its query or JSON-body parameters and the member its token names. */
    static final class Call {
        final Store store;
        final Map<String, String> params;
        final JsonObject body;
        private final String headerToken;

        Call(Store store, Map<String, String> params, JsonObject body, String headerToken) {
            this.store = store;
            this.params = params;
            this.body = body;
            this.headerToken = headerToken;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        private String token() {
            String t = p("token");
            return t.isEmpty() && headerToken != null ? headerToken.trim() : t;
        }

        /** The member of the token, or null for a guest. */
        Store.Member optionalMember() {
            return store.byToken.get(token());
        }

        Store.Member member() {
            Store.Member m = optionalMember();
            if (m == null) {
                throw new Fail("1011", "请先登录");
            }
            return m;
        }

        /** The page of rows that pageIndex (from 1) and pageSize choose; all rows when pageSize is missing or 0. */
        <T> List<T> page(List<T> rows) {
            int size = number(p("pageSize"));
            int index = Math.max(1, number(p("pageIndex")));
            int from = size <= 0 ? 0 : Math.min(rows.size(), (index - 1) * size);
            int to = size <= 0 ? rows.size() : Math.min(rows.size(), from + size);
            return rows.subList(from, to);
        }

        private static int number(String s) {
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
