// Local replacement of the app's server (HttpConst.BASE_PATH): runs in-process on 127.0.0.1, decodes the
// app's "decrypted" requests with the app's own RC4Util and keeps users, tokens, favourites and feedback.
package com.dalrera.quyin.server;

import com.dalrera.quyin.model.utils.RC4Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class QuyinServer {

    public static final String RC4_KEY = "YOUR_RC4_KEY";
    private static final long TOKEN_DAYS_MS = 30L * 24 * 3600 * 1000;

    private final HttpServer http;
    private final String base;
    private final JsonObject data;
    private final Map<Long, JsonObject> musics = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Set<Long>> keptAlbums = new HashMap<>();
    private final Map<String, Set<Long>> lovedMusics = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> statistics = new ArrayList<>();
    private int uploads;

    private QuyinServer() throws IOException {
        // Port 0 makes the system choose a free port on loopback only, so unlike the app's server
        // at its BASE_PATH the base URL changes on every start, which is why content.json carries
        // {base} and the next lines fill it in.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        try (InputStream in = QuyinServer.class.getResourceAsStream("content.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            data = JsonParser.parseString(text).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("musics")) {
            JsonObject m = e.getAsJsonObject();
            musics.put(m.get("id").getAsLong(), m);
            // Every music's audio is a tone generated from its hz value rather than a stored
            // recording, held in memory under the same path that music() puts in audioUrl.
            files.put("files/audio/" + m.get("id").getAsLong() + ".wav", wav(m.get("hz").getAsInt()));
        }
        for (Map.Entry<String, JsonElement> page : data.getAsJsonObject("pages").entrySet()) {
            files.put("files/page/" + page.getKey(), page.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        // The newest version's package: placeholder bytes, installed only where a test vouches for them.
        String apk = data.getAsJsonObject("version").get("url").getAsString().substring(base.length());
        files.put(apk, ("placeholder package " + apk).getBytes(StandardCharsets.UTF_8));
        http.createContext("/", ex -> {
            synchronized (QuyinServer.this) {
                handle(ex);
            }
        });
    }

    public static QuyinServer start() throws IOException {
        QuyinServer server = new QuyinServer();
        server.http.start();
        return server;
    }

    public String getBaseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        // "//switch/all" arrives parsed as authority "switch" and path "/all".
        URI uri = ex.getRequestURI();
        String path = ((uri.getRawAuthority() == null ? "" : uri.getRawAuthority()) + uri.getRawPath()).replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/")) {
                serveFile(ex, path);
                return;
            }
            JsonObject req;
            if (path.equals("user/uploadImage")) {
                req = null;
            } else if (path.equals("user/behaviorStatistics")) {
                req = decode(form(ex).get("decrypted").replaceFirst("^\\?decrypted=", ""));
                path = "user/behaviorStatistics";
            } else {
                req = decode(query(ex.getRequestURI().getRawQuery()).get("decrypted"));
            }
            reply(ex, 200, answer(path, req, ex));
        } catch (RuntimeException e) {
            reply(ex, 500, envelope(0, "bad request: " + e, null));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(String path, JsonObject req, HttpExchange ex) throws IOException {
        switch (path) {
            case "user/login":
                return login(str(req, "oauthType") + ":" + str(req, "oauthAccount"));
            case "login/mobile": {
                JsonObject r = new JsonObject();
                r.addProperty("userId", login("device:" + str(req, "registerId")).getAsJsonObject("result").get("uid").getAsString());
                return envelope(1, "ok", r);
            }
            case "user/feedback/create":
                feedbacks.add(req);
                return envelope(1, "ok", new JsonObject());
            case "user/behaviorStatistics":
                statistics.add(req);
                return envelope(1, "ok", new JsonObject());
            case "content/epg": {
                JsonObject r = new JsonObject();
                r.add("content", data.get("epg"));
                return envelope(1, "ok", r);
            }
            case "content/meta":
                return meta(req);
            case "switch/all": {
                JsonObject r = new JsonObject();
                r.add("data", data.get("switches"));
                return envelope(1, "ok", r);
            }
            case "switch/channel":
                for (JsonElement e : data.getAsJsonArray("switches")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.get("code").getAsString().equals(str(req, "switchCode"))) {
                        JsonObject r = new JsonObject();
                        boolean on = s.get("value").getAsInt() == 1 && s.getAsJsonArray("channels").contains(req.get("channelCode"));
                        r.addProperty("value", on ? 1 : 0);
                        return envelope(1, "ok", r);
                    }
                }
                return envelope(0, "unknown switch", null);
            case "version/checkVersion": {
                JsonObject v = data.getAsJsonObject("version");
                if (compareVersions(v.get("newest").getAsString(), str(req, "version")) <= 0) {
                    return envelope(0, "latest", null);
                }
                JsonObject r = new JsonObject();
                r.add("isForced", v.get("isForced"));
                r.add("url", v.get("url"));
                r.add("memo", v.get("memo"));
                return envelope(1, "ok", r);
            }
            case "user/qqGroup": {
                JsonObject r = new JsonObject();
                r.add("key", data.get("qqGroupKey"));
                return envelope(1, "ok", r);
            }
            case "user/uploadImage":
                return upload(ex);
        }
        // Every other call is about a known user.
        JsonObject user = users.get(str(req, "uid"));
        if (user == null) {
            // A refused auth carries an (empty) result: the app acts on the status only beside a result.
            return envelope(0, "unknown user", path.equals("user/auth") ? new JsonObject() : null);
        }
        String uid = user.get("uid").getAsString();
        switch (path) {
            case "user/auth": {
                JsonObject r = new JsonObject();
                issueToken(r);
                return envelope(1, "ok", r);
            }
            case "user/info":
                return envelope(1, "ok", user);
            case "user/update":
                for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                    if (!e.getKey().equals("sign")) {
                        user.add(e.getKey(), e.getValue());
                    }
                }
                return envelope(1, "ok", new JsonObject());
            case "user/keep/info": {
                JsonObject r = new JsonObject();
                JsonArray create = new JsonArray();
                create.add(lovedMeta(uid));
                r.add("create", create);
                JsonArray keep = new JsonArray();
                for (long id : keptAlbums.get(uid)) {
                    keep.add(albumMeta(album(id)));
                }
                r.add("keep", keep);
                return envelope(1, "ok", r);
            }
            case "user/keep/create":
            case "user/keep/delete": {
                boolean music = "0".equals(str(req, "type"));
                long id = Long.parseLong(music ? str(req, "id") : str(req, "listId"));
                if (music ? !musics.containsKey(id) : album(id) == null) {
                    return envelope(0, "not found", null);
                }
                Set<Long> set = (music ? lovedMusics : keptAlbums).get(uid);
                boolean changed = path.endsWith("create") ? set.add(id) : set.remove(id);
                return envelope(changed ? 1 : 0, changed ? "ok" : "unchanged", new JsonObject());
            }
        }
        return envelope(0, "unknown path " + path, null);
    }

    // Finds or creates the user of an account and issues a new token.
    private JsonObject login(String account) {
        String uid = accounts.get(account);
        if (uid == null) {
            uid = "u" + (10001 + users.size());
            accounts.put(account, uid);
            JsonObject user = new JsonObject();
            user.addProperty("uid", uid);
            users.put(uid, user);
            keptAlbums.put(uid, new LinkedHashSet<>());
            lovedMusics.put(uid, new LinkedHashSet<>());
        }
        JsonObject r = users.get(uid).deepCopy();
        issueToken(r);
        return envelope(1, "ok", r);
    }

    private void issueToken(JsonObject into) {
        into.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        into.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis() + TOKEN_DAYS_MS));
    }

    private JsonObject meta(JsonObject req) {
        String type = str(req, "type");
        String id = str(req, "id");
        if ("5".equals(type)) {
            JsonArray column = data.getAsJsonObject("columns").getAsJsonArray(id);
            if (column == null) {
                return envelope(0, "not found", null);
            }
            JsonArray modules = new JsonArray();
            for (JsonElement e : column) {
                JsonObject module = new JsonObject();
                module.add("meta", e.getAsJsonObject().get("meta"));
                JsonArray children = new JsonArray();
                for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tracks")) {
                    JsonObject child = new JsonObject();
                    child.add("music", music(t.getAsLong()));
                    children.add(child);
                }
                module.add("children", children);
                modules.add(module);
            }
            JsonObject r = new JsonObject();
            r.add("modules", modules);
            return envelope(1, "ok", r);
        }
        long key = Long.parseLong(id);
        JsonArray list = new JsonArray();
        if ("0".equals(type) && musics.containsKey(key)) {
            list.add(music(key));
        } else if ("4".equals(type)) {
            for (JsonElement e : data.getAsJsonArray("backers")) {
                if (e.getAsJsonObject().get("id").getAsLong() == key) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    b.addProperty("type", 4);
                    b.addProperty("imageUrl", image(b));
                    list.add(b);
                }
            }
        } else if ("1".equals(type)) {
            for (Map.Entry<String, Set<Long>> loved : lovedMusics.entrySet()) {
                if (lovedId(loved.getKey()) == key) {
                    JsonObject album = lovedMeta(loved.getKey());
                    return envelope(1, "ok", albumDetail(album, loved.getValue()));
                }
            }
            JsonObject album = album(key);
            if (album == null) {
                return envelope(0, "not found", null);
            }
            List<Long> tracks = new ArrayList<>();
            for (JsonElement t : album.getAsJsonArray("tracks")) {
                tracks.add(t.getAsLong());
            }
            JsonObject detail = albumDetail(albumMeta(album), tracks);
            detail.add("description", album.get("description"));
            return envelope(1, "ok", detail);
        }
        return list.size() == 0 ? envelope(0, "not found", null) : envelope(1, "ok", list);
    }

    private JsonObject albumDetail(JsonObject meta, Iterable<Long> tracks) {
        JsonArray auxiliaries = new JsonArray();
        for (long t : tracks) {
            auxiliaries.add(music(t));
        }
        meta.add("auxiliaries", auxiliaries);
        return meta;
    }

    private JsonObject music(long id) {
        JsonObject m = musics.get(id);
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("type", 0);
        r.add("code", m.get("code"));
        r.add("name", m.get("name"));
        r.addProperty("imageUrl", image(m));
        r.addProperty("audioUrl", base + "files/audio/" + id + ".wav");
        return r;
    }

    private JsonObject album(long id) {
        for (JsonElement e : data.getAsJsonArray("albums")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject albumMeta(JsonObject album) {
        JsonObject r = new JsonObject();
        r.add("id", album.get("id"));
        r.addProperty("type", 1);
        r.add("code", album.get("code"));
        r.add("name", album.get("name"));
        r.addProperty("imageUrl", image(album));
        return r;
    }

    // The user's own "我喜欢的音乐" album: its code is the uid, its tracks are the loved musics.
    private JsonObject lovedMeta(String uid) {
        JsonObject r = new JsonObject();
        r.addProperty("id", lovedId(uid));
        r.addProperty("type", 1);
        r.addProperty("code", uid);
        r.addProperty("name", "我喜欢的音乐");
        r.addProperty("imageUrl", base + "files/img/loved.png");
        return r;
    }

    private static long lovedId(String uid) {
        return 900000L + Long.parseLong(uid.substring(1));
    }

    private String image(JsonObject meta) {
        return base + "files/img/" + meta.get("code").getAsString() + ".png";
    }

    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        for (int start = indexOf(body, boundary, 0); start >= 0; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] value = new byte[next - 2 - (headEnd + 4)];
            System.arraycopy(body, headEnd + 4, value, 0, value.length);
            parts.put(name, value);
            start = next;
        }
        JsonObject user = parts.containsKey("uid") ? users.get(new String(parts.get("uid"), StandardCharsets.UTF_8)) : null;
        if (user == null || !parts.containsKey("file")) {
            return envelope(0, "unknown user", null);
        }
        String file = "files/avatar/" + user.get("uid").getAsString() + "_" + (++uploads) + ".jpg";
        files.put(file, parts.get("file"));
        user.addProperty("imageUrl", base + file);
        JsonObject r = new JsonObject();
        r.add("imageUrl", user.get("imageUrl"));
        return envelope(1, "ok", r);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] body = files.get(path);
        // An image that was never uploaded, cover art included, is drawn here as a plain 64x64
        // square whose hue comes from the path's hash instead of being real artwork; any other
        // missing file gets 404.
        if (body == null && path.startsWith("files/img/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
            for (int i = 0; i < 64 * 64; i++) {
                img.setRGB(i % 64, i / 64, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            body = out.toByteArray();
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        String type = path.endsWith(".wav") ? "audio/wav" : path.endsWith(".html") ? "text/html; charset=utf-8"
                : path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
    }

    // 0.3 s of a sine tone, 8 kHz mono 16-bit PCM.
    private static byte[] wav(int hz) {
        int samples = 2400;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / 8000)));
        }
        return b.array();
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static JsonObject decode(String hex) {
        return JsonParser.parseString(RC4Util.decry_RC4_string(hex, RC4_KEY)).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject envelope(int status, String message, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        if (result != null) {
            r.add("result", result);
        }
        return r;
    }

    private static void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> r = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            r.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return r;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return query(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
