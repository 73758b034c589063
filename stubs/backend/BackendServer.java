// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 answering every ApiService endpoint from in-memory state seeded from seed.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Requests, as SignInterceptor sends them: every call is a POST whose body is one JSON object
 * (@Field values as strings, @Body objects with their own types) carrying "session_key", which is
 * left out while signed out. A page after the first arrives at its next_url (the same path plus
 * "?offset=N") with the first page's body.
 * <p>
 * Answers: HTTP 200 with {"data": ..., "meta": {"code", "error_message", "next_url"}}. Code 0 is
 * ok; 401 with "请登录" when the session is missing or unknown (every endpoint except sendCode,
 * phoneLogin and phoneLoginUseUVerify); 1 a refused request (wrong code, view limit reached, not
 * enough diamonds, no VIP quota left...); 2 getWechat for a user with no WeChat id yet; 3 an unknown
 * user. next_url is "" on the last page. A path that is no endpoint gets HTTP 404.
 * <p>
 * One-key login: the token is "uverify:" followed by the phone number, e.g. "uverify:13800138000".
 * <p>
 * Uploads: getUploadToken answers {token, host}. The token is itself the upload url
 * (url() + "upload/<secret>"): POST the file's bytes to it, raw or as multipart/form-data with a
 * part named "file" (a "key" query parameter or part names the file, else its SHA-1 does); the
 * answer is {"hash": key, "key": key}, and GET host + "/" + key serves the bytes (a query such as
 * "?imageView2/2/w/1000" is ignored). A form upload as Qiniu's SDK sends it (multipart with "token"
 * and "file" parts) may go to host itself.
 * <p>
 * Orders stay unpaid until a test calls {@link #markPaid(String)}.
 * <p>
 * Calls are answered one at a time under the server's lock: while a test holds it
 * (synchronized (backend) {...}), no call is answered.
 */
public final class BackendServer {
    private static BackendServer shared;

    private final HttpServer http;
    private final ExecutorService threads;
    private final String url;
    private Store st;
    private Endpoints api;
    private final List<JsonObject> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    private final java.util.Set<String> failing = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        threads = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        reset();
        http.start();
    }

    /** Starts a fresh server with the seed state on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            return new BackendServer(0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /**
     * One server for the whole class loader, started on first use; it sets the system property
     * xiaoqu.api.url (the app's base-url setting) to its url.
     */
    public static synchronized BackendServer shared() {
        if (shared == null) {
            shared = start();
            System.setProperty("xiaoqu.api.url", shared.url());
        }
        return shared;
    }

    /** "http://127.0.0.1:<port>/" */
    public String url() {
        return url;
    }

    public void stop() {
        http.stop(0);
        threads.shutdownNow();
    }

    /** Forgets everything the requests changed: back to the seed state (sessions included). */
    public synchronized void reset() {
        st = new Store(url + "files");
        api = new Endpoints(st, url);
        calls.clear();
        failing.clear();
    }

    /** The API calls received since reset, oldest first: "path", "headers" (name: first value) and "body". */
    public List<JsonObject> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + server.url());
        Thread.currentThread().join();
    }

    // ---- for tests: read and set state

    /** The last SMS code sent to phone and not yet used, or null. */
    public synchronized String lastCode(String phone) {
        return st.codes.get(phone);
    }

    /** Signs phone in as the app would (creating the user on first use) and answers the session key. */
    public synchronized String signIn(String phone) {
        return st.newSession(st.userByPhone(phone));
    }

    public synchronized String userIdByPhone(String phone) {
        for (JsonObject u : st.users.values()) if (phone.equals(Store.str(u, "phone_number"))) return Store.id(u);
        return null;
    }

    public synchronized String userIdOfSession(String sessionKey) {
        return st.sessions.get(sessionKey);
    }

    /**
     * A copy of the user as they see themself (the UserEntity fields: gender, username, avatar_url,
     * birthday, height, weight, job, desc, wx, diamond, vip_level, vip_expire_time, cert_level, album,
     * like_number, received_estimate, notify, any invite code sent...) plus the private "_" fields
     * (_cid, _lat, _lon, _wx_img); null for an unknown id.
     */
    public synchronized JsonObject user(String id) {
        JsonObject u = st.user(id);
        if (u == null) return null;
        JsonObject o = st.render(u, u);
        u.entrySet().stream().filter(e -> e.getKey().startsWith("_")).forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        return o;
    }

    /** Sets one stored field of a user (e.g. "diamond", 100 or "vip_level", 1), for a test's setup. */
    public synchronized void set(String userId, String field, Object value) {
        st.user(userId).add(field, Endpoints.GSON.toJsonTree(value));
    }

    /** Sets one field of the config getConfig answers (e.g. "upgrade", {url, force}), for a test's setup. */
    public synchronized void setConfig(String field, Object value) {
        st.config.add(field, Endpoints.GSON.toJsonTree(value));
    }

    /** Ids of the users userId likes, oldest first. */
    public synchronized List<String> likes(String userId) {
        return others(st.likeOrder, userId);
    }

    /** Ids of the users userId has blocked, oldest first. */
    public synchronized List<String> blacklist(String userId) {
        return others(st.blocks, userId);
    }

    private static List<String> others(List<String> pairs, String from) {
        List<String> ids = new ArrayList<>();
        for (String p : pairs) if (p.startsWith(from + ">")) ids.add(p.substring(from.length() + 1));
        return ids;
    }

    /** userId's moments as MomentEntity JSON, newest first. */
    public synchronized List<JsonObject> moments(String userId) {
        List<JsonObject> found = new ArrayList<>();
        JsonObject author = st.user(userId);
        for (int k = st.moments.size() - 1; k >= 0; k--) {
            if (Store.str(st.moments.get(k), "user_id").equals(userId)) found.add(api.renderMoment(st.moments.get(k), author));
        }
        return found;
    }

    /** userId's orders, oldest first: order_no, product_id, product_type ("0" VIP, "1" diamonds), pay_channel, number, price, paid. */
    public synchronized List<JsonObject> orders(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : st.orders.values()) if (Store.str(o, "user_id").equals(userId)) found.add(o.deepCopy());
        return found;
    }

    /**
     * Marks an unpaid order paid and credits it: a VIP product sets vip_level 1 and extends
     * vip_expire_time by its number of days; a diamond product adds its number of diamonds.
     * False when the order is unknown or already paid.
     */
    public synchronized boolean markPaid(String orderNo) {
        JsonObject o = st.orders.get(orderNo);
        if (o == null || o.get("paid").getAsBoolean()) return false;
        o.addProperty("paid", true);
        JsonObject u = st.user(Store.str(o, "user_id"));
        if ("0".equals(Store.str(o, "product_type"))) {
            LocalDateTime from = LocalDateTime.now();
            try {
                LocalDateTime until = LocalDateTime.parse(Store.str(u, "vip_expire_time"), Store.TIME);
                if (until.isAfter(from)) from = until;
            } catch (RuntimeException noDate) {
                // not VIP yet: counts from now
            }
            u.addProperty("vip_level", Math.max(1, Store.num(u, "vip_level")));
            u.addProperty("vip_expire_time", from.plusDays(Store.num(o, "number")).format(Store.TIME));
        } else {
            u.addProperty("diamond", Store.num(u, "diamond") + Store.num(o, "number"));
        }
        return true;
    }

    /** The last feedback or report received (its body fields plus "from" and "created_on"), or null. */
    public synchronized JsonObject lastFeedback() {
        return st.feedbacks.isEmpty() ? null : st.feedbacks.get(st.feedbacks.size() - 1).deepCopy();
    }

    /** The bytes stored under key (uploaded or seeded), or null. */
    public synchronized byte[] file(String key) {
        return st.files.get(key);
    }

    /** Makes the next POST to path (e.g. "/api/v1/user/me", or "/files" for an upload to the upload host) answer HTTP 500, as a failing server or network would. */
    public void failNext(String path) {
        failing.add(path);
    }

    /** Whether the next face checks pass (true at start). */
    public synchronized void setFaceCheckPasses(boolean passes) {
        st.facePasses = passes;
    }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), query = ex.getRequestURI().getRawQuery();
            byte[] in = ex.getRequestBody().readAllBytes();
            boolean get = ex.getRequestMethod().equals("GET"), post = ex.getRequestMethod().equals("POST");
            byte[] file = get && path.startsWith("/files/") ? file(path.substring("/files/".length())) : null;
            if (post && path.startsWith("/api/")) {
                JsonObject heard = new JsonObject();
                ex.getRequestHeaders().forEach((k, v) -> heard.addProperty(k, v.get(0)));
                calls.add(Endpoints.obj("path", path, "headers", heard, "body", new String(in, StandardCharsets.UTF_8)));
            }
            if (post && failing.remove(path)) {
                send(ex, 500, "text/plain", "failed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String answer = post && (path.startsWith("/upload/") || path.equals("/files")) ? upload(path.startsWith("/upload/") ? path.substring("/upload/".length()) : null, query, ex.getRequestHeaders().getFirst("Content-Type"), in)
                    : post ? call(path, query, in)
                    : get && path.equals("/share") ? "<html><body><h1>小趣</h1></body></html>" : null;
            if (file != null) send(ex, 200, type(file), file);
            else if (answer != null) send(ex, 200, answer.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
            else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') return "video/mp4";
        if (b.length > 0 && b[0] == '<') return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static String param(String query, String name) {
        if (query != null) for (String kv : query.split("&")) if (kv.startsWith(name + "=")) return java.net.URLDecoder.decode(kv.substring(name.length() + 1), StandardCharsets.UTF_8);
        return null;
    }

    private synchronized String call(String path, String query, byte[] in) {
        Function<Endpoints.Req, Object> endpoint = api.routes.get(path);
        if (endpoint == null) return null;
        Endpoints.Req r = new Endpoints.Req();
        r.path = path;
        JsonElement body = in.length == 0 ? null : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
        r.body = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        String offset = param(query, "offset");
        r.offset = offset == null ? 0 : Integer.parseInt(offset);
        JsonObject answer = new JsonObject(), meta = new JsonObject();
        int code = 0;
        String message = "";
        try {
            if (!Endpoints.open(path)) {
                r.session = Endpoints.s(r, "session_key");
                r.me = st.user(st.sessions.get(r.session));
                if (r.me == null) throw new Endpoints.Fail(401, "请登录");
                r.me.addProperty("last_seen_on", Endpoints.now());
            }
            answer.add("data", Endpoints.GSON.toJsonTree(endpoint.apply(r)));
        } catch (Endpoints.Fail f) {
            code = f.code;
            message = f.getMessage();
            r.next = "";
        }
        meta.addProperty("code", code);
        meta.addProperty("error_message", message);
        meta.addProperty("next_url", r.next);
        answer.add("meta", meta);
        return answer.toString();
    }

    private synchronized String upload(String secret, String query, String contentType, byte[] in) {
        byte[] data = in;
        String key = param(query, "key");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            // Parts are split on the boundary as ISO-8859-1 text, which keeps every byte as it was.
            String text = new String(in, StandardCharsets.ISO_8859_1);
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split), content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (head.contains("name=\"file\"")) data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("name=\"key\"")) key = content;
                if (head.contains("name=\"token\"") && secret == null) secret = content.substring(content.lastIndexOf('/') + 1);
            }
        }
        if (!st.uploadTokens.contains(secret)) return null;
        if (key == null || key.isEmpty()) {
            StringBuilder hex = new StringBuilder();
            try {
                for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            key = hex.toString();
        }
        st.files.put(key, data);
        return Endpoints.obj("hash", key, "key", key).toString();
    }
}
