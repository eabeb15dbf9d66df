package com.galvovex.fangcheng.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's API server, on 127.0.0.1. It keeps columns, articles, comments, users,
 * topics, tip-offs and events in memory, seeded from seed.json beside this file, and answers the
 * endpoints the app calls from that store and the request.
 * <p>
 * Protocol (as E.RequestManager and its callbacks expect):
 * <ul>
 * <li>getAppToken (form post of sid, deviceID, source, sign) gives {success, authtoken, expires_in}.</li>
 * <li>Signed calls carry the headers tenant, token, timeStamp, nonce, version and the parameters
 * sid, deviceID, source, sign. A token this server did not issue (or one past its time) is
 * answered {success:false, msg:TOKEN_INVALID}, and the app fetches a new one.</li>
 * <li>The reply of a signed call is Base64 of AES/CBC/PKCS5Padding cipher text, key = first 16 and
 * IV = last 16 bytes of SHA-256(nonce + deviceID) (what StringUtils.decrypt undoes). Unsigned calls
 * are answered in plain JSON; the media-stream pages (stream/list, stream/detail) in HTML.</li>
 * <li>Form values the app encrypts for transport (mobile, password) are SignUtil.encrypt text:
 * AES/ECB/PKCS5Padding, key = MD5 of the key text, Base64; the key texts are the seed's
 * "transportKeys".</li>
 * </ul>
 * Request signatures are not checked (their messages hold appVersion and resVersion, which no
 * request carries); getAppToken only wants a deviceID and a well-formed sign. Logging in (loginDy,
 * registerDy, loginByOtherDy) opens a session for uid + deviceID; calls that act for a user need
 * one. Verification codes are random; tests read them with smsCode(mobile). Payment endpoints
 * answer unpaid unless a test sets paymentsPaid.
 * <p>
 * Use: {@code new StubApiServer()} (seed from -Dstub.seed, else stubs/server/seed.json under the
 * working directory), {@code start(0)} gives the port, {@code baseUrl()} the API base for the
 * app's api_base_url setting, {@code stop()} ends it; {@code main(port)} runs it alone.
 */
public class StubApiServer {

    /** Reply message of a call with an unknown or expired token; ApiUrls.isTokenExpired matches "token". */
    public static final String TOKEN_INVALID = "token已失效";
    static final int TOKEN_SECONDS = 7200;
    /**
     * Signed calls answered in plain JSON: the article lists, an ask-bar's questions, asking and liking one, the invite activation, the live settings and the subscription sorts (SubMoreActivity), whose callbacks
     * parse them without decrypting (decrypt passes plain JSON through, so other callers read them
     * too).
     */
    static final List<String> PLAIN = List.of("getArticlesDy", "getAskPlusQuestionListDy", "addAskBarPlusQuestionDy", "submitAskPlusQuestionEventDy", "getMyFollowTagArticles", "userReport/getUserReportArticleList", "activateInviteDy", "getLiveExtParamsDy", "subscribe/getSubColumnsDy");

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** One request: its path, query and form parameters together, and headers. */
    static final class Req {
        String path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> h = new HashMap<>();

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        String s(String k, String alt) {
            return p.containsKey(k) ? s(k) : s(alt);
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The caller's user id: the first of uid, userID, userId and the uid header that is set and not "0". */
        String uid() {
            for (String u : new String[]{s("uid"), s("userID"), s("userId"), h.getOrDefault("uid", "")}) {
                if (!u.isEmpty() && !"0".equals(u)) {
                    return u;
                }
            }
            return "0";
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, List<String>> marks = new HashMap<>();
    /** Logs the statistics SDK sent (upload), in arrival order. */
    public final List<JsonObject> statisticsLogs = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer http;

    final JsonObject seed;
    final JsonObject config;
    final List<JsonObject> columns, articles, comments, users, topics, discusses, tipOffs, tipOffClasses, tags, messages;
    int nextId = 10000;
    /** Set by a test's own call; payment otherwise always answers unpaid. */
    public volatile boolean paymentsPaid = false;
    /** Set by a test's own call: the config then carries the start-up adverts (seed adverts of place "start"); each delays a start by its page time. */
    public volatile boolean startAdverts = false;
    private byte[] releaseApk;

    public StubApiServer() throws IOException {
        this(defaultSeed());
    }

    public StubApiServer(Path seedFile) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        config = seed.getAsJsonObject("config");
        columns = list("columns");
        articles = list("articles");
        comments = list("comments");
        users = list("users");
        topics = list("topics");
        discusses = list("discusses");
        tipOffs = list("tipOffs");
        tipOffClasses = list("tipOffClassify");
        tags = list("columnTags");
        messages = list("sysMessages");
        routes();
    }

    /** stubs/server/seed.json under the working directory, or the path in -Dstub.seed. */
    static Path defaultSeed() {
        String prop = System.getProperty("stub.seed");
        if (prop != null) {
            return Paths.get(prop);
        }
        Path p = Paths.get("stubs", "server", "seed.json");
        return Files.exists(p) ? p : Paths.get("seed.json");
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    // ------------------------------------------------------------------ life cycle

    /** Listens on 127.0.0.1:port (0 = a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newFixedThreadPool(4, run -> {
            Thread t = new Thread(run, "stub-api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        startObjectStore();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        try {
            objectStore.close();
        } catch (Exception ignored) {
            // not started
        }
    }

    public int getPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** The API base the app's api_base_url setting should hold. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    /** A release published here (app update): getConfigDy offers its version, text and APK url. */
    public synchronized void publishRelease(String version, String description, byte[] apk) {
        config.addProperty("androidVer", version);
        config.addProperty("androidDes", description);
        config.addProperty("androidUrl", "http://127.0.0.1:" + getPort() + "/download/fangcheng-" + version + ".apk");
        releaseApk = apk;
    }

    /** Sets a value of the config the app fetches (getConfigDy), as the site's operator does ("theme.x": its theme's x); for tests. */
    public synchronized void configure(String key, String value) {
        (key.startsWith("theme.") ? config.getAsJsonObject("theme") : config).addProperty(key.replaceFirst("^theme\\.", ""), value);
    }

    /** The last verification code sent to a mobile (tests read it instead of an SMS). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws Exception {
        StubApiServer server = new StubApiServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub API server on " + server.baseUrl() + " (port " + port + ")");
        // The server's threads are daemons, so a test's JVM can end; run alone, it waits here.
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ http

    private void exchange(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "text/plain; charset=utf-8";
        int status = 200;
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getRawPath();
            parse(r.p, ex.getRequestURI().getRawQuery());
            ex.getRequestHeaders().forEach((k, v) -> r.h.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            byte[] body = readAll(ex.getRequestBody());
            String ct = r.h.getOrDefault("content-type", "");
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                parse(r.p, new String(body, StandardCharsets.UTF_8));
            } else if (ct.startsWith("application/json") && body.length > 0) {
                JsonElement j = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (j.isJsonObject()) {
                    j.getAsJsonObject().entrySet().forEach(e -> r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                }
            }
            if (r.path.endsWith(".zip")) {
                out = templateZip();
                type = "application/zip";
            } else if (r.path.startsWith("/img/")) { // advert images, and their size as OSS reports it
                boolean info = "image/info".equals(r.s("x-oss-process"));
                out = image(r.path, info);
                type = info ? "application/json" : "image/png";
            } else if (r.path.startsWith("/media/")) { // audio programmes' files, as long as the programme lasts
                JsonObject a = find(coll("audios"), "audioUrl", r.path.substring(1));
                status = a == null ? 404 : 200;
                out = a == null ? new byte[0] : silentMp3(str(a, "audioTime"));
                type = "audio/mpeg";
            } else if (r.path.endsWith("/sharePoster") && (out = pagePoster(r)) != null) { // the share poster of an e-paper page
                type = "image/png";
            } else if (r.path.endsWith("/sharePoster") && (out = poster(r)) != null) { // the share poster of an article
                type = "image/png";
            } else if (r.path.endsWith(".apk") && releaseApk != null) { // app update: the published release
                out = releaseApk;
                type = "application/vnd.android.package-archive";
            } else {
                String name = route(r.path);
                Handler handler = name == null ? null : routes.get(name);
                if (handler == null) {
                    status = 404;
                    out = json(fail("no such endpoint: " + r.path)).getBytes(StandardCharsets.UTF_8);
                } else {
                    boolean signed = r.h.containsKey("token") && r.h.containsKey("nonce") && !r.s("deviceID").isEmpty();
                    JsonElement reply;
                    synchronized (this) {
                        reply = signed && !tokenValid(r.h.get("token")) ? fail(TOKEN_INVALID) : handler.handle(r);
                    }
                    String text = reply.isJsonPrimitive() ? reply.getAsString() : json(reply);
                    if (!signed && text.startsWith("<")) {
                        type = "text/html; charset=utf-8"; // the stream pages
                    }
                    out = (signed && !PLAIN.contains(name) ? encrypt(r.h.get("nonce"), r.s("deviceID"), text) : text).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            status = 500;
            out = json(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Finds the endpoint by the end of the path, so "/api/getColumnsDy", "/getColumnsDy" and a base
     * without its slash ("/apigetConfigDy") all reach getColumnsDy. A match at a "/" wins; among
     * the rest the longest name does.
     */
    String route(String rawPath) {
        String path = rawPath.replaceAll("/+", "/").replaceAll("/$", "");
        String best = null;
        boolean bestAtSlash = false;
        for (String k : routes.keySet()) {
            if (path.endsWith(k)) {
                boolean atSlash = path.endsWith("/" + k);
                if (best == null || (atSlash && !bestAtSlash) || (atSlash == bestAtSlash && k.length() > best.length())) {
                    best = k;
                    bestAtSlash = atSlash;
                }
            }
        }
        for (String k : routes.keySet()) { // a page whose last path part is its parameter (reportSubmitInfo/<key>)
            if (best == null && path.contains("/" + k + "/") && path.indexOf('/', path.indexOf("/" + k + "/") + k.length() + 2) < 0) {
                best = k;
            }
        }
        return best;
    }

    private static void parse(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    private String json(JsonElement e) {
        return gson.toJson(e);
    }

    // ------------------------------------------------------------------ protocol

    /** Reply encoding of signed calls: AES/CBC/PKCS5, key and IV from SHA-256(nonce + deviceID). */
    static String encrypt(String nonce, String deviceID, String plain) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((nonce + deviceID).getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hash, 0, 16, "AES"), new IvParameterSpec(hash, 16, 16));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Undoes SignUtil.encrypt(key, text) for a transport-encrypted form value; plain values stay as sent. */
    String transportValue(String value) {
        if (value == null || value.isEmpty()) {
            return value;
        }
        for (JsonElement key : seed.getAsJsonArray("transportKeys")) {
            try {
                byte[] k = MessageDigest.getInstance("MD5").digest(key.getAsString().getBytes(StandardCharsets.UTF_8));
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"));
                return new String(c.doFinal(Base64.getMimeDecoder().decode(value.replace(' ', '+'))), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                // not encrypted with this key
            }
        }
        return value;
    }

    private boolean tokenValid(String token) {
        Long until = tokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    // ------------------------------------------------------------------ reply helpers

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v == null ? null
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static int num(JsonObject o, String k) {
        try {
            return o.has(k) ? o.get(k).getAsInt() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonArray arr(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static List<JsonObject> where(List<JsonObject> from, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : from) {
            if (p.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    static JsonObject find(List<JsonObject> from, String idKey, String id) {
        for (JsonObject o : from) {
            if (str(o, idKey).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** The wording of the topic screens (TopicListBean / TopicDetailDiscussListResponse config). */
    static JsonObject topicConfig() {
        return obj("attention", "关注", "hasAttention", "已关注", "participate", "参与", "talkAbout", "讨论", "topic", "话题",
                "myTopic", "我的话题", "myAttention", "我的关注", "myParticipate", "我参与的");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * One page of items sorted newest first by idKey: after lastFileID (or lastID) when that is
     * given, else page pageNum (from 0, 10 a page) when that is sent, else from offset rowNumber.
     * Adds list (copies), lastFileID, rowNumber and haveMore to the reply.
     */
    static JsonObject page(JsonObject reply, List<JsonObject> items, String idKey, Req r, int defSize) {
        items = new ArrayList<>(items);
        items.sort(Comparator.comparingInt((JsonObject o) -> num(o, idKey)).reversed());
        int lastId = r.i("lastFileID", r.i("lastID", 0));
        boolean byPage = r.p.containsKey("pageNum");
        int size = r.i("count", r.i("pageSize", byPage ? 10 : defSize));
        if (size <= 0) {
            size = defSize;
        }
        int offset = byPage ? Math.max(0, r.i("pageNum", 0)) * size : Math.max(0, r.i("rowNumber", 0));
        int from = 0;
        if (lastId > 0) {
            while (from < items.size() && num(items.get(from), idKey) >= lastId) {
                from++;
            }
        } else {
            from = Math.min(offset, items.size());
        }
        List<JsonObject> pageItems = items.subList(from, Math.min(items.size(), from + size));
        JsonArray list = new JsonArray();
        pageItems.forEach(o -> list.add(o.deepCopy()));
        reply.add("list", list);
        reply.addProperty("lastFileID", pageItems.isEmpty() ? lastId : num(pageItems.get(pageItems.size() - 1), idKey));
        reply.addProperty("rowNumber", from + pageItems.size());
        reply.addProperty("haveMore", from + pageItems.size() < items.size());
        return reply;
    }

    /** Key of the caller in marks: its user id, or its device when it has none. */
    static String who(Req r) {
        return "0".equals(r.uid()) ? "device-" + r.s("deviceID") : r.uid();
    }

    /** The user a call acts for (uid), when that user logged in from this device (deviceID). */
    JsonObject loggedIn(Req r) {
        JsonObject u = find(users, "uid", r.uid());
        return u != null && marked("session", str(u, "uid") + ":" + r.s("deviceID")) ? u : null;
    }

    /** Adds or removes key in the set name (likes, collections, follows); returns whether it is now in. */
    boolean toggle(String name, String key, boolean on) {
        List<String> set = marks.computeIfAbsent(name, k -> new ArrayList<>());
        set.remove(key);
        if (on) {
            set.add(key);
        }
        return on;
    }

    boolean marked(String name, String key) {
        return marks.getOrDefault(name, new ArrayList<>()).contains(key);
    }

    void count(JsonObject o, String k, int by) {
        o.addProperty(k, Math.max(0, num(o, k) + by));
    }

    // ------------------------------------------------------------------ routes

    private void on(Handler h, String... names) {
        for (String n : names) {
            routes.put(n, h);
        }
    }

    private void routes() {
        on(this::appToken, "getAppToken");
        on(r -> {
            JsonObject c = config.deepCopy();
            c.addProperty("success", true);
            c.addProperty("msg", "");
            c.addProperty("code", "200");
            c.addProperty("templateUrl", "http://127.0.0.1:" + getPort() + "/template/localClientTemplate_1.zip");
            c.addProperty("configUrl", "http://" + r.h.getOrDefault("host", "127.0.0.1:" + getPort()) + "/api/config"); // the site's pages (aboutus.html)
            for (String k : new String[]{"duibaMallUrl", "youZanMallUrl"}) { // the points mall and the shop, pages of this server
                if (!str(c, k).isEmpty() && !str(c, k).startsWith("http")) {
                    c.addProperty(k, "http://" + r.h.getOrDefault("host", "127.0.0.1:" + getPort()) + "/api/" + str(c, k));
                }
            }
            if (startAdverts) { // the start-up adverts, their images on this server
                JsonArray adv = new JsonArray();
                for (JsonObject a : where(coll("adverts"), x -> "start".equals(str(x, "place")))) {
                    JsonObject d = a.deepCopy();
                    d.addProperty("imgUrl", "http://127.0.0.1:" + getPort() + "/" + str(a, "imgUrl"));
                    d.add("articleType", a.get("adArticleType")); // the config's advert bean reads the type as articleType
                    adv.add(d);
                }
                c.add("adv", adv);
            }
            return c;
        }, "getConfigDy");
        on(this::columnsOf, "getColumnsDy", "getSubColumnsDy", "getSunColumnsDy", "getPoliticalColumnsAllDy");
        on(r -> {
            JsonObject c = find(columns, "columnID", r.s("cid", "columnID"));
            if (c == null) {
                return fail("栏目不存在");
            }
            JsonObject o = c.deepCopy();
            o.addProperty("success", true);
            o.addProperty("msg", "");
            o.add("myTags", arr(where(tags, t -> marked("tag", who(r) + ":" + str(t, "labelID")))));
            return o;
        }, "getColumnDy");
        on(r -> obj("success", true, "ip", r.h.getOrDefault("x-forwarded-for", "127.0.0.1"), "nation", "中国",
                "province", str(seed.getAsJsonObject("location"), "province"), "city", str(seed.getAsJsonObject("location"), "city"),
                "district", str(seed.getAsJsonObject("location"), "district")), "appIPLBSAddress");
        on(this::articleList, "getArticlesDy", "getMyFollowTagArticles", "userReport/getUserReportArticleList");
        // My articles: reqType 2 the caller's collections, else the articles it read; a list reply (no success/msg)
        on(r -> {
            String set = "2".equals(r.s("reqType")) ? "collect" : "read";
            JsonObject reply = page(new JsonObject(), where(articles, a -> marked(set, who(r) + ":" + str(a, "fileID"))), "fileID", r, 20);
            JsonArray briefs = new JsonArray();
            reply.getAsJsonArray("list").forEach(a -> briefs.add(brief(a.getAsJsonObject())));
            reply.add("list", briefs);
            return reply;
        }, "getMyArticlesStat");
        on(r -> {
            JsonObject a = find(articles, "fileID", r.s("aid", "articleId"));
            if (a == null) { // an audio programme is an article too
                a = find(coll("audios"), "fileID", r.s("aid", "articleId"));
            }
            if (a == null) {
                return fail("文章不存在");
            }
            JsonObject d = detail(a);
            d.addProperty("content", str(a, "content").replaceAll("<[^>]+>", "")); // the article's text; its page (contentUrl) has the HTML
            return d;
        }, "getArticle");
        on(r -> {
            JsonObject a = find(articles, "fileID", r.s("articleId", "aid"));
            return new JsonPrimitive("var gArticleJson = " + json(a == null ? new JsonObject() : detail(a))); // the app parses what follows the prefix
        }, "getArticleContent", "getOSSArticle");
        on(this::articleStat, "getArticleStatDy", "getPaperArticleStat");
        on(this::event, "eventPro");
        on(this::scoreEvent, "scoreEventPro"); // points for a user's action (uType) by the seed's scoreRules
        on(this::commentList, "getCommentsDy");
        on(r -> {
            List<JsonObject> hot = where(comments, c -> str(c, "articleID").equals(r.s("id")) && num(c, "countPraise") > 0);
            hot.sort(Comparator.comparingInt((JsonObject c) -> num(c, "countPraise")).reversed());
            return obj("list", arr(hot.subList(0, Math.min(5, hot.size()))));
        }, "getHotCommentsDy");
        on(this::submitComment, "submitCommentPro");
        on(r -> {
            JsonObject u = loggedIn(r);
            return u == null ? fail("请先登录") : withArticles(page(ok(""), where(comments, c -> str(c, "userID").equals(str(u, "uid"))), "commentID", r, 20));
        }, "getMyCommentDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            return u == null ? fail("请先登录") : withArticles(page(ok(""), where(comments, c -> str(c, "parentUserID").equals(str(u, "uid"))), "commentID", r, 20));
        }, "getMyCommentReply");
        on(r -> {
            JsonObject u = loggedIn(r);
            JsonObject c = find(comments, "commentID", r.s("commentID", "id"));
            if (u == null || c == null || !str(c, "userID").equals(str(u, "uid"))) {
                return fail(u == null ? "请先登录" : "评论不存在");
            }
            comments.remove(c);
            JsonObject a = find(articles, "fileID", str(c, "articleID"));
            if (a != null) {
                count(a, "countDiscuss", -1);
            }
            JsonObject o = ok("删除成功");
            o.addProperty("commentID", str(c, "commentID")); // the app removes the row of this id
            return o;
        }, "delMyCommentDy");
        on(this::sendSms, "sendSMSVerifyCode");
        on(this::login, "loginDy");
        on(this::register, "registerDy", "forgetPasswordDy");
        // Identity check before registering (UserInfoVerifyActivity): the site's residents by code and name; isRegister once an account holds its otherID
        on(r -> {
            JsonObject b = find(coll("baseUsers"), "code", r.s("code"));
            if (b == null || !str(b, "name").equals(r.s("name"))) {
                return fail("身份验证码与姓名不匹配");
            }
            return obj("success", true, "otherID", str(b, "otherID"), "isRegister", find(users, "otherID", str(b, "otherID")) != null);
        }, "verifyBaseUserInfo");
        // One-key login: the number-auth token (its stand-in carries the SIM's number) resolves to that phone's user.
        on(r -> {
            String t = r.s("token");
            String mobile = "";
            try {
                mobile = t.startsWith("numberauth:") ? new String(Base64.getDecoder().decode(t.substring(11)), StandardCharsets.UTF_8) : "";
            } catch (IllegalArgumentException ignored) {
                // not a token of the number-auth service
            }
            if (!mobile.matches("1\\d{10}")) {
                return fail("号码认证失败");
            }
            JsonObject u = find(users, "mobile", mobile);
            boolean first = u == null;
            if (first) {
                u = newUser(mobile, "");
            }
            toggle("session", str(u, "uid") + ":" + r.s("deviceID"), true);
            u.addProperty("sid", r.s("sid")); // the site the user logged in to (Account.getSid)
            JsonObject o = userInfo(u);
            o.addProperty("firstRegister", first);
            o.addProperty("msg", "登录成功");
            return o;
        }, "getAppDypnsUserInfo");
        on(r -> {
            // to_uid: another user's public profile; else the caller's own, once logged in.
            if (!r.s("to_uid").isEmpty()) {
                JsonObject other = find(users, "uid", r.s("to_uid"));
                if (other == null) {
                    return fail("用户不存在");
                }
                JsonObject o = userInfo(other);
                o.remove("mobile");
                o.addProperty("relateType", marked("userFollow", who(r) + ":" + r.s("to_uid")) ? "1" : "0");
                // 1: the caller blocked this user, 2: this user blocked the caller
                o.addProperty("blockType", marked("block", who(r) + ":" + r.s("to_uid")) ? "1" : marked("block", r.s("to_uid") + ":" + who(r)) ? "2" : "0");
                return o;
            }
            JsonObject u = loggedIn(r);
            return u == null ? fail("用户未登录") : userInfo(u);
        }, "getUserBaseInfoDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            for (String k : new String[]{"nickName", "sex", "address", "userDes", "faceUrl", "userCover", "birthday"}) {
                if (r.p.containsKey(k)) {
                    u.addProperty(k, r.s(k));
                }
            }
            if (!r.s("otherPhone").isEmpty()) { // bind or change the phone (NewRegisterActivity2)
                String phone = transportValue(r.s("otherPhone"));
                JsonObject other = find(users, "mobile", phone);
                if (other != null && other != u) {
                    return fail("该手机号已被绑定");
                }
                u.addProperty("mobile", phone);
            }
            JsonObject o = userInfo(u);
            o.addProperty("msg", "修改成功");
            return o;
        }, "modifyUserInfoDy");
        on(r -> { // the app's logout carries no uid: the device's session ends
            marks.getOrDefault("session", new ArrayList<>()).removeIf(k -> k.endsWith(":" + r.s("deviceID")));
            return ok("退出成功");
        }, "logout");
        // Payment: always unpaid unless a test set paymentsPaid.
        on(r -> obj("success", paymentsPaid, "msg", paymentsPaid ? "支付成功" : "订单未支付", "payStatus", paymentsPaid ? 1 : 0, "isPay", paymentsPaid ? 1 : 0),
                "payApi/createPayment", "wxPay/payDy", "wxPay/orderResultDy", "aliPay/getClientPayConfigDy");
        // Who paid for an article (seeded records: payment here stays unpaid), and the caller's own.
        on(r -> page(ok(""), where(coll("payRecords"), x -> str(x, "articleID").equals(r.s("articleID"))), "id", r, 20), "payApi/getArticalPayUserList");
        on(r -> page(ok(""), where(coll("payRecords"), x -> str(x, "uid").equals(r.uid())), "id", r, 20), "payApi/getMyPayList");
        on(r -> {
            JsonObject o = ok("");
            o.add("list", new JsonArray());
            return o;
        }, "topicApi/getTopicAdv");
        // Column adverts: a column's list and floating adverts, or its pop-up (window) ones.
        on(r -> adverts(r, false), "getColumnAllAdv");
        on(r -> adverts(r, true), "getColumnWindowAdv");
        on(r -> ok("上报成功"), "analysis/api/upload/client/info", "audio/columnStatEvent");
        // Feedback: kept with its sender; an empty one is refused.
        on(r -> {
            if (r.s("content").trim().isEmpty()) {
                return fail("反馈内容不能为空");
            }
            coll("feedbacks").add(obj("id", ++nextId, "uid", r.uid(), "content", r.s("content"), "createTime", now()));
            return ok("反馈已提交");
        }, "feedBack");
        // The about page under configUrl, from the site's config; the country codes of the login and register pages.
        on(r -> new JsonPrimitive("<html><body><h3>" + str(config, "appName") + "</h3><p>版本 " + str(config, "androidVer") + "</p></body></html>"), "config/aboutus.html");
        on(r -> arr(coll("countryCodes")), "global/config/country-code.json");
        // Statistics SDK (StatisticsLogger): each log {type, logDetail} is kept; rs 200 = accepted.
        on(r -> {
            if (!r.p.containsKey("type") || r.s("logDetail").isEmpty()) {
                return obj("rs", 400, "error", "缺少日志内容");
            }
            statisticsLogs.add(obj("type", r.i("type", 0), "logDetail", JsonParser.parseString(r.s("logDetail"))));
            return obj("rs", 200, "error", "", "data", new JsonObject());
        }, "upload");
        on(this::hotSearch, "getHotSearch");
        on(this::search, "searchAllDy");
        // Interest tags
        on(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : tags) {
                if (r.path.endsWith("getMyColumnTags") && !marked("tag", who(r) + ":" + str(t, "labelID"))) {
                    continue;
                }
                JsonObject o = t.deepCopy();
                o.addProperty("id", num(t, "labelID"));
                o.addProperty("isFollow", marked("tag", who(r) + ":" + str(t, "labelID")));
                list.add(o);
            }
            JsonObject o = ok("");
            o.add("list", list);
            return o;
        }, "getAllColumnTag", "getMyColumnTags");
        on(r -> {
            String ids = "," + r.s("tagIDs", "labelID") + ",";
            for (JsonObject t : tags) {
                toggle("tag", who(r) + ":" + str(t, "labelID"), ids.contains("," + str(t, "labelID") + ","));
            }
            return ok("设置成功");
        }, "setMyColumnTag");
        // Topics
        on(r -> {
            JsonObject o = page(ok(""), topics, "topicID", r, 20);
            o.getAsJsonArray("list").forEach(t -> t.getAsJsonObject().addProperty("isFollow", marked("topic", who(r) + ":" + str(t.getAsJsonObject(), "topicID")) ? 1 : 0));
            o.add("config", topicConfig());
            return o;
        }, "topicApi/getTopicListDy");
        on(r -> {
            JsonObject t = find(topics, "topicID", r.s("topicID", "id"));
            if (t == null) {
                return fail("话题不存在");
            }
            JsonObject o = t.deepCopy();
            o.addProperty("success", true);
            o.addProperty("msg", "");
            o.addProperty("isFollow", marked("topic", who(r) + ":" + str(t, "topicID")) ? 1 : 0);
            o.add("config", obj("attention", "关注", "hasAttention", "已关注", "talkAbout", "讨论", "participate", "参与",
                    "description", str(t, "description"), "hintWord", "说说你的看法"));
            return o;
        }, "topicApi/getTopicInfoDy");
        on(r -> page(obj("success", true, "msg", "", "config", topicConfig()), where(discusses, d -> str(d, "topicID").equals(r.s("topicID", "id")) && num(d, "discussStatus") == 1), "discussID", r, 20), "topicApi/getDiscussListDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            String topic = r.s("topicID");
            return u == null ? fail("请先登录") : page(obj("success", true, "msg", "", "config", topicConfig()),
                    where(discusses, d -> str(d, "uid").equals(str(u, "uid")) && (topic.isEmpty() || str(d, "topicID").equals(topic))), "discussID", r, 20);
        }, "topicApi/getMyDiscussListDy");
        on(r -> {
            JsonObject d = find(discusses, "discussID", r.s("discussID", "id"));
            if (d == null) {
                return fail("讨论不存在");
            }
            JsonObject o = d.deepCopy(); // the discussion with the reply's success flag and the topic wording
            o.addProperty("success", true);
            o.addProperty("msg", "");
            o.add("config", topicConfig());
            return o;
        }, "topicApi/getTopicDiscussContentDy");
        on(this::insertDiscuss, "topicApi/insertDiscussDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            JsonObject t = find(topics, "topicID", r.s("topicID", "id"));
            if (u == null || t == null) {
                return fail(u == null ? "请先登录" : "话题不存在");
            }
            boolean on = !"0".equals(r.s("type", "isFollow")) && !"1".equals(r.s("cancel"));
            String key = str(u, "uid") + ":" + str(t, "topicID");
            if (marked("topic", key) != on) {
                count(t, "interestCount", on ? 1 : -1);
            }
            toggle("topic", key, on);
            JsonObject o = ok(on ? "关注成功" : "取消关注");
            o.addProperty("topicID", str(t, "topicID"));
            o.addProperty("interestCount", num(t, "interestCount"));
            return o;
        }, "topicApi/topicFollowDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject o = page(obj("success", true, "msg", "", "config", topicConfig()), where(topics, t -> marked("topic", str(u, "uid") + ":" + str(t, "topicID"))), "topicID", r, 10);
            o.getAsJsonArray("list").forEach(t -> t.getAsJsonObject().addProperty("isFollow", 1));
            return o;
        }, "topicApi/getMyFollowListDy");
        on(r -> {
            JsonObject d = find(discusses, "discussID", r.s("discussID", "id"));
            if (d == null) {
                return fail("讨论不存在");
            }
            boolean on = !marked("discussPraise", who(r) + ":" + str(d, "discussID"));
            toggle("discussPraise", who(r) + ":" + str(d, "discussID"), on);
            count(d, "praiseCount", on ? 1 : -1);
            JsonObject o = ok(on ? "点赞成功" : "取消点赞");
            o.addProperty("praiseCount", num(d, "praiseCount"));
            return o;
        }, "topicApi/discussPraiseDy");
        // Tip-offs
        on(r -> obj("success", true, "msg", "", "list", arr(tipOffClasses)), "getTipOffClassify");
        on(this::tipOff, "tipOffDy");
        // Upload settings (tip-offs): a short-lived key pair for this server's object store path
        on(r -> obj("success", true, "msg", "", "info", json(obj("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""),
                "accessKeySecret", UUID.randomUUID().toString(), "stsToken", UUID.randomUUID().toString(), "bucket", "fangcheng",
                "endpoint", "http://127.0.0.1:" + objectStore.getLocalPort(), "uploadDir", "tipoff/", "uploadFile", String.valueOf(System.currentTimeMillis()),
                "webRoot", "http://127.0.0.1:" + objectStore.getLocalPort() + "/fangcheng", "picRoot", "http://127.0.0.1:" + objectStore.getLocalPort() + "/fangcheng"))), "getOssAccessTokenInfoDy");
        on(r -> { // replyType 1 待回复, 2 已回复, 3 未通过 (status 2); no success/msg: ReplyListCallback takes such a reply for a status
            JsonObject u = loggedIn(r);
            int type = r.i("replyType", 0);
            return u == null ? fail("请先登录") : tipOffViews(page(new JsonObject(), where(tipOffs, t -> str(t, "uid").equals(str(u, "uid")) && (type == 0
                    || type == (num(t, "status") == 2 ? 3 : t.getAsJsonArray("replyList").size() > 0 ? 2 : 1))), "tipOffID", r, 20));
        }, "getMyTipOffsDy");
        on(r -> { // a tip-off's page (tipOff_detail/<tipOffID>_site.html): what was sent and the replies
            JsonObject t = find(tipOffs, "tipOffID", r.path.substring(r.path.lastIndexOf('/') + 1).split("_")[0]);
            StringBuilder b = new StringBuilder(t == null ? "<p>报料不存在</p>" : "<p>" + esc(str(t, "content")) + "</p>");
            if (t != null) {
                t.getAsJsonArray("replyList").forEach(e -> b.append("<h4>回复</h4><p>").append(esc(str(e.getAsJsonObject(), "content"))).append("</p>"));
            }
            return new JsonPrimitive(html(t == null ? "" : str(t, "title"), b.toString()));
        }, "tipOff_detail");
        // the unread mark of the user's replies (key tipOffReply, politicsReply): their replied items are seen
        on(r -> {
            seeReplies(r.uid(), r.s("key"));
            return ok("");
        }, "removeInteractionStatus");
        on(r -> tipOffViews(page(ok(""), where(tipOffs, t -> num(t, "isPublic") == 1
                && (r.i("classifyID", 0) == 0 || r.s("classifyID").equals(str(t, "classifyID")))), "tipOffID", r, 20)), "getTipOffList");
        // System messages
        on(r -> {
            JsonObject o = page(ok(""), messages, "id", r, 20);
            o.getAsJsonArray("list").forEach(m -> m.getAsJsonObject().addProperty("msgStatus", marked("msgRead", who(r) + ":" + str(m.getAsJsonObject(), "id")) ? "4" : "3")); // 3 unread, 4 read (MyMsgListAdapter)
            return o;
        }, "getAppSysMsgList");
        // Push history: the pushes sent, newest first.
        on(listOf("pushes", "id"), "getPushHistoryList");
        on(r -> {
            JsonArray ids = new JsonArray();
            where(messages, m -> !marked("msgRead", who(r) + ":" + str(m, "id"))).forEach(m -> ids.add(str(m, "id")));
            return obj("success", true, "msg", "", "unReadCount", ids.size(), "list", ids);
        }, "getAppSysMsgUnRead");
        on(r -> {
            JsonObject m = find(messages, "id", r.s("id", "msgID"));
            if (m != null) {
                toggle("msgRead", who(r) + ":" + str(m, "id"), true);
            }
            return m == null ? fail("消息不存在") : m;
        }, "getAppSysMsgInfo");
        on(r -> { // marks one message read, or all of them (id -1); aid tipOffReply / politicsReply: the interaction page's clearing of that mark
            if (r.s("aid").matches("tipOffReply|politicsReply")) {
                seeReplies(r.uid(), r.s("aid"));
                return ok("已读");
            }
            List<JsonObject> read = where(messages, m -> "-1".equals(r.s("id")) || str(m, "id").equals(r.s("id")));
            read.forEach(m -> toggle("msgRead", who(r) + ":" + str(m, "id"), true));
            return read.isEmpty() ? fail("消息不存在") : ok("已读");
        }, "readAppSysMsg");
        genericRoutes();
    }

    // ------------------------------------------------------------------ store-backed endpoints of the other jobs

    private final Map<String, List<JsonObject>> store = new HashMap<>();

    /** A named collection of the store, first filled from the seed's array of that name. */
    public List<JsonObject> coll(String name) {
        return store.computeIfAbsent(name, this::list);
    }

    /**
     * A page of collection items. Filters are "param=field": an item passes when the request's
     * param is empty or "0", or equals the item's field. "mine" keeps the caller's items (the
     * item's uid) when the request's isMine or mineFlag is 1; "set:NAME" keeps the items the
     * caller marked in set NAME (follows, enrolments); "follow:NAME=field" those whose field the caller
     * marked in set NAME when the request's isMyFollow is 1.
     */
    Handler listOf(String name, String idKey, String... filters) {
        return r -> page(ok(""), where(coll(name), o -> {
            for (String f : filters) {
                if (f.equals("mine")) {
                    if ((r.i("isMine", 0) == 1 || r.i("mineFlag", 0) == 1) && !str(o, "uid").equals(r.uid())) {
                        return false;
                    }
                } else if (f.startsWith("set:")) {
                    if (!marked(f.substring(4), who(r) + ":" + str(o, idKey))) {
                        return false;
                    }
                } else if (f.startsWith("follow:")) {
                    String[] sf = f.substring(7).split("=");
                    if (r.i("isMyFollow", 0) == 1 && !marked(sf[0], who(r) + ":" + str(o, sf[1]))) {
                        return false;
                    }
                } else {
                    String[] pf = f.split("=");
                    String v = r.s(pf[0]);
                    if (!v.isEmpty() && !"0".equals(v) && !v.equals(str(o, pf[1]))) {
                        return false;
                    }
                }
            }
            return true;
        }), idKey, r, 20);
    }

    /** One item by id (request param), with the caller's follow mark of set (if any) as isFollow. */
    Handler detailOf(String name, String idKey, String param, String set) {
        return r -> {
            JsonObject o = find(coll(name), idKey, r.s(param));
            if (o == null) {
                return fail("内容不存在");
            }
            JsonObject out = o.deepCopy();
            out.addProperty("success", true);
            out.addProperty("msg", "");
            if (set != null) {
                out.addProperty("isFollow", marked(set, who(r) + ":" + str(o, idKey)) ? 1 : 0);
            }
            return out;
        };
    }

    /** Adds the posted fields as a new item of the caller (login needed); later lists return it. */
    Handler createIn(String name, String idKey) {
        return r -> {
            JsonObject u = loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject o = new JsonObject();
            r.p.forEach((k, v) -> {
                if (!k.matches("sid|deviceID|source|sign")) {
                    o.addProperty(k, v);
                }
            });
            o.addProperty(idKey, ++nextId);
            o.addProperty("uid", str(u, "uid"));
            o.addProperty("nickName", str(u, "nickName"));
            o.addProperty("faceUrl", str(u, "faceUrl"));
            o.addProperty("createTime", now());
            coll(name).add(o);
            JsonObject reply = ok("提交成功");
            reply.addProperty(idKey, num(o, idKey));
            reply.addProperty("id", num(o, idKey));
            return reply;
        };
    }

    /** Changes the posted fields of the caller's own item. */
    Handler updateIn(String name, String idKey, String param) {
        return r -> {
            JsonObject u = loggedIn(r);
            JsonObject o = find(coll(name), idKey, r.s(param));
            if (u == null || o == null || !str(o, "uid").equals(str(u, "uid"))) {
                return fail(u == null ? "请先登录" : "内容不存在");
            }
            r.p.forEach((k, v) -> {
                if (!k.matches("sid|deviceID|source|sign|uid|" + idKey)) {
                    o.addProperty(k, v);
                }
            });
            return ok("修改成功");
        };
    }

    Handler deleteIn(String name, String idKey, String param) {
        return r -> {
            JsonObject u = loggedIn(r);
            JsonObject o = find(coll(name), idKey, r.s(param));
            if (u == null || o == null || !str(o, "uid").equals(str(u, "uid"))) {
                return fail(u == null ? "请先登录" : "内容不存在");
            }
            coll(name).remove(o);
            return ok("删除成功");
        };
    }

    /**
     * Follow/unfollow (join, subscribe, block...) of the item whose id is in param: the request's
     * state param ("1"/"0"; absent = flip) sets the caller's mark in set; countKey counts followers.
     */
    Handler followOf(String set, String name, String idKey, String param, String stateParam, String countKey) {
        return r -> {
            // a follow posted with no device (the ask-bar's: uid, aid, sign, type) names its caller by uid
            JsonObject u = r.s("deviceID").isEmpty() ? find(users, "uid", r.uid()) : loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            String id = r.s(param);
            String key = str(u, "uid") + ":" + id;
            String state = r.s(stateParam);
            boolean on = state.isEmpty() ? !marked(set, key) : "1".equals(state);
            JsonObject item = name == null ? null : find(coll(name), idKey, id);
            if (item != null && countKey != null && marked(set, key) != on) {
                count(item, countKey, on ? 1 : -1);
            }
            toggle(set, key, on);
            JsonObject o = ok(on ? "关注成功" : "已取消");
            o.addProperty("status", on ? 1 : 0);
            o.addProperty(param, id);
            if (item != null && countKey != null) {
                o.addProperty(countKey, num(item, countKey));
            }
            return o;
        };
    }

    /** A follow whose type is "follow"/"unfollow" (the user and reporter follows), answered with that type. */
    Handler followByType(Handler follow) {
        return r -> {
            String type = r.s("type");
            r.p.put("type", "follow".equals(type) ? "1" : "0");
            JsonObject o = (JsonObject) follow.handle(r);
            o.addProperty("type", type);
            return o;
        };
    }

    private void genericRoutes() {
        // Events (活动)
        on(listOf("activityGroups", "id"), "activity/getGroup");
        // mineFlag 2: the caller's enrolled events (MyActivitesListFragment, cid -1); else a group's (cid = group id)
        on(r -> (r.i("mineFlag", 0) == 2 ? listOf("activities", "fileID", "set:active") : listOf("activities", "fileID", "cid=columnID")).handle(r), "activity/getActiveList");
        on(detailOf("activities", "fileID", "aid", "active"), "activity/getActiveSata");
        on(r -> { // ActivitesDetailsBean: the event under info, with the caller's enrolment as takePartStatus
            JsonObject a = find(coll("activities"), "fileID", r.s("aid"));
            if (a == null) {
                return fail("内容不存在");
            }
            JsonObject info = a.deepCopy();
            info.addProperty("takePartStatus", marked("active", who(r) + ":" + r.s("aid")) ? 1 : 0);
            return obj("success", true, "msg", "", "info", info);
        }, "activity/getActiveInfo");
        // A sport (SportDetailBean's sportInfo: centre, route "lng,lat;..." and its points) for the map, and its page
        // (sport_detail?sportID=), whose 开始导航 hands the sport to the app (activites_app.startNavigation)
        on(r -> {
            JsonObject s = find(coll("sports"), "sportID", r.s("sportID"));
            return s == null ? fail("运动不存在") : obj("success", true, "msg", "", "sportInfo", s);
        }, "getSportInfo");
        on(r -> {
            JsonObject s = find(coll("sports"), "sportID", r.s("sportID"));
            return new JsonPrimitive(s == null ? html("", "<p>运动不存在</p>") : html(str(s, "title"), "<p>" + esc(str(s, "location")) + "</p>"
                    + "<button onclick=\"go()\">开始导航</button><script>activites_app.pushSportId('" + str(s, "sportID") + "', '" + esc(str(s, "title")) + "', '', '');"
                    + " function go() { activites_app.startNavigation('{\"sportID\":" + str(s, "sportID") + "}'); }</script>"));
        }, "sport_detail");
        // A route point's page (the code at the point names it: sport_router_detail?sportID=&routerID=), whose 打卡 hands the point
        // to the app (sport_app.requestSportPort); the app's check-in (userSportRouterPoint) credits the point's score once, and
        // the sport is complete (isComplete 1) once every point is checked in
        on(r -> {
            JsonObject s = find(coll("sports"), "sportID", r.s("sportID"));
            JsonObject p = s == null ? null : find(list(s.getAsJsonArray("routerList")), "routerID", r.s("routerID"));
            return new JsonPrimitive(p == null ? html("", "<p>点位不存在</p>") : html(str(s, "title") + "：" + str(p, "location"),
                    "<p>打卡可得 " + num(p, "score") + " 积分</p><button onclick=\"sport_app.requestSportPort('" + str(s, "sportID") + "', '" + str(p, "routerID")
                    + "')\">打卡</button><p id=\"r\"></p><script>function sportCallBackInfo(d) { document.getElementById('r').innerText = d.msg; }</script>"));
        }, "sport_router_detail");
        on(r -> {
            JsonObject u = loggedIn(r);
            JsonObject s = find(coll("sports"), "sportID", r.s("sportID"));
            JsonObject p = s == null ? null : find(list(s.getAsJsonArray("routerList")), "routerID", r.s("routerID"));
            if (u == null || p == null) {
                return fail(u == null ? "请先登录" : "点位不存在");
            }
            String mine = str(u, "uid") + ":" + str(s, "sportID") + ":";
            boolean first = !marked("sportPoint", mine + str(p, "routerID"));
            toggle("sportPoint", mine + str(p, "routerID"), true);
            int add = first ? num(p, "score") : 0;
            count(u, "scores", add);
            boolean complete = list(s.getAsJsonArray("routerList")).stream().allMatch(x -> marked("sportPoint", mine + str(x, "routerID")));
            return obj("success", true, "msg", first ? "打卡成功" : "已打卡", "addScore", add, "totalScore", num(u, "scores"), "isComplete", complete ? "1" : "0");
        }, "userSportRouterPoint");
        on(r -> {
            r.p.put("enrol", "0");
            return followOf("active", "activities", "fileID", "aid", "enrol", "countSign").handle(r);
        }, "activity/cancleActive");
        on(listOf("activities", "fileID", "set:collect"), "activity/getCollectList");
        // An event's sign-up form (activeSub/<aid>_<site>.html): it asks the app for the user (xky://checkUserLogin ->
        // postUserInfo), and its submit() posts the form to activity/signUpActive, which records the enrolment
        on(r -> {
            String aid = r.path.replaceAll(".*/activeSub/(\\d+).*", "$1");
            JsonObject a = find(coll("activities"), "fileID", aid);
            return new JsonPrimitive(a == null ? html("", "<p>活动不存在</p>") : html("报名：" + str(a, "title"),
                    "<form id=\"f\" method=\"post\" action=\"/api/activity/signUpActive\"><input type=\"hidden\" name=\"aid\" value=\"" + aid + "\">"
                    + "<input type=\"hidden\" name=\"uid\"><label>姓名<input name=\"name\"></label><label>手机号<input name=\"mobile\"></label></form>"
                    + "<script>location.href = 'xky://checkUserLogin';"
                    + " function postUserInfo(s) { var u = JSON.parse(s), f = document.getElementById('f'); f.uid.value = u.uid; f.name.value = u.nickName; f.mobile.value = u.mobile; }"
                    + " function submit() { var f = document.getElementById('f'); fetch(f.action, {method: 'post', body: new URLSearchParams(new FormData(f))})"
                    + ".then(function (r) { return r.json(); }).then(function (d) { alert(d.msg); }); }</script>"));
        }, "activeSub");
        on(r -> {
            JsonObject u = find(users, "uid", r.s("uid"));
            JsonObject a = find(coll("activities"), "fileID", r.s("aid"));
            if (u == null || a == null) {
                return fail("报名失败");
            }
            if (r.s("name").isEmpty() || r.s("mobile").isEmpty()) {
                return fail("请填写姓名和手机号");
            }
            String key = str(u, "uid") + ":" + r.s("aid");
            if (!marked("active", key)) {
                count(a, "countSign", 1);
            }
            toggle("active", key, true);
            return ok("报名成功");
        }, "activity/signUpActive");
        // Ask-bar (问答+): columns paged by lastID; questions of an ask-bar by askID and pageNum
        on(r -> withFollow(page(ok(""), coll("askBars"), "aid", r, 10), "askBar", "aid", r), "getAskBarPlusList");
        on(r -> withFollow(page(ok(""), where(coll("askBars"), a -> marked("askBar", who(r) + ":" + str(a, "aid"))), "aid", r, 10), "askBar", "aid", r), "getMyAskBarPlusFollowsDy");
        on(r -> {
            JsonObject a = find(coll("askBars"), "aid", r.s("aid"));
            if (a == null) {
                return fail("问吧不存在");
            }
            JsonObject m = a.deepCopy();
            m.addProperty("isFollow", marked("askBar", who(r) + ":" + str(a, "aid")) ? 1 : 0);
            m.addProperty("askCount", where(coll("questions"), q -> str(q, "askbarID").equals(str(a, "aid"))).size());
            return obj("success", true, "msg", "", "model", m);
        }, "getAskBarPlusDetailDy");
        on(followOf("askBar", "askBars", "aid", "aid", "type", "interestCount"), "submitAskBarPlusFollow");
        on(r -> page(ok(""), where(coll("questions"), q -> str(q, "askbarID").equals(r.s("askID", "aid"))), "qid", r, 10), "getAskPlusQuestionListDy");
        on(r -> {
            JsonObject o = page(ok(""), where(coll("questions"), q -> str(q, "uid").equals(r.uid())), "qid", r, 10);
            o.getAsJsonArray("list").forEach(e -> {
                JsonObject a = find(coll("askBars"), "aid", str(e.getAsJsonObject(), "askbarID"));
                e.getAsJsonObject().addProperty("askbarTitle", a == null ? "" : str(a, "title"));
                e.getAsJsonObject().addProperty("askbarTopImg", a == null ? "" : str(a, "imgUrl"));
            });
            return o;
        }, "getMyAskPlusQuestionListDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            JsonObject a = find(coll("askBars"), "aid", r.s("aid"));
            if (u == null || a == null || r.s("content").trim().isEmpty()) {
                return fail(u == null ? "请先登录" : a == null ? "问吧不存在" : "提问内容不能为空");
            }
            JsonObject q = obj("qid", ++nextId, "askbarID", num(a, "aid"), "uid", num(u, "uid"), "askStatus", 0, "content", r.s("content"),
                    "createTime", now(), "ipLocation", str(seed.getAsJsonObject("location"), "province"), "askUserName", str(u, "nickName"),
                    "askFaceUrl", str(u, "faceUrl"), "answerName", "", "answerFaceUrl", "", "answerContent", "", "answerTime", "", "praiseCount", 0);
            coll("questions").add(q);
            count(a, "askCount", 1);
            JsonObject o = ok("提问成功");
            o.addProperty("qid", num(q, "qid"));
            return o;
        }, "addAskBarPlusQuestionDy");
        on(r -> {
            JsonObject q = find(coll("questions"), "qid", r.s("qid"));
            if (q == null) {
                return fail("问题不存在");
            }
            JsonObject a = find(coll("askBars"), "aid", str(q, "askbarID"));
            JsonObject o = q.deepCopy();
            o.addProperty("success", true);
            o.addProperty("answerID", a == null ? 0 : num(a, "authorID"));
            o.addProperty("imgUrl", a == null ? "" : str(a, "imgUrl"));
            return o;
        }, "getAskBarPlusQuestionDetail");
        on(r -> { // a like from any device, counted once a caller (the app keeps on the device what it liked)
            JsonObject q = find(coll("questions"), "qid", r.s("qid"));
            if (q == null) {
                return fail("问题不存在");
            }
            if (!marked("questionPraise", who(r) + ":" + str(q, "qid"))) {
                count(q, "praiseCount", 1);
            }
            toggle("questionPraise", who(r) + ":" + str(q, "qid"), true);
            return obj("success", true, "msg", "", "qid", num(q, "qid"), "praiseCount", num(q, "praiseCount"));
        }, "submitAskPlusQuestionEventDy");
        // Questions to the government (问政): listType 2 = the caller's own, else the accepted ones (status >= 2) of catalog type cid
        on(r -> {
            boolean mine = "2".equals(r.s("listType"));
            String type = r.s("cid").matches("0?") ? "" : r.s("cid");
            return page(ok(""), where(coll("politicals"), p -> mine ? str(p, "uid").equals(r.uid())
                    : num(p, "currentStatus") >= 2 && (type.isEmpty() || type.equals(str(p, "groupID")))), "fileID", r, 20);
        }, "politics/getPoliticalList");
        on(r -> obj("success", true, "msg", "", "list", seed.get("politicalCatalog")), "politics/getCatalogList");
        on(r -> obj("success", true, "msg", "", "info", seed.get("politicalSettings")), "politics/getColumnsInfo");
        on(r -> {
            JsonObject p = find(coll("politicals"), "fileID", r.s("aid"));
            return p == null ? fail("内容不存在") : obj("success", true, "msg", "", "info", p);
        }, "politics/getPoliticsInfo");
        // the reply page of an item (politicsDetail/<fileID>_cityapp.html): its question and the department's reply
        on(r -> {
            JsonObject p = find(coll("politicals"), "fileID", r.path.substring(r.path.lastIndexOf('/') + 1).split("_")[0]);
            return new JsonPrimitive(p == null ? html("", "<p>内容不存在</p>") : html(str(p, "title"), "<p>" + esc(str(p, "content")) + "</p><h4>"
                    + esc(str(p, "askTo")) + "回复</h4><p>" + esc(str(p, "answerContent").isEmpty() ? "暂未回复" : str(p, "answerContent")) + "</p>"));
        }, "politicsDetail");
        on(r -> {
            String aid = r.s("aid");
            JsonObject p = find(coll("politicals"), "fileID", aid);
            return p == null ? fail("内容不存在") : obj("success", true, "msg", "", "info", obj("countPraise", num(p, "countPraise"),
                    "countDiscuss", where(comments, c -> str(c, "articleID").equals(aid)).size(), "countShareClick", num(p, "countShare"),
                    "isPraise", marked("praise", who(r) + ":" + aid) ? 1 : 0, "isCollect", marked("collect", who(r) + ":" + aid) ? 1 : 0));
        }, "politics/getPoliticalStatDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            if (u == null || r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) {
                return fail(u == null ? "请先登录" : "标题和内容不能为空");
            }
            JsonObject p = obj("fileID", ++nextId, "uid", str(u, "uid"), "title", r.s("title"), "content", r.s("content"),
                    "groupID", r.s("groupID"), "acceptDep", r.s("acceptDep"), "regionID", r.s("regionID"),
                    "region", catalogName("region", r.s("regionID")), "askTo", catalogName("acceptDep", r.s("acceptDep")),
                    "ipLocation", str(seed.getAsJsonObject("location"), "province"), "currentStatus", 0, "evaluation", 0, "createTime", now(),
                    "acceptTime", "", "answerTime", "", "evaluateTime", "", "refuse_log", "", "isAnonymous", r.s("isAnonymous"),
                    "userName", r.s("userName"), "phone", r.s("phone"), "attachment", r.s("attachment"), "countPraise", 0);
            coll("politicals").add(p);
            JsonObject o = ok("提交成功");
            o.addProperty("fileID", num(p, "fileID"));
            return o;
        }, "politics/submitPolitical");
        on(r -> {
            JsonObject p = find(coll("politicals"), "fileID", r.s("aid"));
            if (p == null || !str(p, "uid").equals(r.uid())) {
                return fail("内容不存在");
            }
            p.addProperty("evaluation", r.i("evaluate", 0));
            p.addProperty("evaluateTime", now());
            return ok("评价成功");
        }, "politics/evaluatePolitical");
        on(r -> page(ok(""), where(coll("politicals"), p -> !r.s("keyword").isEmpty() && num(p, "currentStatus") >= 2
                && (str(p, "title").contains(r.s("keyword")) || str(p, "content").contains(r.s("keyword")))), "fileID", r, 20), "politics/search");
        // Social circles (社圈)
        // isMyFollow 1: the circles the caller joined; each row carries the caller's join as isFollow
        on(r -> withFollow((JsonObject) listOf("circles", "aid", "mine", "follow:circle=aid").handle(r), "circle", "aid", r), "socialCircle/getSocialCircleList", "socialCircle/getRecommendCircle");
        // a circle's page reads the circle under "info" (its creator as userInfo) and its notices as noticeList
        on(r -> {
            JsonObject o = (JsonObject) detailOf("circles", "aid", "aid", "circle").handle(r);
            if (!o.get("success").getAsBoolean()) {
                return o;
            }
            o.addProperty("isFollow", str(o, "isFollow"));
            if (!o.has("userInfo")) {
                o.add("userInfo", obj("uid", str(o, "uid"), "nickName", str(o, "nickName"), "avatar", str(o, "faceUrl")));
            }
            List<JsonObject> notices = where(coll("notices"), n -> str(n, "aid").equals(r.s("aid")));
            java.util.Collections.reverse(notices); // newest first
            return obj("success", true, "msg", "", "info", o, "noticeList", arr(notices));
        }, "socialCircle/getSocialInfo");
        on(followOf("circle", "circles", "aid", "aid", "status", "memberCount"), "socialCircle/follow");
        on(r -> { // title and description come URL-encoded; the circle's page reads its id as fileID
            r.p.put("title", URLDecoder.decode(r.s("title"), "UTF-8"));
            r.p.put("description", URLDecoder.decode(r.s("description"), "UTF-8"));
            JsonObject reply = (JsonObject) createIn("circles", "aid").handle(r);
            JsonObject c = find(coll("circles"), "aid", str(reply, "aid"));
            if (c != null) {
                c.addProperty("fileID", str(c, "aid"));
                c.addProperty("imageUrl", str(c, "imgUrl"));
            }
            return reply;
        }, "socialCircle/creatSocialCircle");
        on(deleteIn("circles", "aid", "aid"), "socialCircle/deleteSocialCircle");
        // userID: one user's posts (their page); isMyFollow 1: the posts of the circles the caller joined
        on(listOf("posts", "fileID", "aid=aid", "categoryID=categoryID", "mine", "userID=uid", "follow:circle=aid"), "socialCircle/getPostList");
        // a post's page reads the post under "info"
        on(r -> {
            JsonObject o = (JsonObject) detailOf("posts", "fileID", "aid", null).handle(r);
            return o.get("success").getAsBoolean() ? obj("success", true, "msg", "", "info", o) : o;
        }, "socialCircle/getPostInfo");
        on(r -> { // a post (its content URL-encoded) shows its author, circle and counts as the seed's posts do
            r.p.put("content", URLDecoder.decode(r.s("content"), "UTF-8"));
            if (r.s("content").length() > 2000) { // at most 2000 characters, as the app's counter shows
                return fail("内容不能超过2000字");
            }
            JsonObject reply = (JsonObject) createIn("posts", "fileID").handle(r);
            JsonObject p = find(coll("posts"), "fileID", str(reply, "fileID"));
            if (p != null) {
                JsonObject c = find(coll("circles"), "aid", str(p, "aid"));
                p.addProperty("id", str(p, "fileID"));
                p.addProperty("creatTime", str(p, "createTime"));
                p.add("userInfo", obj("uid", str(p, "uid"), "nickName", str(p, "nickName"), "avatar", str(p, "faceUrl"), "isFollow", "0", "userTpye", "0"));
                p.add("circleInfo", obj("type", "0", "uid", c == null ? "" : str(c, "uid"), "title", c == null ? "" : str(c, "title"), "fileID", str(p, "aid")));
                for (String k : new String[]{"countPraise", "countDiscuss", "countClick", "countShare", "isPraise", "isFollow", "attachmentType"}) {
                    p.addProperty(k, "0");
                }
                p.addProperty("status", "1");
                if (str(p, "areaID").isEmpty()) { // no area picked: stored as none, as the seed's posts (the app reads areaID as a number)
                    p.remove("areaID");
                }
            }
            return reply;
        }, "socialCircle/creatSocialPost");
        on(deleteIn("posts", "fileID", "id"), "socialCircle/deleteSocialCirclePost");
        on(r -> { // noticeType "public": all of the circle's notices; "mine": the caller's own
            r.p.put("isMine", "mine".equals(r.s("noticeType")) ? "1" : "0");
            return listOf("notices", "noticeID", "aid=aid", "mine").handle(r);
        }, "socialCircle/getSocialCircleNoticeList");
        on(r -> { // a notice's page reads it under "info"
            JsonObject o = (JsonObject) detailOf("notices", "noticeID", "noticeID", null).handle(r);
            return o.get("success").getAsBoolean() ? obj("success", true, "msg", "", "info", o) : o;
        }, "socialCircle/getSocialCircleNoticeInfo");
        on(r -> { // the app sends title and content URL-encoded
            r.p.put("title", URLDecoder.decode(r.s("title"), "UTF-8"));
            r.p.put("content", URLDecoder.decode(r.s("content"), "UTF-8"));
            return createIn("notices", "noticeID").handle(r);
        }, "socialCircle/operateSocialCircleNotice");
        on(listOf("circleCategories", "id"), "socialCircle/getCategory");
        on(listOf("areas", "id"), "socialCircle/getAreaList");
        on(r -> obj("success", true, "msg", "", "canCreate", loggedIn(r) != null ? 1 : 0), "socialCircle/getCircleSetting");
        // Subscription columns (订阅号); a subscription needs a login. My subscriptions are paged by
        // pageNum (their lastFileID is an article's id, not a column's).
        on(r -> {
            r.p.remove("lastFileID");
            JsonObject o = page(ok(""), where(coll("subColumns"), c -> marked("sub", who(r) + ":" + str(c, "columnID"))), "columnID", r, 10);
            JsonArray subs = new JsonArray();
            o.getAsJsonArray("list").forEach(c -> subs.add(obj("subcolumn", c, "subArticallist", subArticles(str(c.getAsJsonObject(), "columnID"), 3))));
            o.add("sublist", subs);
            return o;
        }, "subscribe/getMySubscribeDy");
        on(r -> obj("success", true, "msg", "", "recName", "推荐订阅", "recTag", "", "subShowStyle", 0, "recSubCols", subCols(r, c -> true)), "subscribe/getRecSubColumns");
        on(r -> {
            JsonArray sorts = new JsonArray();
            coll("subSorts").forEach(s -> sorts.add(obj("sortSubColum", obj("columnID", num(s, "columnID"), "columnName", str(s, "columnName"), "isUserSubscribe", "0"),
                    "subCols", subCols(r, c -> str(c, "parentID").equals(str(s, "columnID"))))));
            return obj("success", true, "msg", "", "subCols", subCols(r, c -> true), "sortSubCols", sorts);
        }, "subscribe/getSubColumnsDy");
        on(r -> obj("success", true, "msg", "", "subCols", subCols(r, c -> !r.s("keyword").isEmpty() && str(c, "columnName").contains(r.s("keyword")))), "subscribe/searchSubColumns");
        on(r -> {
            JsonArray one = subCols(r, c -> str(c, "columnID").equals(r.s("cid")));
            return one.size() == 0 ? fail("订阅号不存在") : obj("success", true, "msg", "", "column", one.get(0));
        }, "subscribe/getSubDetailDy");
        on(r -> {
            JsonObject u = loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            boolean on = "1".equals(r.s("type"));
            JsonArray done = new JsonArray();
            for (String cid : (r.s("cids").isEmpty() ? r.s("cid") : r.s("cids")).split(",")) {  // one column's callers send cid
                JsonObject c = find(coll("subColumns"), "columnID", cid.trim());
                String key = str(u, "uid") + ":" + cid.trim();
                if (c != null && marked("sub", key) != on) {
                    count(c, "subscribeCount", on ? 1 : -1);
                    toggle("sub", key, on);
                }
                done.add(obj("cid", cid.trim(), "success", c != null, "msg", c == null ? "订阅号不存在" : on ? "订阅成功" : "已取消订阅"));
            }
            return obj("success", true, "msg", "", "type", r.s("type"), "cids", done);
        }, "subscribe/subColFollowDy");
        on(r -> {
            JsonArray recs = new JsonArray();
            recs.add(obj("recType", 1, "recName", "推荐订阅号", "recSubs", subCols(r, c -> !marked("sub", who(r) + ":" + str(c, "columnID"))), "recArticles", new JsonArray()));
            recs.add(obj("recType", 2, "recName", "订阅号新闻", "recSubs", new JsonArray(), "recArticles", subArticles(null, 10)));
            return recs;
        }, "getSubList");
        on(r -> { // rank rows of the 订阅号 list (cid): articleType 112 = subscription columns' rank, 113 = articles' rank; the app
            // reads each row as a HashMap<String, String>, so rankPhaseInfor and the rank's own top columns (recSubs) come as JSON text
            JsonArray ranks = new JsonArray();
            coll("subRanks").forEach(k -> {
                JsonArray top = new JsonArray();
                rankColumns(k).stream().limit(3).forEach(c -> top.add(obj("columnID", num(c, "columnID"), "columnName", str(c, "columnName"), "imgUrl", str(c, "imgUrl"), "subDegree", "" + num(c, "subscribeCount"))));
                ranks.add(obj("rankID", num(k, "rankID"), "rankType", num(k, "rankType"), "rankName", str(k, "rankName"),
                        "articleType", num(k, "rankType") == 1 ? "112" : "113", "columnID", r.s("cid"), "recName", str(k, "rankName"), "rankPhaseInfor", json(k), "recSubs", json(top)));
            });
            return obj("success", true, "msg", "", "list", ranks);
        }, "subscribe/getRecSubRankList");
        on(r -> obj("success", true, "msg", "", "list", arr(where(coll("subRanks"), k -> str(k, "rankID").equals(r.s("rankID"))))), "subscribe/getSubRankPhaseList");
        on(r -> {  // the rank's (rankID) own articles (its articleIDs) of the subscription columns, most read first
            List<String> ids = ids(find(coll("subRanks"), "rankID", r.s("rankID")), "articleIDs");
            JsonArray list = subArticles(null, articles.size());
            List<JsonElement> sorted = new ArrayList<>();
            list.forEach(a -> {
                if (ids.contains(str(a.getAsJsonObject(), "fileID"))) {
                    sorted.add(a);
                }
            });
            sorted.sort(Comparator.comparingInt((JsonElement a) -> num(a.getAsJsonObject(), "countClick")).reversed());
            JsonArray out = new JsonArray();
            sorted.forEach(a -> {
                a.getAsJsonObject().addProperty("subDegree", "" + num(a.getAsJsonObject(), "countClick"));
                out.add(a);
            });
            return obj("success", true, "msg", "", "list", out);
        }, "subscribe/getSubRankList");
        on(r -> {  // a rank's H5 page: the rank (rankID) and its own subscription columns, most subscribed first
            JsonObject k = find(coll("subRanks"), "rankID", r.s("rankID"));
            StringBuilder b = new StringBuilder("<ol>");
            rankColumns(k).forEach(c -> b.append("<li>").append(esc(str(c, "columnName"))).append(" <small>").append(num(c, "subscribeCount")).append("</small></li>"));
            return new JsonPrimitive(k == null ? html("", "<p>榜单不存在</p>") : html(str(k, "rankName"), "<p>" + str(k, "rankStartTime") + " ~ " + str(k, "rankEndTime") + "</p>" + b + "</ol>"));
        }, "subscribe/subRankDetail");
        // a special column's (cid) recommended subscription columns, in one group: those filed under it
        on(r -> obj("success", true, "msg", "", "recSubList", arr(List.of(obj("recSubs", subCols(r, c -> str(c, "parentID").equals(r.s("cid"))))))), "getRecSubColumnsType");
        // Users, reporters, blocking
        on(followByType(followOf("userFollow", "users", "uid", "to_uid", "type", "fansNum")), "userFollow");
        // relation rows (id, relateUid, nickName, faceUrl, relateType, fansNum): relationFlag 1 the reporters the caller
        // follows; listType fans the users following the caller; else the users the caller follows
        on(r -> {
            List<JsonObject> rows = new ArrayList<>();
            if ("1".equals(r.s("relationFlag"))) {
                where(coll("reporters"), p -> marked("reporter", who(r) + ":" + str(p, "reporterID"))).forEach(p -> rows.add(obj("id", num(p, "reporterID"),
                        "relateUid", str(p, "reporterID"), "nickName", str(p, "name"), "faceUrl", str(p, "faceUrl"), "relateType", "1", "fansNum", num(p, "fansNum"))));
            } else {
                users.forEach(u -> {
                    boolean mine = marked("userFollow", who(r) + ":" + str(u, "uid")), theirs = marked("userFollow", str(u, "uid") + ":" + who(r));
                    if ("fans".equals(r.s("listType")) ? theirs : mine) {
                        rows.add(obj("id", num(u, "uid"), "relateUid", str(u, "uid"), "nickName", str(u, "nickName"), "faceUrl", str(u, "faceUrl"),
                                "relateType", mine && theirs ? "3" : mine ? "1" : "2", "fansNum", num(u, "fansNum")));
                    }
                });
            }
            return page(ok(""), rows, "id", r, 20);
        }, "getUserRelationList");
        on(r -> { // type block / unblock to_uid, unblockAll: the caller's whole block list
            JsonObject u = loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            if ("unblockAll".equals(r.s("type"))) {
                marks.getOrDefault("block", new ArrayList<>()).removeIf(k -> k.startsWith(str(u, "uid") + ":"));
                return ok("已全部移出");
            }
            toggle("block", str(u, "uid") + ":" + r.s("to_uid"), "block".equals(r.s("type")));
            return ok("block".equals(r.s("type")) ? "拉黑成功" : "移出成功");
        }, "userBlock");
        on(r -> { // blocked users as blockUid, nickName, faceUrl
            JsonObject o = publicUsers(page(ok(""), where(users, u -> marked("block", who(r) + ":" + str(u, "uid"))), "uid", r, 20));
            o.getAsJsonArray("list").forEach(u -> u.getAsJsonObject().addProperty("blockUid", str(u.getAsJsonObject(), "uid")));
            return o;
        }, "getUserBlockList");
        on(listOf("reporters", "reporterID"), "userReport/getUserReportList");
        on(r -> { // the reporter under "info", with the caller's follow as isFollow
            JsonObject o = (JsonObject) detailOf("reporters", "reporterID", "reporterID", "reporter").handle(r);
            o.addProperty("isFollow", str(o, "isFollow"));
            return o.get("success").getAsBoolean() ? obj("success", true, "msg", "", "info", o) : o;
        }, "userReport/getUserReporterInfo");
        on(followByType(followOf("reporter", "reporters", "reporterID", "to_uid", "type", "fansNum")), "userReport/userReporterFollow");
        // Member contributions (会员投稿)
        on(r -> obj("success", true, "msg", "", "categoryList", arr(coll("contributeCategories"))), "getContributeConfig");
        on(r -> { // a contribution (its content URL-encoded) shows its author as userInfo
            r.p.put("content", URLDecoder.decode(r.s("content"), "UTF-8"));
            JsonObject reply = (JsonObject) createIn("contributions", "fileID").handle(r);
            JsonObject c = find(coll("contributions"), "fileID", str(reply, "fileID"));
            if (c != null) {
                c.add("userInfo", obj("uid", str(c, "uid"), "nickName", str(c, "nickName"), "avatar", str(c, "faceUrl")));
                c.add("labels", r.s("labels").startsWith("[") ? JsonParser.parseString(r.s("labels")) : new JsonArray()); // sent as JSON text
            }
            return reply;
        }, "submitContributeArticle", "commitWriting");
        on(r -> page(ok(""), where(coll("contributions"), c -> str(c, "uid").equals(r.uid())), "fileID", r, 20), "getUserContributeArticleList");
        // a 会员投稿 column: the contributions of its category (categoryID = the column's id); each author's userInfo
        // carries the caller's follow as isFollow
        on(r -> {
            JsonObject o = page(ok(""), where(coll("contributions"), c -> str(c, "categoryID").equals(r.s("categoryID"))), "fileID", r, 20);
            o.getAsJsonArray("list").forEach(c -> c.getAsJsonObject().getAsJsonObject("userInfo").addProperty("isFollow",
                    marked("userFollow", who(r) + ":" + str(c.getAsJsonObject(), "uid")) ? "1" : "0"));
            return o;
        }, "getContributeArticle");
        on(r -> { // the editor reads the contribution under "info"
            JsonObject o = (JsonObject) detailOf("contributions", "fileID", "aid", null).handle(r);
            return o.get("success").getAsBoolean() ? obj("success", true, "msg", "", "info", o) : o;
        }, "getContributeArticleInfo");
        on(deleteIn("contributions", "fileID", "aid"), "operateUserContribute", "deleteUserContribute");
        on(r -> obj("success", true, "msg", "", "count", where(coll("contributions"), c -> str(c, "uid").equals(r.uid())).size()), "getUserContributeStat");
        // Tip-offs, discussions: edits and replies
        on(updateIn("tipOffs", "tipOffID", "tipOffID"), "modiifyTipOff");
        on(r -> { // the tip-off pages' settings: the rolling notice, location and the reporter row
            JsonObject o = seed.getAsJsonObject("tipOffSettings").deepCopy();
            o.addProperty("success", true);
            o.addProperty("msg", "");
            return o;
        }, "getTipOffMsgDy");
        on(r -> { // an edited discussion keeps its attachments as JSON and is audited again as its topic says
            JsonObject o = (JsonObject) updateIn("discusses", "discussID", "discussID").handle(r);
            JsonObject d = find(discusses, "discussID", r.s("discussID"));
            if (o.get("success").getAsBoolean()) {
                d.add("attUrls", r.s("attUrls").startsWith("{") ? JsonParser.parseString(r.s("attUrls")) : obj("pics", new JsonArray()));
                d.addProperty("discussStatus", num(find(topics, "topicID", str(d, "topicID")), "auditType") == 1 ? 0 : 1);
            }
            return o;
        }, "topicApi/modifyDiscussDy", "topicApi/modifyDiscuss");
        on(r -> myDiscussRows(r, false), "topicApi/getMyDiscussCommentsList");
        on(r -> myDiscussRows(r, true), "topicApi/getMyDiscussCommentPraiseList");
        // Live: getLiveListDy (id = the live, aid = its article) gives the live as main and a page of
        // its reports; isRelTime with lastFileID gives the reports newer than that one.
        on(r -> {
            JsonObject live = find(coll("lives"), "fileID", r.s("id"));
            JsonObject main = live != null ? live : find(coll("lives"), "articleID", r.s("aid"));
            if (main == null) {
                return fail("直播不存在");
            }
            List<JsonObject> reports = where(coll("liveReports"), x -> str(x, "liveID").equals(str(main, "fileID")));
            int after = r.i("lastFileID", 0);
            JsonObject o = r.i("isRelTime", 0) == 1 && after > 0 ? obj("success", true, "msg", "", "list", arr(where(reports, x -> num(x, "fileID") > after)))
                    : page(ok(""), reports, "fileID", r, 20);
            o.add("main", main);
            return o;
        }, "getLiveListDy");
        on(r -> {
            JsonObject live = find(coll("lives"), "fileID", r.s("liveID"));
            return live == null ? fail("直播不存在") : obj("success", true, "msg", "", "liveStream", live.get("liveStream"), "liveStreamArray", live.get("liveStreamArray"));
        }, "getLiveExtParamsDy");
        // TV/radio (one station: every channel): a channel's programmes, and the channels with theirs
        on(r -> arr(where(coll("programmes"), x -> str(x, "channelID").equals(r.s("linkID")) // a channel's, or (linkID 0) its column's channels
                || r.i("linkID", 0) == 0 && where(coll("channels"), c -> str(c, "fileId").equals(str(x, "channelID")) && str(c, "columnID").equals(r.s("cid"))).size() > 0)), "getSvaListDy");
        on(r -> {
            JsonArray out = new JsonArray();
            // a column's channels; a channel whose schedule carries no date is today's
            where(coll("channels"), c -> str(c, "columnID").equals(r.s("cid"))).forEach(c -> out.add(obj("fileId", num(c, "fileId"), "title", str(c, "title"),
                    "svaTime", str(c, "svaTime").isEmpty() ? now().substring(0, 10) : str(c, "svaTime"),
                    "svaList", arr(where(coll("programmes"), x -> str(x, "channelID").equals(str(c, "fileId")))))));
            return out;
        }, "getSvaProListDy");
        // Audio: a column with its sub-columns (rowNumber of them from offset), a sub-column's programmes
        on(r -> {
            JsonObject col = find(coll("audioColumns"), "columnID", r.s("cid"));
            if (col == null) {
                return fail("栏目不存在");
            }
            JsonObject c = col.deepCopy();
            List<JsonObject> items = where(coll("audios"), a -> str(a, "columnID").equals(r.s("cid")));
            items.replaceAll(this::audioMedia);
            c.add("list", arr(items));
            JsonArray kids = new JsonArray();
            where(coll("audioColumns"), k -> str(k, "parentID").equals(r.s("cid"))).stream().skip(Math.max(0, r.i("offset", 0)))
                    .limit(Math.max(1, r.i("rowNumber", 20))).forEach(k -> {
                        JsonObject o = k.deepCopy();
                        o.addProperty("total", "" + where(coll("audios"), a -> str(a, "columnID").equals(str(k, "columnID"))).size());
                        kids.add(o);
                    });
            return obj("success", true, "msg", "", "column", c, "columns", kids);
        }, "audio/getAudios");
        on(r -> {
            JsonObject col = find(coll("audioColumns"), "columnID", r.s("cid"));
            if (col == null) {
                return fail("栏目不存在");
            }
            List<JsonObject> items = where(coll("audios"), a -> str(a, "columnID").equals(r.s("cid")));
            Comparator<JsonObject> byTime = Comparator.comparing(a -> str(a, "publishTime"));
            items.sort(r.i("isAsc", 0) == 1 ? byTime : byTime.reversed());
            items.replaceAll(this::audioMedia);
            int from = Math.min(items.size(), Math.max(0, r.i("offset", 0)));
            return obj("success", true, "msg", "", "list", arr(items.subList(from, Math.min(items.size(), from + (r.i("rowNumber", 0) > 0 ? r.i("rowNumber", 0) : 20)))), "column", col); // rowNumber 0: a default page
        }, "audio/getAudoList");
        // E-paper: the papers; a paper's issues; the layouts of an issue (cid + date, empty = the latest)
        on(r -> obj("success", true, "msg", "", "version", 1, "papers", arr(coll("papers"))), "getPapersDy");
        on(r -> obj("success", true, "msg", "", "version", 1, "dates", arr(where(coll("paperDates"), d -> str(d, "paperID").equals(r.s("id"))))), "getPerEpaper");
        on(r -> {
            List<JsonObject> ofPaper = where(coll("layouts"), l -> str(l, "paperID").equals(r.s("cid")));
            String date = r.s("date").replaceAll("\\D", "");
            String day = ofPaper.stream().map(l -> str(l, "date")).filter(d -> date.isEmpty() || d.replaceAll("\\D", "").equals(date)).max(String::compareTo).orElse(r.s("date"));
            return obj("success", true, "msg", "", "date", day, "layouts", layouts(where(ofPaper, l -> str(l, "date").equals(day))));
        }, "getLayoutsDy");
        on(r -> {
            JsonObject d = find(coll("paperDates"), "id", r.s("layoutId"));
            return obj("success", true, "msg", "", "layouts", layouts(where(coll("layouts"), l -> d != null && str(l, "paperID").equals(str(d, "paperID")) && str(l, "date").equals(str(d, "date")))));
        }, "getLayoutList");
        // Media-stream pages (H5, read in a WebView) and their top 10
        on(r -> {
            String kw = r.s("keyword");
            List<JsonObject> found = where(articles, a -> num(a, "isHide") == 0 && (kw.isEmpty() || str(a, "title").contains(kw)));
            found.sort(Comparator.comparing((JsonObject a) -> str(a, "publishTime")).reversed());
            StringBuilder b = new StringBuilder("<ul>");
            found.stream().limit(20).forEach(a -> b.append("<li><a href=\"javascript:openPage('").append(streamUrl(a)).append("')\">")
                    .append(esc(str(a, "title"))).append("</a><br><small>").append(esc(str(a, "source"))).append(' ').append(str(a, "publishTime")).append("</small></li>"));
            return new JsonPrimitive(html(kw.isEmpty() ? "推荐" : "搜索：" + kw, (found.isEmpty() ? "<p>暂无内容</p>" : b + "</ul>")
                    + "<script>function openPage(u){window.EasyBridge&&EasyBridge.call('openPage',encodeURIComponent(JSON.stringify({url:u})),'');}</script>"));
        }, "stream/list");
        on(r -> {
            JsonObject a = find(articles, "fileID", r.s("id"));
            return new JsonPrimitive(a == null ? html("", "<p>文章不存在</p>") : html(str(a, "title"), "<p><small>" + esc(str(a, "source")) + " " + str(a, "publishTime") + "</small></p>" + str(a, "content")));
        }, "stream/detail");
        // Link and ad pages: newsid = "<fileID>_<site>", the article's page from the store
        on(r -> {
            JsonObject a = find(articles, "fileID", r.s("newsid").split("_")[0]);
            return new JsonPrimitive(a == null ? html("", "<p>文章不存在</p>") : html(str(a, "title"), str(a, "content")));
        }, "link_detail", "adv_detail");
        // A page column's page (newsid = "<columnID>_<site>"): the page its linkUrl names on this server
        on(r -> {
            JsonObject c = find(columns, "columnID", r.s("newsid").split("_")[0]);
            String link = c == null ? "" : str(c, "linkUrl");
            if (link.isEmpty() || link.startsWith("http")) {
                return new JsonPrimitive(c == null ? html("", "<p>栏目不存在</p>") : html(str(c, "columnName"), "<p>" + esc(str(c, "description")) + "</p>"));
            }
            Req page = new Req();
            page.path = "/api/" + link.split("\\?")[0];
            page.h.putAll(r.h);
            parse(page.p, link.contains("?") ? link.substring(link.indexOf('?') + 1) : null);
            return routes.get(route(page.path)).handle(page);
        }, "columnLink_detail");
        // The points mall (H5): the seed's goods and their prices in points
        on(r -> {
            JsonObject u = find(users, "uid", r.s("uid")); // duibaLogin: the mall signed in as uid
            StringBuilder b = new StringBuilder(u == null ? "<ul>" : "<p>" + esc(str(u, "nickName")) + " 积分：" + num(u, "scores") + "</p><ul>");
            coll("mallGoods").forEach(g -> b.append("<li>").append(esc(str(g, "name"))).append(" <small>").append(str(g, "credits")).append(" 积分</small></li>"));
            return new JsonPrimitive(html("积分商城", b + "</ul>"));
        }, "creditMall", "duibaLogin");
        // A vote (H5 of the vote platform, id=): its options and counts. Without a known uid the page asks the app
        // for its user (xkyVote://checkuserlogin, the app loads it back signed with uid); voteSubmit counts a user once.
        on(r -> {
            JsonObject v = find(coll("votes"), "voteID", r.s("id"));
            if (v == null) return new JsonPrimitive(html("", "<p>投票不存在</p>"));
            JsonObject u = find(coll("users"), "uid", r.s("uid"));
            JsonArray options = v.getAsJsonArray("options");
            boolean voted = false;
            for (JsonElement o : options) voted |= u != null && o.getAsJsonObject().getAsJsonArray("voters").contains(u.get("uid"));
            if (u != null && !voted && r.path.endsWith("voteSubmit") && r.i("option", -1) >= 0 && r.i("option", -1) < options.size()) {
                JsonObject o = options.get(r.i("option", -1)).getAsJsonObject();
                o.getAsJsonArray("voters").add(u.get("uid"));
                o.addProperty("count", num(o, "count") + 1);
                voted = true;
            }
            String self = baseUrl() + "votePage?id=" + r.s("id");
            StringBuilder b = new StringBuilder(u == null ? "<p><a href=\"xkyVote://checkuserlogin?callbackurl="
                    + java.net.URLEncoder.encode(self, StandardCharsets.UTF_8) + "&not_login=1\">登录后投票</a></p>"
                    : "<p>投票人：" + esc(str(u, "nickName")) + (voted ? "（已投票）" : "") + "</p>");
            b.append("<ul>");
            for (int k = 0; k < options.size(); k++) {
                JsonObject o = options.get(k).getAsJsonObject();
                b.append("<li>").append(esc(str(o, "name"))).append(' ').append(num(o, "count")).append(" 票");
                if (u != null && !voted) b.append(" <a href=\"").append(baseUrl()).append("voteSubmit?id=").append(r.s("id"))
                        .append("&option=").append(k).append("&uid=").append(str(u, "uid")).append("\">投票</a>");
                b.append("</li>");
            }
            return new JsonPrimitive(html(str(v, "title"), b + "</ul><p><button onclick=\"thrid_link_app.uploadFile('pic')\">上传参选照片</button></p>"
                    + "<script>function getAppInfoCallback(i){document.title+=' '+i.appName+i.appVersion;}"
                    + "function setSubmitFile(f){document.body.insertAdjacentHTML('beforeend','<img src=\"'+f.url+'\">');}"
                    + "if(window.xkyVote)xkyVote.xkyGetAppInfo();</script>"));
        }, "votePage", "voteSubmit");
        // The shop (Youzan) and the paid courses (XiaoE, ?app_id=) pages: the seed's goods or courses and their prices
        on(r -> {
            boolean shop = r.path.endsWith("youzanMall");
            StringBuilder b = new StringBuilder("<ul>");
            coll(shop ? "shopGoods" : "courses").forEach(g -> b.append("<li>").append(esc(str(g, "name"))).append(" <small>￥").append(str(g, "price")).append("</small></li>"));
            return new JsonPrimitive(html(shop ? "商城" : "课程", b + "</ul>"));
        }, "youzanMall", "xiaoeShop");
        // The shop's (Youzan) and the courses' (XiaoE) sign-in: a token for the user logged in here (youzanInitToken: a guest's).
        on(r -> {
            boolean guest = r.path.endsWith("youzanInitToken");
            if (!guest && !marks.getOrDefault("session", new ArrayList<>()).stream().anyMatch(k -> k.startsWith(r.uid() + ":"))) {
                return fail("请先登录");
            }
            String t = UUID.randomUUID().toString().replace("-", "");
            JsonObject o = ok("success"); // the guest's caller wants msg "success"
            o.add("data", obj("access_token", t, "cookie_key", "open_cookie", "cookie_value", t));
            return o;
        }, "youzanLogin", "youzanInitToken");
        on(r -> ok("退出成功"), "xiaoe/xiaoeLogout"); // the app signs the shop out as its user logs out
        on(r -> {
            JsonObject u = loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            JsonObject o = ok("");
            o.add("loginInfo", obj("code", 0, "msg", "success", "data", obj("expires", TOKEN_SECONDS, "token_key", "xe_token",
                    "token_value", UUID.randomUUID().toString().replace("-", ""), "user_id", str(u, "uid"), "sdk_user_id", str(u, "uid"))));
            return o;
        }, "xiaoe/xiaoeLogin");
        // The user's points (H5, uid=): its links lead to the rules (jifenrule) and the mall (webjifen); the rules page lists the seed's scoreRules
        on(r -> {
            JsonObject u = find(users, "uid", r.s("uid"));
            return new JsonPrimitive(u == null ? html("", "<p>用户不存在</p>") : html("我的积分", "<p>" + esc(str(u, "nickName")) + " 积分：" + num(u, "scores")
                    + "</p><p><a href=\"xky://jifenrule\">积分规则</a> <a href=\"xky://webjifen\">积分商城</a></p>"));
        }, "myScore");
        on(r -> {
            StringBuilder b = new StringBuilder("<ul>");
            coll("scoreRules").forEach(x -> b.append("<li>").append(esc(str(x, "name"))).append(" +").append(num(x, "score")).append(" 积分</li>"));
            return new JsonPrimitive(html("积分规则", b + "</ul>"));
        }, "uc/ruleDefine");
        // A WeChat activity page (wxActivity?id=): the message's title and text; its link has the app ask WeChat for the
        // reminder's subscription (sendwxsubmsg), whose outcome the app hands back (notifyWXSubMsgSended)
        on(r -> {
            JsonObject m = find(coll("wxMessages"), "wxMsgID", r.s("id"));
            return new JsonPrimitive(m == null ? html("", "<p>活动不存在</p>") : html(str(m, "wxMsgPageTitle"), "<p>" + esc(str(m, "wxMsgTitle"))
                    + "</p><p><a href=\"xky://sendWxSubMsg\">订阅活动提醒</a></p><script>function notifyWXSubMsgSended(c) { document.title = c == '1' ? '已订阅' : '未订阅'; }</script>"));
        }, "wxActivity");
        // The report page (H5) of reportSubmitInfo/cmsapp_<uid>_<target>_<targetID[-columnID]>_<targetType>: the seed's
        // reasons to pick; its form posts to reportSubmit, whose reports the store keeps
        on(r -> {
            String[] k = r.path.substring(r.path.lastIndexOf('/') + 1).split("_");
            StringBuilder b = new StringBuilder("<form method=\"post\" action=\"/reportSubmit\">");
            String[] names = {"uid", "target", "targetID", "targetType"};
            for (int i = 0; i < names.length && i + 1 < k.length; i++) {
                b.append("<input type=\"hidden\" name=\"").append(names[i]).append("\" value=\"").append(esc(k[i + 1])).append("\">");
            }
            coll("reportReasons").forEach(x -> b.append("<label><input type=\"radio\" name=\"reasonID\" value=\"").append(str(x, "id")).append("\">")
                    .append(esc(str(x, "name"))).append("</label><br>"));
            b.append("<textarea name=\"content\"></textarea><button type=\"submit\">提交</button></form>");
            return new JsonPrimitive(html("举报：" + r.s("reportTitle"), b.toString()));
        }, "reportSubmitInfo");
        on(r -> {
            if (r.s("reasonID").isEmpty()) {
                return fail("请选择举报原因");
            }
            coll("reports").add(obj("id", ++nextId, "uid", r.s("uid"), "target", r.s("target"), "targetID", r.s("targetID"),
                    "targetType", r.s("targetType"), "reasonID", r.s("reasonID"), "content", r.s("content"), "createTime", now()));
            return ok("举报成功");
        }, "reportSubmit");
        on(r -> {
            List<JsonObject> read = new ArrayList<>(articles);
            read.sort(Comparator.comparingInt((JsonObject a) -> num(a, "countClick")).reversed());
            JsonArray top = new JsonArray();
            read.stream().limit(10).forEach(a -> {
                long time = 0;
                try {
                    time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(a, "publishTime")).getTime();
                } catch (Exception ignored) {
                    // no time
                }
                top.add(obj("id", str(a, "fileID"), "title", str(a, "title"), "url", streamUrl(a), "source", str(a, "source"), "coverUrl", str(a, "pic1"), "publishTime", time));
            });
            return top;
        }, "stream/top10");
        on(r -> {
            JsonObject o = ok("");
            JsonArray list = new JsonArray(); // HomeWxResponse reads wxList; a relative wxMsgUrl is a page of this server
            coll("wxMessages").forEach(m -> {
                JsonObject x = m.deepCopy();
                if (!str(x, "wxMsgUrl").isEmpty() && !str(x, "wxMsgUrl").startsWith("http")) {
                    x.addProperty("wxMsgUrl", "http://" + r.h.getOrDefault("host", "127.0.0.1:" + getPort()) + "/api/" + str(x, "wxMsgUrl"));
                }
                list.add(x);
            });
            o.add("wxList", list);
            return o;
        }, "wxSubMsg/getWXMsgList");
        // A subscription to an activity's reminder: the server keeps it (WeChat's sending of the reminder is not rebuilt).
        on(r -> {
            if (find(coll("wxMessages"), "wxMsgID", r.s("wxMsgID")) == null || r.s("openid").isEmpty()) {
                return fail("订阅失败");
            }
            coll("wxSubscriptions").add(obj("wxMsgID", r.s("wxMsgID"), "uid", r.s("uid"), "openid", r.s("openid"),
                    "template_id", r.s("template_id"), "scene", r.s("scene"), "createTime", now()));
            return ok("订阅成功");
        }, "wxSubMsg/sendWxSubMsg");
        // An invite code: the caller joins under the user who holds it (the invite page counts them).
        on(r -> {
            JsonObject u = loggedIn(r);
            JsonObject inviter = r.s("code").isEmpty() ? null : find(users, "inviteCode", r.s("code"));
            if (u == null || inviter == null || inviter == u || u.has("invitedBy")) {
                return fail(inviter == null ? "邀请码无效" : "无法使用该邀请码");
            }
            u.addProperty("invitedBy", r.s("code"));
            return ok("激活成功");
        }, "activateInviteDy");
        // Binding a third-party account ("1" Weibo, "2" QQ, "3" WeChat) to the caller, or unbinding it; the reply
        // holds the caller's bindings as {platform}code / {platform}name.
        on(r -> {
            JsonObject u = loggedIn(r);
            if (u == null) {
                return fail("请先登录");
            }
            String p = new String[]{"", "wb", "qq", "wx", "apple"}[Math.max(0, Math.min(4, r.i("type", 0)))];
            if ("bind".equals(r.s("action"))) {
                u.addProperty(p + "code", r.s("code"));
                u.addProperty(p + "name", r.s("name"));
            } else {
                u.remove(p + "code");
                u.remove(p + "name");
            }
            JsonObject info = new JsonObject();
            for (String k : new String[]{"wb", "qq", "wx", "apple"}) {
                if (u.has(k + "code")) {
                    info.add(k + "code", u.get(k + "code"));
                    info.add(k + "name", u.get(k + "name"));
                }
            }
            JsonObject o = ok("bind".equals(r.s("action")) ? "绑定成功" : "解绑成功");
            o.add("userInfo", info);
            return o;
        }, "userBindOther");
        // The invite page (H5) of an invite code: the code and the users who joined with it
        on(r -> {
            String code = r.s("inviteCode");
            long joined = users.stream().filter(u -> !code.isEmpty() && code.equals(str(u, "invitedBy"))).count();
            return new JsonPrimitive(html("邀请好友", "<p>我的邀请码：" + esc(code) + "</p><p>已邀请 " + joined + " 人</p>"));
        }, "invitecodeDy");
        on(this::thirdPartyLogin, "loginByOtherDy", "loginByOtherNewDy");
        // Cancelling an account (H5): the page has the app sign (xky://getAccountTokenSign), posts the cancel with the app's
        // token, then has the app log out (xky://logoutAccount); a cancelled account logs in no more
        on(r -> {
            String uid = r.s("uid");
            return new JsonPrimitive(html("注销账号", "<p>注销后，账号将无法登录，收藏、评论等记录不再保留。</p>"
                    + "<form id=\"f\" method=\"post\" action=\"/api/accountCancelDy\"><input type=\"hidden\" name=\"uid\" value=\"" + esc(uid) + "\">"
                    + "<input type=\"hidden\" name=\"token\"><input type=\"hidden\" name=\"sign\"></form>"
                    + "<button onclick=\"location.href='xky://getAccountTokenSign//?str=" + esc(uid) + "'\">确认注销</button>"
                    + "<script>function getAccountTokenSign(s) { var d = JSON.parse(s), f = document.getElementById('f'); f.token.value = d.token;"
                    + " f.sign.value = d.sign; fetch(f.action, {method: 'post', body: new URLSearchParams(new FormData(f))})"
                    + ".then(function () { location.href = 'xky://logoutAccount'; }); }</script>"));
        }, "appAccountCancel");
        on(r -> {
            JsonObject u = find(users, "uid", r.s("uid"));
            if (u == null || !tokenValid(r.s("token")) || r.s("sign").isEmpty()) {
                return fail("注销失败");
            }
            u.addProperty("cancelled", 1);
            marks.getOrDefault("session", new ArrayList<>()).removeIf(k -> k.startsWith(str(u, "uid") + ":"));
            return ok("账号已注销");
        }, "accountCancelDy");
        // The slide check before a code is sent (zmguid): passed, the page hands its session to the app's messageHandlers
        on(r -> {
            String t = UUID.randomUUID().toString();
            toggle("slide", t, true);
            String data = json(obj("csessionid", "cs-" + t, "nc_token", t, "scenenc", "nc_message", "sig", Integer.toHexString(t.hashCode())));
            return new JsonPrimitive(html("安全验证", "<div id=\"nc\">请按住滑块，拖动到最右边</div><script>document.getElementById('nc').onmouseup = function () {"
                    + " window.messageHandlers.getSlideData('" + data + "'); };</script>"));
        }, "zmguid");
    }

    /** Marks each item of a page with isFollow: whether the caller has it in set. */
    JsonObject withFollow(JsonObject page, String set, String idKey, Req r) {
        page.getAsJsonArray("list").forEach(e -> e.getAsJsonObject().addProperty("isFollow", marked(set, who(r) + ":" + str(e.getAsJsonObject(), idKey)) ? 1 : 0));
        return page;
    }

    /** The name of a 问政 catalogue entry (kind type, acceptDep or region) by id, at any depth. */
    String catalogName(String kind, String id) {
        List<JsonElement> todo = new ArrayList<>();
        seed.getAsJsonObject("politicalCatalog").getAsJsonArray(kind).forEach(todo::add);
        for (int i = 0; i < todo.size(); i++) {
            JsonObject c = todo.get(i).getAsJsonObject();
            if (str(c, "id").equals(id)) {
                return str(c, "name");
            }
            c.getAsJsonArray("children").forEach(todo::add);
        }
        return "";
    }

    /** Subscription columns passing p, each with the caller's isSubscribed / isUserSubscribe. */
    JsonArray subCols(Req r, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        where(coll("subColumns"), p).forEach(c -> {
            JsonObject o = c.deepCopy();
            boolean on = marked("sub", who(r) + ":" + str(c, "columnID"));
            o.addProperty("isSubscribed", on);
            o.addProperty("isUserSubscribe", on ? "1" : "0");
            out.add(o);
        });
        return out;
    }

    /** A column rank's own subscription columns (its columnIDs), most subscribed first. */
    List<JsonObject> rankColumns(JsonObject k) {
        List<String> ids = ids(k, "columnIDs");
        List<JsonObject> cols = where(coll("subColumns"), c -> num(c, "isHide") == 0 && ids.contains(str(c, "columnID")));
        cols.sort(Comparator.comparingInt((JsonObject c) -> num(c, "subscribeCount")).reversed());
        return cols;
    }

    /** The ids a seed entry lists under key (a rank's columnIDs or articleIDs); none for no entry. */
    static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key)) {
            o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        }
        return out;
    }

    /** The newest articles of a subscription column (null = of all of them), with the column's name and logo. */
    JsonArray subArticles(String cid, int max) {
        List<JsonObject> found = where(articles, a -> cid == null ? find(coll("subColumns"), "columnID", str(a, "columnID")) != null : str(a, "columnID").equals(cid));
        found.sort(Comparator.comparing((JsonObject a) -> str(a, "publishTime")).reversed());
        JsonArray out = new JsonArray();
        found.stream().limit(max).forEach(a -> {
            JsonObject o = brief(a);
            JsonObject c = find(coll("subColumns"), "columnID", str(a, "columnID"));
            o.addProperty("columnName", c == null ? "" : str(c, "columnName"));
            o.addProperty("columnImgUrl", c == null ? "" : str(c, "imgUrl"));
            out.add(o);
        });
        return out;
    }

    /** E-paper layouts as the app reads them: picUrl = the page's picture, list = the layout's articles {id, title, curl, version}. */
    JsonArray layouts(List<JsonObject> ls) {
        JsonArray out = new JsonArray();
        for (JsonObject l : ls) {
            JsonObject o = l.deepCopy();
            o.addProperty("picUrl", "http://127.0.0.1:" + getPort() + "/" + str(l, "picUrl")); // the page's picture: a plain placeholder of its size
            JsonArray list = new JsonArray();
            o.remove("articleIDs").getAsJsonArray().forEach(id -> {
                JsonObject a = find(articles, "fileID", id.getAsString());
                if (a != null) {
                    list.add(obj("id", num(a, "fileID"), "title", str(a, "title"), "curl", baseUrl() + "getArticleContent?articleId=" + str(a, "fileID"), "version", str(a, "version")));
                }
            });
            o.add("list", list);
            out.add(o);
        }
        return out;
    }

    String streamUrl(JsonObject a) {
        return baseUrl() + "stream/detail?id=" + str(a, "fileID");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** Log-in with a third-party account: the user bound to that account id, created on first use. */
    private JsonElement thirdPartyLogin(Req r) {
        String code = r.s("code", "uniqueId");
        if (code.isEmpty()) {
            code = r.s("thirdCode", "openid");
        }
        if (code.isEmpty()) {
            return fail("缺少第三方账号");
        }
        JsonObject u = find(users, "thirdCode", code);
        if (u == null) {
            u = newUser("", "");
            u.addProperty("thirdCode", code);
            // nickName and faceUrl come URL-encoded inside the form (LoginThirdPartyCallback encodes them after signing).
            String name = URLDecoder.decode(r.s("nickName", "name"), StandardCharsets.UTF_8);
            u.addProperty("nickName", name.isEmpty() ? str(u, "nickName") : name);
            u.addProperty("faceUrl", URLDecoder.decode(r.s("faceUrl"), StandardCharsets.UTF_8));
        }
        toggle("session", str(u, "uid") + ":" + r.s("deviceID"), true);
        u.addProperty("sid", r.s("sid")); // the site the user logged in to (Account.getSid)
        JsonObject o = userInfo(u);
        o.addProperty("msg", "登录成功");
        return o;
    }

    // ------------------------------------------------------------------ handlers

    private JsonElement appToken(Req r) {
        if (r.s("deviceID").isEmpty() || !r.s("sign").matches("[0-9a-f]{64}")) {
            return fail("签名错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + TOKEN_SECONDS * 1000L);
        JsonObject o = ok("获取成功");
        o.addProperty("authtoken", token);
        o.addProperty("expires_in", TOKEN_SECONDS);
        return o;
    }

    private JsonElement columnsOf(Req r) {
        String cid = r.s("cid", "columnID");
        if (cid.isEmpty()) {
            cid = r.s("parentColumnId", "columnId");
        }
        int parent = cid.isEmpty() ? 0 : Integer.parseInt(cid.trim());
        JsonObject column = parent == 0 ? obj("columnID", 0, "columnName", str(config, "appName"), "columnStyle", "新闻") : find(columns, "columnID", "" + parent);
        List<JsonObject> children = where(columns, c -> num(c, "parentID") == parent && num(c, "isHide") == 0);
        children.sort(Comparator.comparingInt(c -> num(c, "sort")));
        if (r.path.endsWith("getSunColumnsDy")) { // sub-columns with theirs below them (e.g. province -> cities)
            List<JsonObject> withKids = new ArrayList<>();
            for (JsonObject c : children) {
                JsonObject o = c.deepCopy();
                List<JsonObject> kids = where(columns, k -> num(k, "parentID") == num(c, "columnID") && num(k, "isHide") == 0);
                kids.sort(Comparator.comparingInt(k -> num(k, "sort")));
                o.add("columns", arr(kids));
                withKids.add(o);
            }
            children = withKids;
        }
        // Channel groups of a column that has them (type 1 = the user's own, 0 = more); a sub-column naming none is in the own one
        JsonArray channel = column != null && column.has("channel") ? column.getAsJsonArray("channel") : new JsonArray();
        int own = 0;
        for (JsonElement ch : channel) {
            own = num(ch.getAsJsonObject(), "type") == 1 ? num(ch.getAsJsonObject(), "id") : own;
        }
        List<JsonObject> grouped = new ArrayList<>();
        for (JsonObject c : children) {
            JsonObject o = c.deepCopy();
            if (num(o, "defaultShow") == 0 && own > 0) {
                o.addProperty("defaultShow", own);
            }
            grouped.add(o);
        }
        children = grouped;
        // A page column's (外链) relative linkUrl is a page of this server, at the host the app asked
        for (JsonObject c : children) {
            if (!str(c, "linkUrl").isEmpty() && !str(c, "linkUrl").startsWith("http")) {
                c.addProperty("linkUrl", "http://" + r.h.getOrDefault("host", "127.0.0.1:" + getPort()) + "/api/" + str(c, "linkUrl"));
            }
        }
        // list: each sub-column with its articles, as the special topic pages show them in sections
        JsonArray sections = new JsonArray();
        for (JsonObject c : children) {
            JsonObject part = page(new JsonObject(), where(articles, a -> str(a, "columnID").equals(str(c, "columnID"))), "fileID", r, 20);
            JsonArray briefs = new JsonArray();
            part.getAsJsonArray("list").forEach(a -> briefs.add(brief(a.getAsJsonObject())));
            sections.add(obj("column", c, "list", briefs));
        }
        return obj("column", column, "columns", arr(children), "list", sections, "channel", channel, "closeApp", "0");
    }

    /** Ids of a column and of every column below it. */
    private List<String> columnTree(String cid) {
        List<String> ids = new ArrayList<>();
        ids.add(cid);
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            for (JsonObject c : columns) {
                if (str(c, "parentID").equals(id) && !ids.contains(str(c, "columnID"))) {
                    ids.add(str(c, "columnID"));
                }
            }
        }
        return ids;
    }

    /** List view of an article: the detail without its body. */
    private JsonObject brief(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.remove("content");
        o.addProperty("contentUrl", baseUrl() + "getArticleContent?articleId=" + str(a, "fileID"));
        JsonObject col = find(columns, "columnID", str(a, "columnID"));
        o.addProperty("originColumnName", col == null ? "" : str(col, "columnName")); // the small video page's title reads it
        return o;
    }

    private JsonObject detail(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("contentUrl", baseUrl() + "getArticleContent?articleId=" + str(a, "fileID"));
        o.addProperty("discussClosed", num(a, "discussClosed"));
        o.addProperty("publishtime", str(a, "publishTime")); // the video and picture pages read it so
        o.addProperty("praiseAmount", a.has("praiseAmount") ? str(a, "praiseAmount") : "0"); // the tip (赞赏) dialog parses it; "0" as the lives have it when unset
        o.addProperty("praiseDescription", str(a, "praiseDescription"));
        JsonObject col = find(columns, "columnID", str(a, "columnID"));
        o.addProperty("columnName", col == null ? "" : str(col, "columnName"));
        if (o.has("images")) { // a photo set's pictures: their paths become urls of this server
            o.getAsJsonArray("images").forEach(i -> i.getAsJsonObject().addProperty("imageUrl", "http://127.0.0.1:" + getPort() + "/" + str(i.getAsJsonObject(), "imageUrl")));
        }
        // related: up to three other articles of the same column
        JsonArray related = new JsonArray();
        where(articles, x -> str(x, "columnID").equals(str(a, "columnID")) && num(x, "fileID") != num(a, "fileID")).stream().limit(3)
                .forEach(x -> related.add(obj("relId", num(x, "fileID"), "columnID", num(x, "columnID"), "articleType", num(x, "articleType"),
                        "title", str(x, "title"), "publishTime", str(x, "publishTime"), "pic1", str(x, "pic1"))));
        o.add("related", related);
        return o;
    }

    /** An audio programme as both audio lists give it: its media lies on this server. */
    private JsonObject audioMedia(JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("audioUrl", str(a, "audioUrl").isEmpty() ? "" : "http://127.0.0.1:" + getPort() + "/" + str(a, "audioUrl"));
        return o;
    }

    private JsonElement articleList(Req r) {
        String cid = r.s("cid", "columnID");
        List<String> tree = columnTree(cid.isEmpty() ? "0" : cid);
        String reporter = r.s("reporterID");
        String label = r.s("labelID");
        List<JsonObject> found = where(articles, a -> reporter.isEmpty() ? tree.contains(str(a, "columnID"))
                && (label.isEmpty() || "0".equals(label) || str(a, "labelID").equals(label)) : str(a, "reporterID").equals(reporter));
        JsonObject reply = page(new JsonObject(), found, "fileID", r, 10); // no success/msg: ArticleResponseCallback would take it for an error
        JsonArray briefs = new JsonArray();
        reply.getAsJsonArray("list").forEach(a -> briefs.add(brief(a.getAsJsonObject())));
        reply.add("list", briefs);
        reply.addProperty("recLastID", 0);
        reply.addProperty("adLastID", 0);
        reply.addProperty("closeApp", "0");
        return reply;
    }

    /** Most read articles, the topics and the seed's hot words (paged by page, 5 each). */
    private JsonElement hotSearch(Req r) {
        int from = Math.max(0, r.i("page", 0)) * 5;
        List<JsonObject> read = new ArrayList<>(articles);
        read.sort(Comparator.comparingInt((JsonObject a) -> num(a, "countClick")).reversed());
        JsonArray arts = new JsonArray();
        read.stream().skip(from).limit(5).forEach(a -> arts.add(brief(a)));
        JsonArray tops = new JsonArray();
        topics.stream().skip(from).limit(5).forEach(t -> tops.add(obj("id", num(t, "topicID"), "topicId", str(t, "topicID"),
                "title", str(t, "title"), "description", str(t, "description"), "pic", str(t, "imgUrl"), "total", str(t, "topicCount"))));
        JsonArray words = new JsonArray();
        JsonArray hot = seed.getAsJsonArray("hotWords");
        for (int i = from; i < Math.min(hot.size(), from + 5); i++) {
            words.add(obj("id", i + 1, "title", hot.get(i).getAsString()));
        }
        JsonObject o = ok("");
        o.add("articleList", arts);
        o.add("topicList", tops);
        o.add("wordList", words);
        return o;
    }

    private JsonElement search(Req r) {
        String kw = r.s("keyword", "key");
        JsonObject reply = page(ok(""), where(articles, a -> !kw.isEmpty() && (str(a, "title").contains(kw) || str(a, "content").contains(kw))), "fileID", r, 20);
        JsonArray briefs = new JsonArray();
        reply.getAsJsonArray("list").forEach(a -> briefs.add(brief(a.getAsJsonObject())));
        reply.add("list", briefs);
        reply.add("articles", briefs);
        return reply;
    }

    private JsonElement articleStat(Req r) {
        String aid = r.s("aid", "id");
        JsonObject a = find(articles, "fileID", aid);
        if (a == null) {
            return fail("文章不存在");
        }
        return obj("sid", r.s("sid"), "countClick", num(a, "countClick"), "countClickInit", num(a, "countClick"), "countSumClick", num(a, "countClick"),
                "countDiscuss", num(a, "countDiscuss"), "countPraise", num(a, "countPraise"), "countShare", num(a, "countShare"),
                "countShareClick", 0, "countWxLiteClick", 0, "closeShare", num(a, "shareClosed"),
                "isPraise", marked("praise", who(r) + ":" + aid) ? 1 : 0, "isCollect", marked("collect", who(r) + ":" + aid) ? 1 : 0,
                "isRead", marked("read", who(r) + ":" + aid) ? 1 : 0);
    }

    /** Credits the logged-in user the points of the scoreRules entry of uType (5: reading an article). */
    private JsonElement scoreEvent(Req r) {
        JsonObject u = loggedIn(r);
        JsonObject rule = find(coll("scoreRules"), "uType", r.s("uType"));
        if (u == null || rule == null) {
            return fail(u == null ? "请先登录" : "无此积分规则");
        }
        count(u, "scores", num(rule, "score"));
        JsonObject o = ok(str(rule, "name") + " +" + num(rule, "score") + "积分");
        o.addProperty("score", num(rule, "score"));
        return o;
    }

    /** eventType 1 read, 2 like (again = unlike), 3 share, 6 collect (again = uncollect). */
    private JsonElement event(Req r) {
        String id = r.s("id", "aid");
        JsonObject a = find(articles, "fileID", id);
        JsonObject d = a != null ? null : find(comments, "commentID", id);
        JsonObject target = a != null ? a : d != null ? d : find(coll("politicals"), "fileID", id);
        target = target != null ? target : find(coll("activities"), "fileID", id); // an event (活动) is liked and collected too
        if (target == null) {
            return fail("对象不存在");
        }
        String eventType = r.s("eventType");
        String msg = "操作成功";
        switch (eventType) {
            case "1":
                count(target, "countClick", 1);
                toggle("read", who(r) + ":" + id, true);
                break;
            case "2": {
                boolean on = !marked("praise", who(r) + ":" + id);
                toggle("praise", who(r) + ":" + id, on);
                count(target, "countPraise", on ? 1 : -1);
                msg = on ? "点赞成功" : "取消点赞";
                break;
            }
            case "3":
                count(target, "countShare", 1);
                break;
            case "6":
            case "7": { // 6 collects, 7 cancels
                boolean on = "6".equals(eventType);
                toggle("collect", who(r) + ":" + id, on);
                msg = on ? "收藏成功" : "取消收藏";
                break;
            }
            default:
                break;
        }
        JsonObject o = ok(msg);
        o.addProperty("countPraise", num(target, "countPraise"));
        o.addProperty("countClick", num(target, "countClick"));
        return o;
    }

    /** Comments of a user's list, each with the title and kind of the article it belongs to. */
    private JsonObject withArticles(JsonObject page) {
        JsonArray list = new JsonArray();
        page.getAsJsonArray("list").forEach(e -> {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonObject a = find(articles, "fileID", str(c, "articleID"));
            if (a != null) {
                c.addProperty("topic", str(a, "title"));
                c.addProperty("originalContent", str(a, "title"));
                c.addProperty("articleType", num(a, "articleType"));
                c.addProperty("linkID", num(a, "linkID"));
                c.addProperty("publishTime", str(a, "publishTime"));
                c.addProperty("countClick", num(a, "countClick"));
            }
            list.add(c);
        });
        page.add("list", list);
        return page;
    }

    private JsonElement commentList(Req r) {
        String id = r.s("id", "aid");
        int sourceType = r.i("sourceType", 0);
        // a live's comments (sourceType 1, id = the live) are those on its article (the article's linkID);
        // a topic discussion's (sourceType 5, id = the discussion) include those sent on its article (sourceType 13, id = its aid)
        JsonObject discuss = sourceType == 5 ? find(discusses, "discussID", id) : null;
        List<JsonObject> found = where(comments, c -> num(c, "sourceType") == sourceType && (str(c, "articleID").equals(id)
                || sourceType == 1 && find(articles, "fileID", str(c, "articleID")) != null && str(find(articles, "fileID", str(c, "articleID")), "linkID").equals(id))
                || discuss != null && num(c, "sourceType") == 13 && str(c, "articleID").equals(str(discuss, "aid")));
        JsonObject reply;
        if (r.i("realTime", 0) == 1) {
            int after = r.i("lastFileID", 0);
            reply = obj("list", arr(where(found, c -> num(c, "commentID") > after)), "lastFileID", after, "rowNumber", r.i("rowNumber", 0));
        } else {
            reply = page(ok(""), found, "commentID", r, 20);
        }
        JsonObject theme = config.has("theme") ? config.getAsJsonObject("theme") : new JsonObject();
        reply.addProperty("discussShowType", str(theme, "discussShowType"));
        return reply;
    }

    private JsonElement submitComment(Req r) {
        JsonObject u = loggedIn(r);
        if (u == null) {
            return fail("请先登录");
        }
        String articleID = r.s("rootID", "articleID");
        JsonObject a = find(articles, "fileID", articleID);
        if (a != null && num(a, "discussClosed") == 1) {
            return fail("评论已关闭");
        }
        String text = r.s("content", "topic");
        if (text.trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        JsonObject parent = find(comments, "commentID", r.s("parentID"));
        JsonObject c = obj("commentID", ++nextId, "articleID", articleID, "sourceType", r.i("sourceType", 0),
                "content", text, "userID", str(u, "uid"), "userName", str(u, "nickName"), "faceUrl", str(u, "faceUrl"),
                "createTime", now(), "countPraise", 0, "isHotComment", false, "ipLocation", str(seed.getAsJsonObject("location"), "province"),
                "parentID", parent == null ? -1 : num(parent, "commentID"), "parentUserID", parent == null ? 0 : num(parent, "userID"),
                "parentUserName", parent == null ? "" : str(parent, "userName"), "parentContent", parent == null ? "" : str(parent, "content"),
                "attachment", obj("pics", new JsonArray()));
        comments.add(c);
        if (a != null) {
            count(a, "countDiscuss", 1);
        }
        JsonObject o = ok("评论成功");
        o.addProperty("noAudit", 1);
        o.addProperty("commentID", num(c, "commentID"));
        return o;
    }

    private JsonElement sendSms(Req r) {
        String mobile = transportValue(r.s("mobile"));
        if (!mobile.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        if (r.p.containsKey("nc_token") && !marked("slide", r.s("nc_token"))) { // a slide check the zmguid page passed
            return fail("请先完成滑动验证");
        }
        toggle("slide", r.s("nc_token"), false);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] verification code for " + mobile + ": " + code);
        return ok("验证码已发送");
    }

    private JsonElement login(Req r) {
        String mobile = transportValue(r.s("mobile"));
        String password = transportValue(r.s("password"));
        JsonObject u = find(users, "mobile", mobile);
        if (u != null && num(u, "cancelled") == 1) {
            return fail("该账号已注销");
        }
        boolean byCode = password.equals(smsCodes.get(mobile));
        if (byCode) {
            smsCodes.remove(mobile);
            if (u == null) {
                u = newUser(mobile, "");
            }
        } else if (u == null || !str(u, "password").equals(password)) {
            return fail("手机号或密码错误");
        }
        toggle("session", str(u, "uid") + ":" + r.s("deviceID"), true);
        u.addProperty("sid", r.s("sid")); // the site the user logged in to (Account.getSid)
        u.addProperty("loginTime", now());
        JsonObject o = userInfo(u);
        o.addProperty("msg", "登录成功");
        return o;
    }

    private JsonElement register(Req r) {
        String mobile = transportValue(r.s("mobile"));
        String code = r.p.containsKey("verifyCode") ? r.s("verifyCode") : r.s("code", "smsCode");
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            return fail("验证码错误");
        }
        smsCodes.remove(mobile);
        JsonObject u = find(users, "mobile", mobile);
        String password = transportValue(r.s("password"));
        if (r.path.endsWith("forgetPasswordDy")) {
            if (u == null) {
                return fail("用户不存在");
            }
            u.addProperty("password", password);
            return ok("密码已重置");
        }
        if (u != null) {
            return fail("该手机号已注册");
        }
        u = newUser(mobile, password);
        if (!r.s("otherID").isEmpty()) { // the verified resident (verifyBaseUserInfo) this account is
            u.addProperty("otherID", r.s("otherID"));
        }
        if (!r.s("nickName").isEmpty()) {
            u.addProperty("nickName", r.s("nickName"));
        }
        toggle("session", str(u, "uid") + ":" + r.s("deviceID"), true);
        u.addProperty("sid", r.s("sid")); // the site the user logged in to (Account.getSid)
        JsonObject o = userInfo(u);
        o.addProperty("msg", "注册成功");
        return o;
    }

    private JsonObject newUser(String mobile, String password) {
        JsonObject u = obj("uid", ++nextId, "mobile", mobile, "password", password,
                "nickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "faceUrl", "", "sex", 0, "scores", 0,
                "address", ""); // every account has an address ("" when none): the profile page splits it
        users.add(u);
        return u;
    }

    /** A page of users as others see them: no mobile, no password. */
    private JsonObject publicUsers(JsonObject page) {
        JsonArray list = new JsonArray();
        page.getAsJsonArray("list").forEach(u -> {
            JsonObject o = userInfo(u.getAsJsonObject());
            o.remove("mobile");
            list.add(o);
        });
        page.add("list", list);
        return page;
    }

    private JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.addProperty("success", true);
        o.addProperty("userID", str(u, "uid"));
        o.addProperty("userCover", str(u, "userCover")); // "" when none: the profile page sends it back
        o.addProperty("inviteNum", where(users, x -> !str(u, "inviteCode").isEmpty() && str(u, "inviteCode").equals(str(x, "invitedBy"))).size()); // who joined with the user's code
        o.add("interaction", obj("totalCount", 0, "commentReply", where(comments, c -> str(c, "parentUserID").equals(str(u, "uid"))).size(),
                "unRedMsgReply", where(messages, m -> !marked("msgRead", str(u, "uid") + ":" + str(m, "id"))).size(),
                "tipoffReply", unseenReplies(str(u, "uid"), "tipOffReply").size(), "politicsReply", unseenReplies(str(u, "uid"), "politicsReply").size()));
        return o;
    }

    /** The user's tip-offs with a reply (key tipOffReply) or 问政 items answered (politicsReply) not yet seen under that key. */
    private List<JsonObject> unseenReplies(String uid, String key) {
        boolean tips = "tipOffReply".equals(key);
        return !tips && !"politicsReply".equals(key) ? new ArrayList<>() : where(tips ? tipOffs : coll("politicals"), t -> str(t, "uid").equals(uid)
                && (tips ? t.getAsJsonArray("replyList").size() > 0 : !str(t, "answerContent").isEmpty()) && !marked(key, uid + ":" + str(t, tips ? "tipOffID" : "fileID")));
    }

    private void seeReplies(String uid, String key) {
        unseenReplies(uid, key).forEach(t -> toggle(key, uid + ":" + str(t, "tipOffReply".equals(key) ? "tipOffID" : "fileID"), true));
    }

    private JsonElement insertDiscuss(Req r) {
        JsonObject u = loggedIn(r);
        JsonObject t = find(topics, "topicID", r.s("topicID", "id"));
        if (u == null || t == null) {
            return fail(u == null ? "请先登录" : "话题不存在");
        }
        String content = r.s("content");
        if (content.trim().isEmpty()) {
            return fail("内容不能为空");
        }
        JsonObject d = obj("discussID", ++nextId, "topicID", str(t, "topicID"), "uid", str(u, "uid"), "nickName", str(u, "nickName"),
                "faceUrl", str(u, "faceUrl"), "content", content, "title", r.s("title"), "createTime", now(), "praiseCount", 0,
                "commentCount", 0, "discussStatus", num(t, "auditType") == 1 ? 0 : 1, "ipLocation", str(seed.getAsJsonObject("location"), "province"),
                "attUrls", r.s("attUrls").startsWith("{") ? JsonParser.parseString(r.s("attUrls")) : obj("pics", new JsonArray()));
        discusses.add(d);
        count(t, "topicCount", 1);
        JsonObject o = ok(num(d, "discussStatus") == 1 ? "发布成功" : "发布成功，等待审核");
        o.addProperty("discussID", num(d, "discussID"));
        return o;
    }

    /**
     * My topics, from the comments on discussions (sourceType 5, articleID the discussion): the comments others left on
     * the caller's discussions or under the caller's comments (likes false), or each like of the caller's comments (likes true).
     */
    private JsonElement myDiscussRows(Req r, boolean likes) {
        JsonObject u = loggedIn(r);
        if (u == null) {
            return fail("请先登录");
        }
        String me = str(u, "uid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : where(comments, c -> num(c, "sourceType") == 5)) {
            JsonObject d = find(discusses, "discussID", str(c, "articleID"));
            JsonObject t = d == null ? null : find(topics, "topicID", str(d, "topicID"));
            if (t == null) {
                continue;
            }
            JsonObject row = obj("commentID", num(c, "commentID"), "discussID", num(d, "discussID"), "topicID", num(t, "topicID"),
                    "topicTitle", str(t, "title"), "createTime", str(c, "createTime"));
            boolean reply = str(c, "parentUserID").equals(me);
            if (likes && str(c, "userID").equals(me)) {
                where(users, l -> marked("praise", str(l, "uid") + ":" + str(c, "commentID"))).forEach(l -> {
                    JsonObject like = row.deepCopy();
                    like.addProperty("praiseID", rows.size() + 1);
                    like.addProperty("praiseUserName", str(l, "nickName"));
                    like.addProperty("avatar", str(l, "faceUrl"));
                    like.addProperty("selfContent", str(c, "content"));
                    rows.add(like);
                });
            } else if (!likes && !str(c, "userID").equals(me) && (reply || num(c, "parentID") <= 0 && str(d, "uid").equals(me))) {
                row.addProperty("commentUserName", str(c, "userName"));
                row.addProperty("avatar", str(c, "faceUrl"));
                row.addProperty("commentContent", str(c, "content"));
                row.addProperty("selfContent", reply ? str(c, "parentContent") : str(d, "content"));
                rows.add(row);
            }
        }
        return page(ok(""), rows, likes ? "praiseID" : "commentID", r, 20);
    }

    /** Tip-offs as the app's lists read them: id, topic, review state (shStatus) and the last reply. */
    private JsonObject tipOffViews(JsonObject reply) {
        for (JsonElement e : reply.getAsJsonArray("list")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray replies = t.getAsJsonArray("replyList");
            JsonObject last = replies.size() == 0 ? new JsonObject() : replies.get(replies.size() - 1).getAsJsonObject();
            t.addProperty("id", num(t, "tipOffID"));
            t.addProperty("topic", str(t, "title"));
            t.addProperty("replyStatus", replies.size() > 0 ? 1 : 0);
            t.addProperty("shStatus", replies.size() > 0 ? 1 : num(t, "status") == 2 ? 3 : num(t, "status") == 1 ? 2 : 0); // 0 待审核, 1 已回复, 2 待回复, 3 未通过
            t.addProperty("replyContent", str(last, "content"));
            t.addProperty("replyTime", str(last, "createTime"));
            JsonObject c = find(tipOffClasses, "id", str(t, "classifyID"));
            t.addProperty("classifyName", c == null ? "" : str(c, "name"));
            if (!t.has("attachments")) {
                t.add("attachments", obj("pics", new JsonArray(), "videos", new JsonArray(), "videoPics", new JsonArray()));
            }
        }
        return reply;
    }

    private JsonElement tipOff(Req r) {
        JsonObject u = loggedIn(r);
        if (u == null) {
            return fail("请先登录");
        }
        String content = r.s("content");
        if (content.trim().isEmpty()) {
            return fail("报料内容不能为空");
        }
        JsonObject t = obj("tipOffID", ++nextId, "uid", str(u, "uid"), "userName", str(u, "nickName"), "title", r.s("topic", "title"),
                "content", content, "classifyID", r.s("classifyID", "typeID"), "phone", r.s("phone", "mobile"),
                "createTime", now(), "status", 0, "isPublic", 0, "replyList", new JsonArray(), "reporterID", r.s("reporterID"), "reporterName", r.s("reporterName"),
                "location", r.s("location"));
        if (r.s("attachment").startsWith("{")) { // the app's pictures and videos, as the lists read them
            t.add("attachments", JsonParser.parseString(r.s("attachment")));
        }
        tipOffs.add(t);
        JsonObject o = ok("报料成功");
        o.addProperty("tipOffID", num(t, "tipOffID"));
        return o;
    }

    // ------------------------------------------------------------------ object store (OSS)

    /**
     * The object store the upload settings point at, on a port of its own. The OSS client reads reply headers
     * (Content-Type, ETag) by their exact name, and the JDK HttpServer writes every header name with one capital
     * ("Content-type"), so the store answers over a plain socket: PutObject, the multipart upload (initiate, parts,
     * complete) and GET of a stored object, kept by path (/bucket/key).
     */
    private java.net.ServerSocket objectStore;
    /** The stored objects by path; tests read what the app uploaded. */
    public final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, java.util.TreeMap<Integer, byte[]>> multiparts = new java.util.concurrent.ConcurrentHashMap<>();

    private void startObjectStore() throws IOException {
        objectStore = new java.net.ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!objectStore.isClosed()) {
                try {
                    java.net.Socket s = objectStore.accept();
                    Thread t = new Thread(() -> objectExchange(s), "stub-oss");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stub-oss-accept");
        accept.setDaemon(true);
        accept.start();
    }

    private void objectExchange(java.net.Socket socket) {
        try (java.net.Socket s = socket) {
            InputStream in = new java.io.BufferedInputStream(s.getInputStream());
            String[] line = headerLine(in).split(" ");
            Map<String, String> h = new HashMap<>();
            for (String l = headerLine(in); !l.isEmpty(); l = headerLine(in)) {
                h.put(l.substring(0, l.indexOf(':')).trim().toLowerCase(), l.substring(l.indexOf(':') + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(h.getOrDefault("content-length", "0")));
            int q = line[1].indexOf('?');
            String path = URLDecoder.decode(q < 0 ? line[1] : line[1].substring(0, q), "UTF-8");
            Map<String, String> p = new HashMap<>();
            parse(p, q < 0 ? "" : line[1].substring(q + 1));
            String key = path.substring(path.indexOf('/', 1) + 1);
            String type = "application/xml";
            String etag = null;
            byte[] out = new byte[0];
            int status = 200;
            if (p.containsKey("uploads")) { // initiate a multipart upload
                String id = UUID.randomUUID().toString().replace("-", "");
                multiparts.put(id, new java.util.TreeMap<>());
                out = xml("InitiateMultipartUploadResult", "Key", key, "UploadId", id);
            } else if (p.containsKey("partNumber") && multiparts.containsKey(p.get("uploadId"))) {
                multiparts.get(p.get("uploadId")).put(Integer.parseInt(p.get("partNumber")), body);
                etag = md5(body);
            } else if (p.containsKey("uploadId") && multiparts.containsKey(p.get("uploadId"))) { // complete: the parts in order
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (byte[] part : multiparts.remove(p.get("uploadId")).values()) {
                    all.write(part);
                }
                objects.put(path, all.toByteArray());
                etag = md5(all.toByteArray());
                out = xml("CompleteMultipartUploadResult", "Location", "http://127.0.0.1:" + objectStore.getLocalPort() + path, "Key", key, "ETag", etag);
            } else if ("PUT".equals(line[0])) {
                objects.put(path, body);
                etag = md5(body);
            } else if (objects.containsKey(path) && "image/info".equals(p.get("x-oss-process"))) { // a stored picture's size (topic posts)
                javax.imageio.ImageReader reader = javax.imageio.ImageIO.getImageReaders(javax.imageio.ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(objects.get(path)))).next();
                java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(objects.get(path)));
                out = json(obj("FileSize", obj("value", String.valueOf(objects.get(path).length)), "Format", obj("value", reader.getFormatName().toLowerCase()),
                        "ImageHeight", obj("value", String.valueOf(img.getHeight())), "ImageWidth", obj("value", String.valueOf(img.getWidth())))).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (objects.containsKey(path)) {
                out = objects.get(path);
                type = "application/octet-stream";
            } else {
                status = 404;
                out = xml("Error", "Code", p.containsKey("uploadId") ? "NoSuchUpload" : "NoSuchKey", "Key", key);
            }
            StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                    + "\r\nContent-Length: " + out.length + "\r\nx-oss-request-id: " + UUID.randomUUID() + "\r\nConnection: close\r\n");
            if (etag != null) {
                head.append("ETag: \"").append(etag).append("\"\r\n");
            }
            OutputStream os = s.getOutputStream();
            os.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
            os.write(out);
            os.flush();
        } catch (Exception e) {
            // the client went away
        }
    }

    private static String headerLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                b.write(c);
            }
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static byte[] xml(String root, String... kv) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + "><Bucket>fangcheng</Bucket>");
        for (int i = 0; i < kv.length; i += 2) {
            x.append('<').append(kv[i]).append('>').append(esc(kv[i + 1])).append("</").append(kv[i]).append('>');
        }
        return x.append("</").append(root).append('>').toString().getBytes(StandardCharsets.UTF_8);
    }

    // ------------------------------------------------------------------ template

    /** The adverts of column cid, pop-up ones (place "window") or the others; image paths become urls of this server. */
    private JsonObject adverts(Req r, boolean window) {
        JsonArray list = new JsonArray();
        for (JsonObject a : where(coll("adverts"), x -> str(x, "columnID").equals(r.s("cid")) && "window".equals(str(x, "place")) == window)) {
            JsonObject c = a.deepCopy();
            if (!str(c, "imgUrl").isEmpty() && !str(c, "imgUrl").startsWith("http")) {
                c.addProperty("imgUrl", "http://127.0.0.1:" + getPort() + "/" + str(c, "imgUrl"));
            }
            if (!str(c, "contentUrl").isEmpty() && !str(c, "contentUrl").startsWith("http")) { // a page of this server (sport_detail)
                c.addProperty("contentUrl", "http://127.0.0.1:" + getPort() + "/" + str(c, "contentUrl"));
            }
            list.add(c);
        }
        JsonObject o = ok("");
        o.add("list", list);
        return o;
    }

    /** A plain PNG of the size its name gives (name_WxH.png), or with info its size and format as OSS gives them. */
    private byte[] image(String path, boolean info) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("_(\\d+)x(\\d+)\\.png$").matcher(path);
        boolean sized = m.find();
        int w = sized ? Integer.parseInt(m.group(1)) : 1;
        int h = sized ? Integer.parseInt(m.group(2)) : 1;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                img.setRGB(x, y, 0xD32F2F);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        if (!info) {
            return png.toByteArray();
        }
        return json(obj("FileSize", obj("value", String.valueOf(png.size())), "Format", obj("value", "png"),
                "ImageHeight", obj("value", String.valueOf(h)), "ImageWidth", obj("value", String.valueOf(w)))).getBytes(StandardCharsets.UTF_8);
    }

    /** Silent MPEG-1 Layer III frames (32 kbit/s, 44.1 kHz, mono) lasting this many seconds (downloads). */
    private static byte[] silentMp3(String seconds) {
        byte[] out = new byte[Math.max(1, Integer.parseInt(seconds) * 44100 / 1152) * 104];
        for (int i = 0; i < out.length; i += 104) {
            out[i] = (byte) 0xFF;
            out[i + 1] = (byte) 0xFB;
            out[i + 2] = 0x10;
            out[i + 3] = (byte) 0xC0;
        }
        return out;
    }

    /** The share poster of an e-paper page (paper = paper id, layout = issue date, edition = page index): the page's size, its name and titles; null for no such page. */
    private byte[] pagePoster(Req r) throws IOException {
        String date = r.s("layout");
        List<JsonObject> page = where(coll("layouts"), l -> str(l, "paperID").equals(r.s("paper")) && !date.isEmpty() && str(l, "date").equals(date));
        int i = r.i("edition", 0);
        if (i < 0 || i >= page.size()) {
            return null;
        }
        JsonObject l = page.get(i);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(num(l, "width"), num(l, "height"), java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        try {
            g.setColor(java.awt.Color.BLACK);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 44));
            g.drawString(str(l, "name"), 40, 100);
            int y = 200;
            for (JsonElement id : l.getAsJsonArray("articleIDs")) {
                JsonObject a = find(articles, "fileID", id.getAsString());
                g.drawString(a == null ? "" : str(a, "title"), 40, y += 80);
            }
        } catch (Throwable noFonts) {
            // a machine without fonts gets the poster without its text
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    /** The share poster of the article id: a PNG with the app's name over its title, source and time; null for no such article. */
    private byte[] poster(Req r) throws IOException {
        JsonObject a = find(articles, "fileID", r.s("id"));
        if (a == null) {
            return null;
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(750, 1334, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 750, 1334);
        g.setColor(new java.awt.Color(0xD32F2F));
        g.fillRect(0, 0, 750, 240);
        try {
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 44));
            g.setColor(java.awt.Color.WHITE);
            g.drawString(str(config, "appName"), 40, 140);
            g.setColor(java.awt.Color.BLACK);
            g.drawString(str(a, "title"), 40, 360);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 28));
            g.drawString(str(a, "source") + "  " + str(a, "publishTime"), 40, 430);
        } catch (Throwable noFonts) {
            // a machine without fonts gets the poster without its text
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    private byte[] templateZip() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("news_detail.html"));
            zip.write(seed.get("template").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bos.toByteArray();
    }
}
