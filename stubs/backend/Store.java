// Stand-in for the app's backend: the in-memory state of BackendServer (users, albums, likes, moments, orders, files...), seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A user is one JsonObject holding the UserEntity fields the server owns; keys that start with "_"
 * are private (position, push client id, invite code, creation order) and never leave the server.
 * Pairs such as likes are kept as "from>to" strings.
 */
final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject config;
    final JsonObject rules;
    final JsonObject seed;
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();      // session_key -> user id
    final Map<String, String> codes = new HashMap<>();         // phone -> last SMS code sent
    final Map<String, List<JsonObject>> albums = new HashMap<>();
    final List<JsonObject> moments = new ArrayList<>();        // oldest first
    final Set<String> likes = new HashSet<>();
    final List<String> likeOrder = new ArrayList<>();          // newest last, for the like lists
    final List<String> blocks = new ArrayList<>();
    final Set<String> momentLikes = new HashSet<>();
    final Set<String> talkUnlocked = new HashSet<>();
    final Set<String> wxUnlocked = new HashSet<>();
    final Set<String> viewedMedia = new HashSet<>();
    final List<JsonObject> visits = new ArrayList<>();         // {from,to,time}, newest last
    final List<JsonObject> sayHis = new ArrayList<>();         // {from,to,content,created_on}
    final Map<String, JsonObject> estimates = new LinkedHashMap<>();
    final Map<String, Integer> daily = new HashMap<>();        // "date|user|kind" -> count
    final Set<String> dailyViews = new HashSet<>();            // "date|viewer|target"
    final Set<String> confirmedNotifies = new HashSet<>();
    final Set<String> notifyAnswered = new HashSet<>();        // "date|user"
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> faceOrders = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    long nextId = 1;
    boolean facePasses = true;

    /** Loads seed.json, replacing "{host}" (the file host of this server) in its text. */
    Store(String fileHost) {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json not on the class path", e);
        }
        seed = JsonParser.parseString(text.replace("{host}", fileHost)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        rules = seed.getAsJsonObject("rules");
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet()) {
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            JsonArray album = u.has("album") ? u.remove("album").getAsJsonArray() : new JsonArray();
            u.addProperty("_created", nextId++);
            u.addProperty("last_seen_on", LocalDateTime.now().minusMinutes(u.remove("_seen_minutes_ago").getAsLong()).format(TIME));
            users.put(u.get("id").getAsString(), u);
            for (JsonElement a : album) addAlbum(u.get("id").getAsString(), a.getAsJsonObject().get("url").getAsString(), a.getAsJsonObject().get("url_type").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("moments")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", nextId++);
            for (JsonElement a : m.getAsJsonArray("album")) a.getAsJsonObject().addProperty("id", nextId++);
            m.addProperty("created_on", LocalDateTime.now().minusHours(m.remove("hours_ago").getAsLong()).format(TIME));
            moments.add(m);
        }
    }

    long newId() {
        return nextId++;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    int count(String user, String kind) {
        return daily.getOrDefault(today() + "|" + user + "|" + kind, 0);
    }

    void bump(String user, String kind) {
        daily.merge(today() + "|" + user + "|" + kind, 1, Integer::sum);
    }

    int rule(String key) {
        return rules.get(key).getAsInt();
    }

    JsonObject user(String id) {
        return id == null ? null : users.get(id);
    }

    static String id(JsonObject u) {
        return u.get("id").getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean vip(JsonObject u) {
        return num(u, "vip_level") > 0;
    }

    /** Creates a user on first sign-in: gender 0 until chosen, so the app asks for it. */
    JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (phone.equals(str(u, "phone_number"))) return u;
        JsonObject u = new JsonObject();
        String id = String.valueOf(100000 + newId());
        u.addProperty("id", id);
        u.addProperty("phone_number", phone);
        u.addProperty("username", "");
        u.addProperty("avatar_url", "");
        u.addProperty("gender", 0);
        u.addProperty("_created", newId());
        users.put(id, u);
        return u;
    }

    String newSession(JsonObject u) {
        String key = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, id(u));
        u.addProperty("last_seen_on", LocalDateTime.now().format(TIME));
        return key;
    }

    JsonObject addAlbum(String userId, String url, int type) {
        JsonObject a = new JsonObject();
        a.addProperty("id", newId());
        a.addProperty("url", url);
        a.addProperty("url_type", type);
        // Burn-after-reading (2, 5) shows a blurred cover until viewed; a video (3) shows its first frame.
        a.addProperty("cover_img", type == 2 || type == 5 ? url + "?imageMogr2/blur/30x30" : type == 3 ? url + "?vframe/jpg/offset/1" : url);
        albums.computeIfAbsent(userId, k -> new ArrayList<>()).add(a);
        return a;
    }

    boolean blocked(String from, String to) {
        return blocks.contains(from + ">" + to);
    }

    static String ago(String time) {
        if (time == null || time.isEmpty()) return "";
        long minutes = java.time.Duration.between(LocalDateTime.parse(time, TIME), LocalDateTime.now()).toMinutes();
        return minutes < 10 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
    }

    /** Distance in km between two users' last known positions, or -1 when either is unknown. */
    static double km(JsonObject a, JsonObject b) {
        if (a == null || b == null || !a.has("_lat") || !b.has("_lat")) return -1;
        double la1 = Math.toRadians(a.get("_lat").getAsDouble()), la2 = Math.toRadians(b.get("_lat").getAsDouble());
        double dLon = Math.toRadians(b.get("_lon").getAsDouble() - a.get("_lon").getAsDouble());
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLon / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static String kmText(double km) {
        return km < 0 ? "" : km < 1 ? "<1km" : String.format("%.1fkm", km);
    }

    JsonObject estimateOf(String userId) {
        float[] sum = new float[4];
        int n = 0;
        for (Map.Entry<String, JsonObject> e : estimates.entrySet()) {
            if (!e.getKey().endsWith(">" + userId)) continue;
            n++;
            String[] keys = {"body_score", "face_score", "humour_score", "patient_score"};
            for (int i = 0; i < 4; i++) sum[i] += num(e.getValue(), keys[i]);
        }
        JsonObject o = new JsonObject();
        float avg = 0;
        String[] keys = {"body_score", "face_score", "humour_score", "patient_score"};
        for (int i = 0; i < 4; i++) {
            float v = n == 0 ? 0 : sum[i] / n;
            o.addProperty(keys[i], v);
            avg += v / 4;
        }
        o.addProperty("avg_score", avg);
        o.addProperty("total", n);
        return o;
    }

    /**
     * The UserEntity JSON of u as viewer sees it: private keys dropped, counts and labels computed,
     * phone, diamonds and the WeChat id only for the user themself (the WeChat id also once unlocked).
     */
    JsonObject render(JsonObject u, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        String id = id(u);
        boolean self = viewer != null && id.equals(id(viewer));
        int gender = num(u, "gender");
        o.addProperty("gender_f", gender == 1 ? "男" : gender == 2 ? "女" : "");
        JsonArray tags = new JsonArray();
        if (gender == 1 || gender == 2) tags.add(gender == 1 ? "男" : "女");
        String birthday = str(u, "birthday");
        int age = -1;
        try {
            age = java.time.Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears();
        } catch (RuntimeException notADate) {
            // no birthday yet: no age
        }
        if (age >= 0) {
            o.addProperty("age", age);
            o.addProperty("birthday_f", age + "岁");
            tags.add(age + "岁");
        }
        if (num(u, "height") > 0) tags.add(num(u, "height") + "cm");
        if (num(u, "weight") > 0) tags.add(num(u, "weight") + "kg");
        if (!str(u, "job").isEmpty()) tags.add(str(u, "job"));
        o.add("tags", tags);
        o.addProperty("city_f", str(u, "city_name"));
        o.addProperty("last_seen_on_f", ago(str(u, "last_seen_on")));
        int liked = 0, likedBy = 0;
        for (String l : likes) {
            if (l.startsWith(id + ">")) liked++;
            if (l.endsWith(">" + id)) likedBy++;
        }
        o.addProperty("like_number", liked);
        o.addProperty("received_like_number", likedBy);
        JsonArray album = new JsonArray();
        boolean video = false;
        for (JsonObject a : albums.getOrDefault(id, List.of())) {
            JsonObject c = a.deepCopy();
            if (self) c.addProperty("cover_img", str(a, "url"));
            album.add(c);
            video |= num(a, "url_type") == 3 || num(a, "url_type") == 5;
        }
        o.add("album", album);
        o.addProperty("album_number", album.size());
        o.addProperty("has_video_album", video ? 1 : 0);
        o.add("received_estimate", estimateOf(id));
        String wx = str(u, "wx");
        o.addProperty("hidden_wx", wx.isEmpty() ? "" : wx.charAt(0) + "*****");
        if (self) {
            o.add("my_album", album.deepCopy());
            JsonObject notify = seed.getAsJsonObject("notify");
            if (notify != null && !confirmedNotifies.contains(id + ">" + str(notify, "id"))) o.add("notify", notify.deepCopy());
        } else {
            o.remove("phone_number");
            o.remove("diamond");
            if (viewer == null || !wxUnlocked.contains(id(viewer) + ">" + id)) o.remove("wx");
            if (viewer != null) {
                String pair = id(viewer) + ">" + id;
                o.addProperty("is_favorite", likes.contains(pair));
                o.addProperty("estimate_status", estimates.containsKey(pair) ? 0 : 1);
                double km = km(viewer, u);
                o.addProperty("dst", Math.max(km, 0));
                o.addProperty("dstF", kmText(km));
                o.addProperty("distance_tag", kmText(km));
            }
        }
        return o;
    }
}
