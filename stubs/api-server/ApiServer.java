/*
 * ApiServer: a small working replacement of the remote API server that the app calls (the hosts
 * api.weibo.com and upload.api.weibo.com), for tests and local runs; not the real service.
 * Users, follows, groups and places come from data.txt beside this file. Codes and tokens it
 * issued, revoked tokens, posted statuses and pictures live in memory while it runs.
 *
 *   java stubs/api-server/ApiServer.java [relayPort httpsPort keystore password [dataFile]]
 *
 * - HTTPS on 127.0.0.1:httpsPort, with a self-signed certificate for both API hosts that it makes
 *   with the JDK's keytool into the keystore (PKCS12) when the file is absent.
 * - A relay on 127.0.0.1:relayPort. It answers "CONNECT <api host>:443" by piping to the HTTPS
 *   port. Plain http GETs are answered from the pictures and avatars it holds, or refused; nothing
 *   is ever forwarded out. The public-address page (http://iframe.ip138.com/ic.asp) it answers
 *   itself, with the calling socket's address in brackets.
 * The app reaches it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<relayPort> (HttpUploader
 * honours them) and -Djavax.net.ssl.trustStore=<keystore> -Djavax.net.ssl.trustStorePassword=<password>.
 * With -Dapiserver.idleExit=<seconds> (as the tests start it) it ends after that long without a request.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    static final String API = "api.weibo.com", UPLOAD = "upload.api.weibo.com", IP_PAGE = "iframe.ip138.com";
    static final long EXPIRES_IN = 157679999L; // seconds, about five years
    static final double NEAR_METRES = 50000;   // geo_to_address finds no place farther than this
    static int relayPort;
    static volatile long lastUse = System.currentTimeMillis();

    // From the data file.
    static final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    static final Map<String, List<String>> follows = new HashMap<>();
    static final Map<String, String[]> groups = new LinkedHashMap<>();
    static final List<String[]> places = new ArrayList<>();

    // What it issued and what was posted to it.
    record Code(String clientId, String redirectUri, String uid) {}
    record Token(String clientId, String uid, long issuedMillis) {}
    record Pic(String id, String owner, String ext, byte[] bytes) {}
    record Post(long id, String uid, String clientId, String text, long created, int visible, long listId,
                Double lat, Double lng, List<Pic> pics) {}
    static final Map<String, Code> codes = new ConcurrentHashMap<>();
    static final Map<String, Token> tokens = new ConcurrentHashMap<>();
    static final Map<String, Boolean> revoked = new ConcurrentHashMap<>();
    static final Map<String, Pic> pictures = new ConcurrentHashMap<>();
    static final List<Post> posts = new ArrayList<>(); // guarded by itself, oldest first
    static long lastPostId = 4000000000000000L;
    static final SecureRandom random = new SecureRandom();

    static class ApiError extends Exception {
        final int http, code;
        ApiError(int http, int code, String error) { super(error); this.http = http; this.code = code; }
    }

    public static void main(String[] a) throws Exception {
        Path here = Path.of("stubs", "api-server"); // defaults are relative to the project root
        relayPort = a.length > 0 ? Integer.parseInt(a[0]) : 47391;
        int httpsPort = a.length > 1 ? Integer.parseInt(a[1]) : 47392;
        Path keystore = Path.of(a.length > 2 ? a[2] : here.resolve("api-server.p12").toString());
        String password = a.length > 3 ? a[3] : "apiserver";
        readData(Path.of(a.length > 4 ? a[4] : here.resolve("data.txt").toString()));
        // The relay port is claimed first: a second copy stops here, before touching the keystore.
        ServerSocket relay = new ServerSocket(relayPort, 50, InetAddress.getLoopbackAddress());
        if (!Files.exists(keystore)) makeKeystore(keystore, password);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) { ks.load(in, password.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", ApiServer::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
        System.out.println("ApiServer: relay 127.0.0.1:" + relayPort + ", https 127.0.0.1:" + httpsPort
                + ", keystore " + keystore + ", " + users.size() + " users");
        long idle = Long.getLong("apiserver.idleExit", 0) * 1000;
        if (idle > 0) new java.util.Timer(true).schedule(new java.util.TimerTask() {
            public void run() { if (System.currentTimeMillis() - lastUse > idle) System.exit(0); }
        }, 10000, 10000);
        while (true) {
            Socket s = relay.accept();
            lastUse = System.currentTimeMillis();
            new Thread(() -> relay(s, httpsPort)).start();
        }
    }

    static void makeKeystore(Path keystore, String password) throws Exception {
        if (keystore.getParent() != null) Files.createDirectories(keystore.getParent());
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", password,
                "-keypass", password, "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + API, "-ext", "SAN=dns:" + API + ",dns:" + UPLOAD + ",ip:127.0.0.1")
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
    }

    static void readData(Path file) throws IOException {
        for (String line : Files.readAllLines(file)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "user" -> users.put(f[1], m("id", Long.parseLong(f[1]), "idstr", f[1], "screen_name", f[2],
                        "name", f[3], "gender", f[4], "province", Integer.parseInt(f[5]), "city", Integer.parseInt(f[6]),
                        "location", f[7], "verified_type", Integer.parseInt(f[8]), "created_at", f[9], "description", f[10]));
                case "follow" -> follows.put(f[1], List.of(f).subList(2, f.length));
                case "group" -> groups.put(f[1], f);
                case "place" -> places.add(f);
                default -> throw new IOException("unknown record: " + line);
            }
        }
    }

    // ---- HTTPS side -------------------------------------------------------------------------

    static void handle(HttpExchange ex) throws IOException {
        lastUse = System.currentTimeMillis();
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Pic[] upload = {null};
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), p);
            else if (type.startsWith("multipart/form-data")) multipart(type, body, p, upload);
            Object out = route(host + path, ex.getRequestMethod(), p, upload[0]);
            if (out instanceof URI to) {
                ex.getResponseHeaders().add("Location", to.toString());
                send(ex, 302, "text/html; charset=utf-8", ("<html><body><a href=\"" + to + "\">continue</a></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            send(ex, e.http, "application/json; charset=utf-8",
                    json(m("error_code", e.code, "error", e.getMessage(), "request", path)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    json(m("error_code", 10001, "error", String.valueOf(e), "request", path)).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Object route(String where, String method, Map<String, String> p, Pic upload) throws ApiError {
        boolean post = method.equals("POST");
        switch (where) {
            case API + "/oauth2/authorize": return authorize(p);
            case API + "/oauth2/access_token": need(post); return accessToken(p);
            case API + "/oauth2/revokeoauth2": {
                need(post);
                String t = p.getOrDefault("access_token", "");
                if (tokens.remove(t) == null) throw new ApiError(400, 21317, "invalid_token");
                revoked.put(t, true);
                return m("result", "true");
            }
            case API + "/2/users/show.json": {
                need(!post);
                Token t = auth(p);
                return userJson(existing(p.get("uid")), t.uid, true);
            }
            case API + "/2/statuses/update.json": {
                need(post);
                Token t = auth(p);
                return statusJson(publish(t, p, List.of()), t.uid, true);
            }
            case UPLOAD + "/2/statuses/upload.json": {
                need(post);
                Token t = auth(p);
                return statusJson(publish(t, p, List.of(store(t, upload))), t.uid, true);
            }
            case API + "/2/statuses/upload_pic.json": {
                need(post);
                Token t = auth(p);
                Pic pic = store(t, upload);
                return m("pic_id", pic.id, "thumbnail_pic", picUrl("thumbnail", pic), "bmiddle_pic", picUrl("bmiddle", pic),
                        "original_pic", picUrl("large", pic));
            }
            case API + "/2/statuses/upload_url_text.json": {
                need(post);
                Token t = auth(p);
                List<Pic> pics = new ArrayList<>();
                for (String id : p.getOrDefault("pic_id", "").split(",")) {
                    Pic pic = pictures.get(id.trim());
                    if (pic == null || !pic.owner.equals(t.uid)) throw new ApiError(400, 10008, "pic_id not found: " + id);
                    pics.add(pic);
                }
                return statusJson(publish(t, p, pics), t.uid, true);
            }
            case API + "/2/friendships/groups.json": {
                need(!post);
                Token t = auth(p);
                List<Object> lists = new ArrayList<>();
                for (String[] g : groups.values()) {
                    if (!g[2].equals(t.uid)) continue;
                    lists.add(m("id", Long.parseLong(g[1]), "idstr", g[1], "name", g[3], "mode", "private", "visible", 0,
                            "like_count", 0, "member_count", g[5].isEmpty() ? 0 : g[5].split(",").length,
                            "description", g[4], "tags", List.of(), "profile_image_url", avatarUrl(g[2]),
                            "user", userJson(g[2], t.uid, false)));
                }
                return m("lists", lists, "total_number", lists.size());
            }
            case API + "/2/friendships/friends.json": {
                need(!post);
                Token t = auth(p);
                String uid = existing(p.getOrDefault("uid", "").isBlank() ? t.uid : p.get("uid"));
                List<String> all = follows.getOrDefault(uid, List.of());
                int count = Math.max(1, Math.min(200, number(p, "count", 50))), cursor = Math.max(0, number(p, "cursor", 0));
                List<Object> page = new ArrayList<>();
                for (String f : all.subList(Math.min(cursor, all.size()), Math.min(cursor + count, all.size())))
                    page.add(userJson(f, t.uid, !"1".equals(p.get("trim_status"))));
                return m("users", page, "next_cursor", cursor + count < all.size() ? cursor + count : 0,
                        "previous_cursor", Math.max(0, cursor - count), "total_number", all.size());
            }
            case API + "/2/location/geo/geo_to_address.json": {
                need(!post);
                auth(p);
                return geoToAddress(p.getOrDefault("coordinate", ""));
            }
            case API + "/2/statuses/friends_timeline.json": {
                need(!post);
                return timeline(auth(p), p);
            }
            default: throw new ApiError(404, 10020, "Api not found: " + where);
        }
    }

    static void need(boolean methodFits) throws ApiError {
        if (!methodFits) throw new ApiError(405, 10021, "HTTP method is not suported for this request");
    }

    static Token auth(Map<String, String> p) throws ApiError {
        String t = p.getOrDefault("access_token", "");
        if (t.isBlank()) throw new ApiError(401, 21301, "auth faild");
        Token k = tokens.get(t);
        if (k == null) throw new ApiError(401, 21332, revoked.containsKey(t) ? "token revoked" : "invalid_access_token");
        if (System.currentTimeMillis() - k.issuedMillis > EXPIRES_IN * 1000) throw new ApiError(401, 21315, "expired_token");
        return k;
    }

    static String existing(String uid) throws ApiError {
        if (uid == null || uid.isBlank()) throw new ApiError(400, 20002, "uid parameter is null");
        if (!users.containsKey(uid)) throw new ApiError(400, 20003, "User does not exists");
        return uid;
    }

    static int number(Map<String, String> p, String key, int otherwise) throws ApiError {
        return (int) longNumber(p, key, otherwise);
    }

    static long longNumber(Map<String, String> p, String key, long otherwise) throws ApiError {
        String v = p.getOrDefault(key, "").trim();
        try { return v.isEmpty() ? otherwise : Long.parseLong(v); }
        catch (NumberFormatException e) { throw new ApiError(400, 10008, "param error: " + key); }
    }

    // ---- sign-in ----------------------------------------------------------------------------

    /** Stands in for the sign-in page: signs in the uid given (the first user otherwise) at once. */
    static Object authorize(Map<String, String> p) throws ApiError {
        String client = p.getOrDefault("client_id", ""), redirect = p.getOrDefault("redirect_uri", "");
        if (client.isBlank() || redirect.isBlank()) throw new ApiError(400, 21323, "invalid_request");
        String uid = existing(p.getOrDefault("uid", users.keySet().iterator().next()));
        String code = fresh();
        codes.put(code, new Code(client, redirect, uid));
        return URI.create(redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
    }

    static Object accessToken(Map<String, String> p) throws ApiError {
        if (!"authorization_code".equals(p.get("grant_type"))) throw new ApiError(400, 21328, "unsupported_grant_type");
        Code c = codes.remove(p.getOrDefault("code", ""));
        if (c == null) throw new ApiError(400, 21325, "invalid_grant");
        if (!c.clientId.equals(p.get("client_id"))) throw new ApiError(400, 21324, "invalid_client");
        if (!c.redirectUri.equals(p.get("redirect_uri"))) throw new ApiError(400, 21322, "redirect_uri_mismatch");
        String token = fresh();
        tokens.put(token, new Token(c.clientId, c.uid, System.currentTimeMillis()));
        return m("access_token", token, "remind_in", String.valueOf(EXPIRES_IN), "expires_in", EXPIRES_IN, "uid", c.uid);
    }

    static String fresh() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    // ---- statuses and pictures --------------------------------------------------------------

    static Pic store(Token t, Pic upload) throws ApiError {
        if (upload == null || upload.bytes.length == 0) throw new ApiError(400, 20007, "pic is required as multipart");
        byte[] b = upload.bytes;
        String ext = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "jpg"
                : b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' ? "gif"
                : b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "png" : null;
        if (ext == null) throw new ApiError(400, 20005, "unsupported image type, only JPG, GIF, PNG");
        Pic pic = new Pic(fresh(), t.uid, ext, b);
        pictures.put(pic.id, pic);
        return pic;
    }

    static Post publish(Token t, Map<String, String> p, List<Pic> pics) throws ApiError {
        String text = p.getOrDefault("status", "");
        if (text.isBlank()) throw new ApiError(400, 20008, "content is null");
        int visible = number(p, "visible", 0);
        long listId = 0;
        if (visible != 0 && visible != 3 && visible != 6) throw new ApiError(400, 10008, "param error: visible");
        if (visible == 3) {
            listId = longNumber(p, "list_id", 0);
            String[] g = groups.get(String.valueOf(listId));
            if (g == null || !g[2].equals(t.uid)) throw new ApiError(400, 20603, "list does not exist");
        }
        Double lat = null, lng = null;
        if (p.containsKey("lat") && p.containsKey("long")) {
            try { lat = Double.valueOf(p.get("lat")); lng = Double.valueOf(p.get("long")); }
            catch (NumberFormatException e) { throw new ApiError(400, 10008, "param error: lat/long"); }
        }
        synchronized (posts) {
            Post s = new Post(++lastPostId, t.uid, t.clientId, text, System.currentTimeMillis(), visible, listId, lat, lng, pics);
            posts.add(s);
            return s;
        }
    }

    /** Whether viewer may read the post: public, own, a member of the list for 3, mutual follow (friends) for 6. */
    static boolean visibleTo(Post s, String viewer) {
        if (s.uid.equals(viewer) || s.visible == 0) return true;
        if (s.visible == 6) return followsUser(s.uid, viewer) && followsUser(viewer, s.uid);
        if (s.visible == 3) return Arrays.asList(groups.get(String.valueOf(s.listId))[5].split(",")).contains(viewer);
        return false;
    }

    static boolean followsUser(String uid, String other) {
        return follows.getOrDefault(uid, List.of()).contains(other);
    }

    static Object timeline(Token t, Map<String, String> p) throws ApiError {
        long since = longNumber(p, "since_id", 0), max = longNumber(p, "max_id", 0);
        int count = Math.max(1, Math.min(100, number(p, "count", 20))), page = Math.max(1, number(p, "page", 1));
        List<Post> seen = new ArrayList<>();
        synchronized (posts) {
            for (int i = posts.size() - 1; i >= 0; i--) {
                Post s = posts.get(i);
                if ((s.uid.equals(t.uid) || followsUser(t.uid, s.uid)) && visibleTo(s, t.uid)
                        && s.id > since && (max == 0 || s.id <= max)) seen.add(s);
            }
        }
        int from = Math.min(seen.size(), (page - 1) * count), to = Math.min(seen.size(), from + count);
        List<Object> out = new ArrayList<>();
        for (Post s : seen.subList(from, to)) out.add(statusJson(s, t.uid, !"1".equals(p.get("trim_user"))));
        return m("statuses", out, "ad", List.of(), "hasvisible", false, "previous_cursor", 0,
                "next_cursor", to < seen.size() ? seen.get(to).id : 0, "total_number", seen.size());
    }

    static Map<String, Object> statusJson(Post s, String viewer, boolean withUser) {
        SimpleDateFormat date = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
        Map<String, Object> j = m("created_at", date.format(new Date(s.created)), "id", s.id, "mid", s.id,
                "idstr", String.valueOf(s.id), "text", s.text, "source", "<a href=\"\" rel=\"nofollow\">" + s.clientId + "</a>",
                "favorited", false, "truncated", false, "in_reply_to_status_id", "", "in_reply_to_user_id", "",
                "in_reply_to_screen_name", "");
        List<Object> urls = new ArrayList<>();
        for (Pic pic : s.pics) urls.add(m("thumbnail_pic", picUrl("thumbnail", pic)));
        if (!s.pics.isEmpty()) {
            j.put("thumbnail_pic", picUrl("thumbnail", s.pics.get(0)));
            j.put("bmiddle_pic", picUrl("bmiddle", s.pics.get(0)));
            j.put("original_pic", picUrl("large", s.pics.get(0)));
        }
        j.put("geo", s.lat == null ? null : m("type", "Point", "coordinates", List.of(s.lat, s.lng)));
        if (withUser) j.put("user", userJson(s.uid, viewer, false));
        j.putAll(m("reposts_count", 0, "comments_count", 0, "attitudes_count", 0,
                "visible", m("type", s.visible, "list_id", s.listId), "pic_urls", urls));
        return j;
    }

    static Map<String, Object> userJson(String uid, String viewer, boolean withStatus) {
        Map<String, Object> u = new LinkedHashMap<>(users.get(uid));
        List<String> friends = follows.getOrDefault(uid, List.of());
        int followers = 0, both = 0, statuses = 0;
        for (String other : users.keySet()) {
            if (followsUser(other, uid)) followers++;
            if (followsUser(other, uid) && friends.contains(other)) both++;
        }
        Post latest = null;
        synchronized (posts) {
            for (Post s : posts) if (s.uid.equals(uid)) { statuses++; if (visibleTo(s, viewer)) latest = s; }
        }
        int verifiedType = (Integer) u.get("verified_type");
        u.putAll(m("url", "", "profile_image_url", avatarUrl(uid), "profile_url", "u/" + uid, "domain", "", "weihao", "",
                "followers_count", followers, "friends_count", friends.size(), "statuses_count", statuses,
                "favourites_count", 0, "following", followsUser(viewer, uid), "allow_all_act_msg", true,
                "geo_enabled", true, "verified", verifiedType >= 0, "remark", "", "allow_all_comment", true,
                "avatar_large", avatarUrl(uid), "avatar_hd", avatarUrl(uid), "verified_reason", "",
                "follow_me", followsUser(uid, viewer), "online_status", 0, "bi_followers_count", both, "lang", "zh-cn"));
        if (withStatus && latest != null) u.put("status", statusJson(latest, viewer, false));
        return u;
    }

    static String picUrl(String size, Pic pic) {
        return "http://127.0.0.1:" + relayPort + "/" + size + "/" + pic.id + "." + pic.ext;
    }

    static String avatarUrl(String uid) {
        return "http://127.0.0.1:" + relayPort + "/avatar/" + uid + ".png";
    }

    // ---- places -----------------------------------------------------------------------------

    /** coordinate is "longitude,latitude"; answers the nearest place of the list within NEAR_METRES. */
    static Object geoToAddress(String coordinate) throws ApiError {
        String[] c = coordinate.split(",");
        double lng, lat;
        try { lng = Double.parseDouble(c[0].trim()); lat = Double.parseDouble(c[1].trim()); }
        catch (RuntimeException e) { throw new ApiError(400, 10008, "param error: coordinate"); }
        String[] best = null;
        double bestMetres = NEAR_METRES;
        for (String[] pl : places) {
            double d = metres(lat, lng, Double.parseDouble(pl[2]), Double.parseDouble(pl[1]));
            if (d <= bestMetres) { best = pl; bestMetres = d; }
        }
        if (best == null) return m("geos", List.of());
        double dy = lat - Double.parseDouble(best[2]), dx = (lng - Double.parseDouble(best[1])) * Math.cos(Math.toRadians(lat));
        String[] compass = {"E", "NE", "N", "NW", "W", "SW", "S", "SE"};
        String direction = compass[(int) Math.floorMod(Math.round(Math.toDegrees(Math.atan2(dy, dx)) / 45), 8)];
        return m("geos", List.of(m("longitude", best[1], "latitude", best[2], "city", best[4], "province", best[3],
                "city_name", best[6], "province_name", best[5], "address", best[10], "pinyin", best[11], "more", "",
                "district_name", best[7], "name", best[8], "street", best[9], "tel", "",
                "distance", String.valueOf(Math.round(bestMetres)), "direction", direction)));
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---- relay ------------------------------------------------------------------------------

    static void relay(Socket client, int httpsPort) {
        try (client) {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            for (int last = 0; last != 0x0d0a0d0a && head.size() < 16384; ) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
                last = last << 8 | b;
            }
            String[] line = head.toString(StandardCharsets.ISO_8859_1).split("\r\n")[0].split(" ");
            if (line.length < 3) { reply(out, 400, "text/plain", "bad request\n".getBytes()); return; }
            if (line[0].equals("CONNECT")) {
                if (!line[1].equals(API + ":443") && !line[1].equals(UPLOAD + ":443")) {
                    reply(out, 403, "text/plain", "only the API hosts are served here; nothing is forwarded out\n".getBytes());
                    return;
                }
                try (Socket server = new Socket(InetAddress.getLoopbackAddress(), httpsPort)) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    Thread up = new Thread(() -> {
                        try { in.transferTo(server.getOutputStream()); server.shutdownOutput(); } catch (IOException e) { }
                    });
                    up.start();
                    server.getInputStream().transferTo(out);
                }
                return;
            }
            URI uri = URI.create(line[1]);
            String host = uri.getHost();
            if (IP_PAGE.equals(host) && "/ic.asp".equals(uri.getPath())) {
                reply(out, 200, "text/html; charset=utf-8", ("<html><body>Your address: [" + client.getInetAddress().getHostAddress()
                        + "]</body></html>\n").getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (host != null && !host.equals("127.0.0.1") && !host.equals("localhost")) {
                reply(out, 403, "text/plain", ("not forwarded: " + host + "\n").getBytes());
                return;
            }
            byte[] body = null;
            String type = null;
            Matcher pic = Pattern.compile("/(?:thumbnail|bmiddle|large)/([0-9a-f]+)\\.(jpg|gif|png)").matcher(uri.getPath());
            Matcher avatar = Pattern.compile("/avatar/(\\d+)\\.png").matcher(uri.getPath());
            if (pic.matches() && pictures.containsKey(pic.group(1))) {
                body = pictures.get(pic.group(1)).bytes;
                type = "image/" + (pic.group(2).equals("jpg") ? "jpeg" : pic.group(2));
            } else if (avatar.matches() && users.containsKey(avatar.group(1))) {
                body = avatarPng(avatar.group(1));
                type = "image/png";
            }
            if (!line[0].equals("GET") && !line[0].equals("HEAD")) reply(out, 405, "text/plain", "GET only\n".getBytes());
            else if (body == null) reply(out, 404, "text/plain", "no such picture\n".getBytes());
            else reply(out, 200, type, line[0].equals("HEAD") ? null : body);
        } catch (IOException | RuntimeException e) {
            // A dropped connection ends only this exchange.
        }
    }

    /** A plain avatar: one solid square, its colour taken from the uid. */
    static byte[] avatarPng(String uid) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((uid.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    static void reply(OutputStream out, int status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Refused") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + (body == null ? 0 : body.length) + "\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        if (body != null) out.write(body);
        out.flush();
    }

    // ---- plumbing ---------------------------------------------------------------------------

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(URLDecoder.decode(pair, StandardCharsets.UTF_8), "");
            else into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Fields go into p; the part that carries a filename becomes the upload. */
    static void multipart(String type, byte[] body, Map<String, String> p, Pic[] upload) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[;\\s]name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (int i = s.indexOf(boundary); i >= 0 && !s.startsWith("--", i + boundary.length()); ) {
            int headEnd = s.indexOf("\r\n\r\n", i), next = s.indexOf("\r\n" + boundary, headEnd + 4);
            if (headEnd < 0 || next < 0) return;
            String head = s.substring(i + boundary.length(), headEnd);
            byte[] content = s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = name.matcher(head), f = file.matcher(head);
            if (f.find()) upload[0] = new Pic(f.group(1), null, null, content);
            else if (n.find()) p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            i = next + 2;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map<?, ?> map) {
            StringBuilder s = new StringBuilder("{");
            for (Map.Entry<?, ?> e : map.entrySet())
                s.append(s.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
            return s.append('}').toString();
        }
        if (o instanceof Collection<?> list) {
            StringBuilder s = new StringBuilder("[");
            for (Object e : list) s.append(s.length() > 1 ? "," : "").append(json(e));
            return s.append(']').toString();
        }
        StringBuilder s = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < 0x20) s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"').toString();
    }
}
