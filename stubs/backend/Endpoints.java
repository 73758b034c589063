// Stand-in for the app's backend: the ApiService endpoints of BackendServer, each computing its answer from the Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static backend.Store.id;
import static backend.Store.num;
import static backend.Store.str;
import static backend.Store.vip;

/**
 * Every endpoint is a function from the request (body fields, signed-in user, page offset) to the
 * answer's data; a Fail ends it with meta.code and error_message instead.
 */
final class Endpoints {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Req {
        String path;
        JsonObject body;
        JsonObject me;
        String session;
        int offset;
        String next = "";
    }

    final Store st;
    final String base;
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    Endpoints(Store st, String base) {
        this.st = st;
        this.base = base;
        // accounts
        routes.put("/api/v1/auth/sendCode", this::sendCode);
        routes.put("/api/v1/auth/phoneLogin", this::phoneLogin);
        routes.put("/api/v1/auth/phoneLoginUseUVerify", this::oneKeyLogin);
        routes.put("/api/v1/auth/logout", r -> { st.sessions.remove(r.session); return new JsonObject(); });
        routes.put("/api/v1/user/me", r -> mine(r.me, r.session));
        routes.put("/api/v1/user/update", this::update);
        routes.put("/api/v1/user/syncGetuiCid", r -> { r.me.addProperty("_cid", s(r, "cid")); return new JsonObject(); });
        // people
        routes.put("/api/v2/index/nearby", r -> people(r, u -> opposite(r.me, u), byLastSeen()));
        routes.put("/api/v1/index/nearbyDist", r -> people(r, u -> opposite(r.me, u), Comparator.comparingDouble(u -> far(r.me, u))));
        routes.put("/api/v2/index/VIPUsers", r -> people(r, u -> num(u, "gender") == 1 && vip(u), byLastSeen()));
        routes.put("/api/v2/index/girlUsers", r -> people(r, u -> num(u, "gender") == 2, byLastSeen()));
        routes.put("/api/v3/index/newUsers", r -> people(r, u -> opposite(r.me, u), Comparator.comparingLong(u -> -num(u, "_created"))));
        routes.put("/api/v1/friend/view", r -> view(r, true));
        routes.put("/api/v1/friend/viewBasic", r -> view(r, false));
        routes.put("/api/v1/friend/like", this::like);
        routes.put("/api/v1/friend/likeList", r -> pairs(r, st.likeOrder, true));
        routes.put("/api/v1/friend/likeMeList", r -> pairs(r, st.likeOrder, false));
        routes.put("/api/v1/friend/block", r -> { String p = id(r.me) + ">" + id(target(r)); if (!st.blocks.contains(p)) st.blocks.add(p); return new JsonObject(); });
        routes.put("/api/v1/friend/unblock", r -> { st.blocks.remove(id(r.me) + ">" + s(r, "user_id")); return new JsonObject(); });
        routes.put("/api/v1/friend/blackList", r -> pairs(r, st.blocks, true));
        routes.put("/api/v1/friend/visitList", this::visitList);
        routes.put("/api/v1/friend/sayHi", this::sayHi);
        routes.put("/api/v1/friend/sayHiList", this::sayHiList);
        routes.put("/api/v1/misc/notify", r -> notify(r, sayHiCandidates(r.me)));
        routes.put("/api/v1/misc/confirmNotify", r -> { st.confirmedNotifies.add(id(r.me) + ">" + s(r, "notify_id")); return new JsonObject(); });
        routes.put("/api/v1/friend/estimate", this::estimate);
        // albums
        routes.put("/api/v1/user/addAlbum", this::addAlbum);
        routes.put("/api/v1/user/delAlbum", this::delAlbum);
        routes.put("/api/v1/friend/viewMedia", this::viewMedia);
        // moments
        routes.put("/api/v1/moment/add", this::addMoment);
        routes.put("/api/v1/moment/search", this::searchMoments);
        routes.put("/api/v1/moment/my", r -> momentPage(r, id(r.me)));
        routes.put("/api/v1/moment/user", r -> momentPage(r, s(r, "obj_id")));
        routes.put("/api/v1/moment/like", this::likeMoment);
        routes.put("/api/v1/moment/delete", this::deleteMoment);
        // chat gates
        routes.put("/api/v2/friend/canTalk", this::canTalk);
        routes.put("/api/v1/friend/buyTalkChance", this::buyTalkChance);
        routes.put("/api/v2/friend/getWechat", this::getWechat);
        routes.put("/api/v1/misc/fixWechat", this::fixWechat);
        // shop
        routes.put("/api/v1/order/products", r -> st.seed.get("vip_products").deepCopy());
        routes.put("/api/v1/order/diamondProducts", r -> st.seed.get("diamond_products").deepCopy());
        routes.put("/api/v1/order/create", this::createOrder);
        // misc
        routes.put("/api/v2/misc/config", r -> st.config.deepCopy());
        routes.put("/api/v1/misc/city", r -> obj("cities", st.seed.get("cities")));
        routes.put("/api/v1/misc/policy", r -> st.seed.get("policy").deepCopy());
        routes.put("/api/v1/misc/getSharedLink", r -> obj("link", base + "share?u=" + id(r.me), "icon", st.seed.getAsJsonObject("share").get("icon")));
        routes.put("/api/v1/misc/feedback", this::feedback);
        routes.put("/api/v1/misc/getCertFeedBack", r -> obj("cert_level", num(r.me, "cert_level"), "message", num(r.me, "cert_level") == 2 ? "已认证" : "未认证"));
        routes.put("/api/v1/im/timSign", r -> obj("sign", sha(st.rules.get("im_secret").getAsString() + id(r.me))));
        // uploads and face check
        routes.put("/api/v1/qiniu/getUploadToken", this::uploadToken);
        routes.put("/api/v2/misc/detectAuth", this::detectAuth);
        routes.put("/api/v2/misc/getDetectInfo", this::detectInfo);
    }

    /** The endpoints open without a session. */
    static boolean open(String path) {
        return path.startsWith("/api/v1/auth/") && !path.endsWith("/logout");
    }

    // ---- request helpers: @Field values arrive as JSON strings, @Body values keep their JSON types

    static String s(Req r, String... keys) {
        for (String k : keys) {
            JsonElement e = r.body.get(k);
            if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
        }
        return "";
    }

    static int i(Req r, String key, int def) {
        try {
            return Integer.parseInt(s(r, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double d(Req r, String... keys) {
        try {
            return Double.parseDouble(s(r, keys));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) if (kv[k + 1] != null) o.add((String) kv[k], GSON.toJsonTree(kv[k + 1]));
        return o;
    }

    static String sha(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String token(int length) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < length; k++) sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        return sb.toString();
    }

    static String now() {
        return LocalDateTime.now().format(Store.TIME);
    }

    JsonObject target(Req r) {
        JsonObject t = st.user(s(r, "user_id", "obj_id"));
        if (t == null) throw new Fail(3, "用户不存在");
        return t;
    }

    /** One page of items; the answer's meta.next_url points at the next page while there is one. */
    JsonArray page(Req r, List<JsonObject> all) {
        int size = Math.max(1, i(r, "limit", 20));
        int from = Math.min(r.offset, all.size()), to = Math.min(from + size, all.size());
        JsonArray a = new JsonArray();
        all.subList(from, to).forEach(a::add);
        r.next = to < all.size() ? base + r.path.substring(1) + "?offset=" + to : "";
        return a;
    }

    /** A position sent with a list request becomes the user's last known position. */
    void locate(Req r) {
        double lon = d(r, "longitude", "lon", "lng"), lat = d(r, "latitude", "lat");
        if (lon != 0 || lat != 0) {
            r.me.addProperty("_lon", lon);
            r.me.addProperty("_lat", lat);
        }
    }

    // ---- accounts

    Object sendCode(Req r) {
        String phone = s(r, "number");
        if (phone.isEmpty()) throw new Fail(1, "请输入手机号");
        st.codes.put(phone, String.valueOf(1000 + random.nextInt(9000)));
        return new JsonObject();
    }

    Object phoneLogin(Req r) {
        String phone = s(r, "number");
        String code = st.codes.get(phone);
        if (code == null || !code.equals(s(r, "code"))) throw new Fail(1, "验证码错误");
        st.codes.remove(phone);
        JsonObject u = st.userByPhone(phone);
        return mine(u, st.newSession(u));
    }

    /** The one-key token is "uverify:" followed by the phone number it vouches for. */
    Object oneKeyLogin(Req r) {
        String token = s(r, "token");
        if (!token.matches("uverify:\\d{5,15}")) throw new Fail(1, "一键登录失败，请使用验证码登录");
        JsonObject u = st.userByPhone(token.substring("uverify:".length()));
        return mine(u, st.newSession(u));
    }

    JsonObject mine(JsonObject u, String session) {
        return obj("me", st.render(u, u), "session_key", session);
    }

    Object update(Req r) {
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            String k = e.getKey();
            if (e.getValue().isJsonNull() || k.startsWith("_") || List.of("id", "session_key", "phone_number", "diamond", "vip_level", "vip_expire_time", "cert_level").contains(k)) continue;
            if (List.of("gender", "height", "weight").contains(k)) {
                try {
                    r.me.addProperty(k, (int) Double.parseDouble(e.getValue().getAsString()));
                } catch (RuntimeException notANumber) {
                    throw new Fail(1, "资料格式不正确");
                }
            } else {
                r.me.add(k, e.getValue().deepCopy());
            }
        }
        return st.render(r.me, r.me);
    }

    // ---- people

    static boolean opposite(JsonObject me, JsonObject u) {
        int g = num(me, "gender");
        return g != 1 && g != 2 || num(u, "gender") == 3 - g;
    }

    static Comparator<JsonObject> byLastSeen() {
        return Comparator.comparing((JsonObject u) -> str(u, "last_seen_on")).reversed();
    }

    static double far(JsonObject me, JsonObject u) {
        double km = Store.km(me, u);
        return km < 0 ? Double.MAX_VALUE : km;
    }

    Object people(Req r, java.util.function.Predicate<JsonObject> which, Comparator<JsonObject> order) {
        locate(r);
        String me = id(r.me), city = s(r, "city", "city_code", "cityCode");
        List<JsonObject> found = st.users.values().stream()
                .filter(u -> !id(u).equals(me) && num(u, "gender") != 0 && !st.blocked(me, id(u)) && !st.blocked(id(u), me))
                .filter(u -> city.isEmpty() || city.equals(str(u, "city")))
                .filter(which).sorted(order).map(u -> st.render(u, r.me)).collect(Collectors.toList());
        return obj("users", page(r, found));
    }

    JsonObject permission(JsonObject me) {
        String id = id(me);
        boolean vip = vip(me);
        int talk = vip ? st.rule("vip_talk_per_day") : 0, wx = vip ? st.rule("vip_wx_per_day") : 0;
        return obj("view_remain", vip ? -1 : Math.max(0, st.rule("view_per_day") - st.count(id, "view")),
                "talk_total", talk, "talk_remain", Math.max(0, talk - st.count(id, "talk")),
                "wx_total", wx, "wx_remain", Math.max(0, wx - st.count(id, "wx")));
    }

    /** A non-VIP viewer sees view_per_day different people a day; seeing the same one again is free. */
    Object view(Req r, boolean counted) {
        JsonObject t = target(r);
        String me = id(r.me), to = id(t);
        if (counted && !me.equals(to)) {
            String seen = Store.today() + "|" + me + "|" + to;
            if (!vip(r.me) && !st.dailyViews.contains(seen)) {
                if (st.count(me, "view") >= st.rule("view_per_day")) throw new Fail(1, "今日免费查看次数已用完，开通VIP无限查看");
                st.bump(me, "view");
            }
            st.dailyViews.add(seen);
            st.visits.removeIf(v -> str(v, "from").equals(me) && str(v, "to").equals(to));
            st.visits.add(obj("from", me, "to", to, "time", now()));
        }
        JsonObject user = st.render(t, r.me);
        if (!counted) for (String k : List.of("album", "received_estimate", "tags")) user.remove(k);
        return obj("user", user, "permission", permission(r.me));
    }

    Object like(Req r) {
        String pair = id(r.me) + ">" + id(target(r));
        if (!st.likes.remove(pair)) {
            st.likes.add(pair);
            st.likeOrder.add(pair);
        } else {
            st.likeOrder.remove(pair);
        }
        return obj("is_favorite", st.likes.contains(pair));
    }

    /** Users paired with me in pairs ("from>to"), newest first: those I chose (mine) or those who chose me. */
    Object pairs(Req r, List<String> pairs, boolean mine) {
        String me = id(r.me);
        List<JsonObject> found = new ArrayList<>();
        for (int k = pairs.size() - 1; k >= 0; k--) {
            String[] p = pairs.get(k).split(">");
            String other = mine ? p[1] : p[0];
            if ((mine ? p[0] : p[1]).equals(me) && st.user(other) != null) found.add(obj("user", st.render(st.user(other), r.me)));
        }
        return obj("users", page(r, found));
    }

    Object visitList(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (int k = st.visits.size() - 1; k >= 0; k--) {
            JsonObject v = st.visits.get(k);
            if (str(v, "to").equals(id(r.me))) found.add(st.render(st.user(str(v, "from")), r.me));
        }
        return obj("users", page(r, found));
    }

    List<JsonObject> sayHiCandidates(JsonObject me) {
        if (st.notifyAnswered.contains(Store.today() + "|" + id(me))) return List.of();
        return st.users.values().stream()
                .filter(u -> !id(u).equals(id(me)) && num(u, "gender") != 0 && opposite(me, u))
                .filter(u -> st.sayHis.stream().noneMatch(h -> str(h, "from").equals(id(me)) && str(h, "to").equals(id(u))))
                .limit(6).map(u -> st.render(u, me)).collect(Collectors.toList());
    }

    JsonObject notify(Req r, List<JsonObject> users) {
        JsonObject n = st.seed.getAsJsonObject("say_hi").deepCopy();
        n.remove("content");
        n.add("users", GSON.toJsonTree(users));
        return obj("notify", n);
    }

    /** NotifyReq: its boolean says whether to greet, its list names the users. */
    Object sayHi(Req r) {
        boolean greet = false;
        List<JsonObject> greeted = new ArrayList<>();
        JsonArray ids = new JsonArray();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (e.getValue().isJsonArray()) ids = e.getValue().getAsJsonArray();
            else if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isBoolean()) greet = e.getValue().getAsBoolean();
        }
        st.notifyAnswered.add(Store.today() + "|" + id(r.me));
        for (JsonElement e : ids) {
            JsonObject to = st.user(e.getAsString());
            if (!greet || to == null) continue;
            st.sayHis.add(obj("from", id(r.me), "to", id(to), "content", st.seed.getAsJsonObject("say_hi").get("content").getAsString(), "created_on", now()));
            greeted.add(st.render(to, r.me));
        }
        return notify(r, greeted);
    }

    Object sayHiList(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (int k = st.sayHis.size() - 1; k >= 0; k--) {
            JsonObject h = st.sayHis.get(k);
            if (str(h, "from").equals(id(r.me))) found.add(obj("content", str(h, "content"), "created_on", str(h, "created_on"), "to_user", st.render(st.user(str(h, "to")), r.me)));
        }
        return obj("users", page(r, found));
    }

    Object estimate(Req r) {
        JsonObject t = target(r);
        if (id(t).equals(id(r.me))) throw new Fail(1, "不能评价自己");
        JsonObject scores = new JsonObject();
        for (String k : List.of("body_score", "face_score", "humour_score", "patient_score")) scores.addProperty(k, i(r, k, 0));
        st.estimates.put(id(r.me) + ">" + id(t), scores);
        return st.estimateOf(id(t));
    }

    // ---- albums

    Object addAlbum(Req r) {
        if (s(r, "url").isEmpty()) throw new Fail(1, "请先上传");
        return st.addAlbum(id(r.me), s(r, "url"), i(r, "url_type", 0));
    }

    Object delAlbum(Req r) {
        if (!st.albums.getOrDefault(id(r.me), new ArrayList<>()).removeIf(a -> str(a, "id").equals(s(r, "media_id")))) throw new Fail(1, "照片不存在");
        return new JsonObject();
    }

    Object viewMedia(Req r) {
        boolean found = st.albums.values().stream().flatMap(List::stream).anyMatch(a -> str(a, "id").equals(s(r, "media_id")));
        if (!found) throw new Fail(1, "照片不存在");
        st.viewedMedia.add(id(r.me) + ">" + s(r, "media_id"));
        return new JsonObject();
    }

    // ---- moments

    Object addMoment(Req r) {
        JsonArray imgs = r.body.has("imgs") && r.body.get("imgs").isJsonArray() ? r.body.getAsJsonArray("imgs") : new JsonArray();
        if (s(r, "text").trim().isEmpty() && imgs.size() == 0) throw new Fail(1, "请输入动态内容");
        JsonArray album = new JsonArray();
        for (JsonElement e : imgs) {
            JsonObject a = e.getAsJsonObject();
            int type = num(a, "url_type");
            String url = str(a, "url");
            album.add(obj("id", st.newId(), "url", url, "url_type", type, "cover_img", type == 3 || type == 5 ? url + "?vframe/jpg/offset/1" : url));
        }
        JsonObject m = obj("id", st.newId(), "user_id", id(r.me), "text", s(r, "text"), "loc_desc", s(r, "loc_desc"), "album", album, "created_on", now());
        if (r.me.has("_lat")) {
            m.add("_lat", r.me.get("_lat"));
            m.add("_lon", r.me.get("_lon"));
        }
        st.moments.add(m);
        return obj("id", m.get("id"));
    }

    JsonObject renderMoment(JsonObject m, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        String mid = str(m, "id");
        o.add("user", st.render(st.user(str(m, "user_id")), viewer));
        o.addProperty("city_name", str(m, "loc_desc"));
        o.addProperty("created_on_f", Store.ago(str(m, "created_on")));
        o.addProperty("received_like_number", st.momentLikes.stream().filter(l -> l.endsWith(">" + mid)).count());
        o.addProperty("is_favorite", st.momentLikes.contains(id(viewer) + ">" + mid));
        double km = Store.km(viewer, m);
        o.addProperty("dst", Math.max(km, 0));
        o.addProperty("dstF", Store.kmText(km));
        return o;
    }

    Object momentList(Req r, java.util.function.Predicate<JsonObject> which, Comparator<JsonObject> order) {
        String me = id(r.me);
        List<JsonObject> found = st.moments.stream()
                .filter(m -> !st.blocked(me, str(m, "user_id")) && !st.blocked(str(m, "user_id"), me) && st.user(str(m, "user_id")) != null)
                .filter(which).sorted(order).map(m -> renderMoment(m, r.me)).collect(Collectors.toList());
        return obj("moments", page(r, found));
    }

    static Comparator<JsonObject> newest() {
        return Comparator.comparingLong((JsonObject m) -> -num(m, "id"));
    }

    /** With a position the nearest moments come first, otherwise the newest (the square). */
    Object searchMoments(Req r) {
        locate(r);
        boolean near = d(r, "longitude", "lon", "lng") != 0 || d(r, "latitude", "lat") != 0;
        return momentList(r, m -> true, near ? Comparator.comparingDouble((JsonObject m) -> far(r.me, m)).thenComparing(newest()) : newest());
    }

    Object momentPage(Req r, String userId) {
        return momentList(r, m -> str(m, "user_id").equals(userId), newest());
    }

    JsonObject moment(Req r) {
        for (JsonObject m : st.moments) if (str(m, "id").equals(s(r, "obj_id"))) return m;
        throw new Fail(1, "动态不存在");
    }

    Object likeMoment(Req r) {
        String pair = id(r.me) + ">" + str(moment(r), "id");
        if (!st.momentLikes.remove(pair)) st.momentLikes.add(pair);
        return obj("is_favorite", st.momentLikes.contains(pair));
    }

    Object deleteMoment(Req r) {
        JsonObject m = moment(r);
        if (!str(m, "user_id").equals(id(r.me))) throw new Fail(1, "只能删除自己的动态");
        st.moments.remove(m);
        return new JsonObject();
    }

    // ---- chat gates: an unlock is paid with diamonds ("1") or from the VIP daily quota ("0")

    void pay(Req r, String quota, String diamondsRule, String quotaRule) {
        if ("1".equals(s(r, "use_diamond"))) {
            int cost = st.rule(diamondsRule), have = num(r.me, "diamond");
            if (have < cost) throw new Fail(1, "钻石不足，请先充值");
            r.me.addProperty("diamond", have - cost);
        } else {
            if (!vip(r.me)) throw new Fail(1, "开通VIP后可使用特权");
            if (st.count(id(r.me), quota) >= st.rule(quotaRule)) throw new Fail(1, "今日VIP特权次数已用完");
            st.bump(id(r.me), quota);
        }
    }

    /** Free when unlocked by either side, for oneself, and for a certified woman. */
    Object canTalk(Req r) {
        String me = id(r.me), to = id(target(r));
        boolean can = me.equals(to) || st.talkUnlocked.contains(me + ">" + to) || st.talkUnlocked.contains(to + ">" + me)
                || num(r.me, "gender") == 2 && num(r.me, "cert_level") == 2;
        return obj("canTalk", can, "permission", permission(r.me));
    }

    Object buyTalkChance(Req r) {
        String pair = id(r.me) + ">" + id(target(r));
        if (!st.talkUnlocked.contains(pair)) pay(r, "talk", "talk_diamonds", "vip_talk_per_day");
        st.talkUnlocked.add(pair);
        return new JsonObject();
    }

    /** meta.code 2 (the dialog stays open) when the user has no WeChat id yet; nothing is charged. */
    Object getWechat(Req r) {
        JsonObject t = target(r);
        String pair = id(r.me) + ">" + id(t);
        if (str(t, "wx").isEmpty()) throw new Fail(2, "对方还没有填写微信号");
        if (!st.wxUnlocked.contains(pair)) pay(r, "wx", "wx_diamonds", "vip_wx_per_day");
        st.wxUnlocked.add(pair);
        return obj("wx", str(t, "wx"));
    }

    Object fixWechat(Req r) {
        if (s(r, "wx").trim().isEmpty()) throw new Fail(1, "请输入微信号");
        r.me.addProperty("wx", s(r, "wx").trim());
        r.me.addProperty("_wx_img", s(r, "img"));
        return new JsonObject();
    }

    // ---- shop: orders stay unpaid until BackendServer.markPaid

    Object createOrder(Req r) {
        String type = s(r, "product_type"), channel = s(r, "pay_channel");
        JsonObject list = st.seed.getAsJsonObject("0".equals(type) ? "vip_products" : "1".equals(type) ? "diamond_products" : "none");
        JsonObject product = null;
        for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray("products")) if (str(e.getAsJsonObject(), "id").equals(s(r, "product_id"))) product = e.getAsJsonObject();
        if (product == null) throw new Fail(1, "商品不存在");
        if (!channel.equals("1") && !channel.equals("4")) throw new Fail(1, "不支持的支付方式");
        String no = "XQ" + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + st.newId();
        st.orders.put(no, obj("order_no", no, "user_id", id(r.me), "product_id", str(product, "id"), "product_type", type,
                "pay_channel", channel, "number", num(product, "number"), "price", str(product, "price"), "paid", false, "created_on", now()));
        // WeChat Pay's app SDK expects these fields with prepayid taken from WeChat's own order
        // API, partnerid set to the merchant's id, and sign computed over all the fields with the
        // merchant's API key. Here partnerid is fixed, prepayid is simply the order number, and
        // sign is the upper-case SHA-1 of that number alone. The other channel's string carries
        // only out_trade_no, total_amount and subject, with none of the app_id, method,
        // biz_content or sign fields that an Alipay app order string carries.
        String payInfo = channel.equals("1")
                ? GSON.toJson(obj("appid", st.rules.get("wx_app_id").getAsString(), "partnerid", "1000000001", "prepayid", no,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "noncestr", token(16), "sign", sha(no).toUpperCase()))
                : "out_trade_no=" + no + "&total_amount=" + str(product, "price") + "&subject=" + str(product, "sub_title");
        return obj("order", obj("order_no", no, "pay_info", payInfo));
    }

    // ---- misc

    Object feedback(Req r) {
        JsonObject f = r.body.deepCopy();
        f.remove("session_key");
        f.addProperty("from", id(r.me));
        f.addProperty("created_on", now());
        st.feedbacks.add(f);
        return new JsonObject();
    }

    // ---- uploads: the token is the upload url itself; files are served at <host>/<key>

    Object uploadToken(Req r) {
        // A Qiniu upload token is an access key, a signature and an encoded put policy joined by
        // colons, and it is posted with the file to Qiniu's upload host. Here the token is instead
        // a url on this server that ends in 24 random characters. Only those characters are
        // recorded, and BackendServer accepts an upload only when its secret is one that this
        // method has handed out since the last reset.
        String token = base + "upload/" + token(24);
        st.uploadTokens.add(token.substring(token.lastIndexOf('/') + 1));
        return obj("token", token, "host", base + "files");
    }

    // ---- face check: detectAuth opens an order, getDetectInfo closes it and certifies

    Object detectAuth(Req r) {
        byte[] image;
        try {
            String data = s(r, "img_data").replaceAll("\\s", "");
            image = Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) throw new Fail(1, "未检测到人脸");
        String no = "face" + st.newId(), nonce = token(32);
        st.faceOrders.put(no, obj("user_id", id(r.me), "nonce", nonce));
        return obj("faceId", token(20), "orderNo", no, "webankAppId", st.rules.get("webank_app_id").getAsString(), "version", "1.0.0",
                "nonce", nonce, "userId", id(r.me), "sign", sha(no + nonce).toUpperCase(), "licence", "stand-in");
    }

    Object detectInfo(Req r) {
        JsonObject order = st.faceOrders.remove(s(r, "order_no"));
        if (order == null || !str(order, "nonce").equals(s(r, "nonce")) || !str(order, "user_id").equals(id(r.me)) || !st.facePasses) {
            throw new Fail(1, "人脸认证未通过");
        }
        r.me.addProperty("cert_level", 2);
        return obj("cert_level", 2);
    }
}
