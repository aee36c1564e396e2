/*
 * Stand-in for the app's own backend, which can't be had here: a small working server (see the
 * class comment below).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own ASMX-style backend ({@code <host>/service.asmx/<Method>}), which can't be had
 * here. One small server answers every host the app names (http on 127.0.0.1:80, https on 127.0.0.1:443;
 * the hosts setting stubs/backend/hosts points the names here). The catalogue comes from
 * stubs/backend/data/catalogue.json at each start; files under /files/ come from stubs/backend/files.
 * It keeps registrations, tokens, chat presence and messages, bookings, feedback and synced user data,
 * and answers later calls from them. Run it alone with {@link #main}.
 */
public class Backend implements HttpHandler {

    /** How many entries each top list of GetHomeContent holds. */
    private static final int TOP = 5;

    private final File dir;
    private final JsonObject apps;
    private final List<Map<String, String>> users = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Map<String, Long>> online = new HashMap<>();
    private final Map<String, List<Map<String, String>>> messages = new HashMap<>();
    private final List<Map<String, String>> bookings = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> syncs = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    /** The methods that have come in over https. */
    public final Set<String> secure = Collections.synchronizedSet(new HashSet<String>());
    /** Methods that still do their work but answer with an empty body, for a caller that sets them. */
    public final Set<String> empty = Collections.synchronizedSet(new HashSet<String>());
    /** "appId/userId" to track id to the user's last Track_Actions. */
    private final Map<String, Map<Integer, JsonObject>> actions = new HashMap<>();
    /** "appId/userId" to playlist id to the user's last Playlist_Actions (own lists and system ones). */
    private final Map<String, Map<Integer, JsonObject>> lists = new HashMap<>();
    private int nextPlaylist = 1000;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    /** A reply with a non-2xx status. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private Backend(File dir) throws IOException {
        this.dir = dir;
        this.apps = new JsonParser().parse(new String(Files.readAllBytes(new File(dir, "data/catalogue.json").toPath()), "UTF-8")).getAsJsonObject();
    }

    /** Starts a server with fresh state from the data file; waits while another process holds the ports. */
    public static Backend start() {
        try {
            Backend b = new Backend(new File(System.getProperty("backend.dir", "stubs/backend")));
            b.pool = Executors.newCachedThreadPool();
            long until = System.currentTimeMillis() + 120000;
            while (true) {
                try {
                    b.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
                    b.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
                    break;
                } catch (BindException e) {
                    if (b.http != null) {
                        // a server that never ran keeps its port until its dispatcher has closed it
                        b.http.start();
                        b.http.stop(0);
                    }
                    b.http = null;
                    if (System.currentTimeMillis() > until) throw e;
                    Thread.sleep(100);
                }
            }
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pass = "backend".toCharArray();
            try (InputStream in = new FileInputStream(new File(b.dir, "tls.p12"))) {
                ks.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, pass);
            SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
            ssl.init(kmf.getKeyManagers(), null, null);
            b.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer s : new HttpServer[]{b.http, b.https}) {
                s.createContext("/", b);
                s.setExecutor(b.pool);
                s.start();
            }
            return b;
        } catch (Exception e) {
            throw new IllegalStateException("backend did not start", e);
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend: http://127.0.0.1:80 and https://127.0.0.1:443 (Ctrl-C stops)");
        Thread.currentThread().join();
    }

    /** The catalogue and configuration of an app as served, for a caller that changes them. */
    public synchronized JsonObject data(String appId) {
        return apps.getAsJsonObject(appId);
    }

    public synchronized List<Map<String, String>> users() {
        return new ArrayList<>(users);
    }

    public synchronized Map<String, String> tokens() {
        return new LinkedHashMap<>(tokens);
    }

    public synchronized Set<String> online(String topic) {
        return new LinkedHashSet<>(presence(topic).keySet());
    }

    public synchronized List<Map<String, String>> messages(String topic) {
        List<Map<String, String>> l = messages.get(topic);
        return l == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(l);
    }

    public synchronized List<Map<String, String>> bookings() {
        return new ArrayList<>(bookings);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<JsonObject> syncs() {
        return new ArrayList<>(syncs);
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] reply;
        try {
            if (path.startsWith("/files/")) {
                synchronized (this) {
                    requests.add(path.substring(1));
                }
                File f = new File(dir, path);
                if (path.contains("..") || !f.isFile()) throw new Fail(404, "no such file");
                reply = Files.readAllBytes(f.toPath());
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
            } else if (path.startsWith("/service.asmx/")) {
                String method = path.substring("/service.asmx/".length());
                Map<String, String> q = params(query);
                String body = read(ex.getRequestBody());
                if (ex instanceof HttpsExchange) secure.add(method);
                Object out;
                synchronized (this) {
                    requests.add(ex.getRequestURI().getQuery() == null ? method : method + "?" + ex.getRequestURI().getQuery());
                    out = call(method, q, body);
                }
                if (out instanceof JsonElement) {
                    type = "application/json; charset=utf-8";
                    reply = new Gson().toJson((JsonElement) out).getBytes("UTF-8");
                } else {
                    reply = empty.contains(method) ? new byte[0] : (out + "\n").getBytes("UTF-8");
                }
            } else {
                throw new Fail(404, "not found");
            }
        } catch (Fail e) {
            status = e.status;
            reply = (e.getMessage() + "\n").getBytes("UTF-8");
        } catch (RuntimeException e) {
            status = 400;
            reply = ("bad request: " + e + "\n").getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, reply.length);
        OutputStream os = ex.getResponseBody();
        os.write(reply);
        os.close();
    }

    /** Answers one API method: a JsonElement for the typed replies, a String for the raw ones. */
    private Object call(String method, Map<String, String> q, String body) {
        switch (method) {
            case "GetAppConfiguration": {
                JsonObject o = new JsonObject();
                o.add("AppConfig", wrap(app(q).get("AppConfig")));
                return o;
            }
            case "GetTracks":
                return reply("Songs", tracks(q.get("AppId"), need(q, "userId"), app(q)));
            case "GetAlbums":
                need(q, "userId");
                return reply("Albums", app(q).getAsJsonArray("Albums").deepCopy());
            case "GetArtists":
                need(q, "userId");
                return reply("artists", artists(app(q)));
            case "GetPlayLists":
                return reply("Playlist", playlists(q.get("AppId"), need(q, "userId"), app(q)));
            case "GetAppGallery":
                need(q, "userId");
                return reply("Galleries", app(q).getAsJsonArray("Galleries").deepCopy());
            case "GetFeeds":
                need(q, "userId");
                return reply("Feeds", app(q).getAsJsonArray("Feeds").deepCopy());
            case "GetCountries":
                need(q, "userId");
                return reply("Countries", app(q).getAsJsonArray("Countries").deepCopy());
            case "GetFeedbackCategories":
                need(q, "userId");
                return reply("Categories", app(q).getAsJsonArray("Categories").deepCopy());
            case "GetHomeContent":
                return home(q.get("AppId"), app(q));
            case "AddUser": {
                app(q);
                Map<String, String> u = new LinkedHashMap<>(q);
                u.put("id", String.valueOf(1001 + users.size()));
                users.add(u);
                return u.get("id");
            }
            case "AddToken":
                app(q);
                tokens.put(need(q, "userId"), need(q, "token"));
                return "true";
            case "Bookartist": {
                app(q);
                need(q, "name");
                need(q, "email");
                need(q, "Mobile");
                Map<String, String> b = new LinkedHashMap<>(q);
                bookings.add(b);
                return String.valueOf(bookings.size());
            }
            case "SubUser":
                app(q);
                presence(need(q, "topic")).put(need(q, "userId"), System.currentTimeMillis());
                return "true";
            case "UnSubUser":
                app(q);
                presence(need(q, "topic")).remove(need(q, "userId"));
                return "true";
            case "GetOnlineCount":
                app(q);
                need(q, "userId");
                return String.valueOf(presence(need(q, "topic")).size());
            case "GetOnlineUsers":
                need(q, "userId");
                return reply("Users", onlineUsers(app(q), need(q, "topic")));
            case "SendGroupMsg": {
                app(q);
                need(q, "UserId");
                need(q, "Msg");
                String topic = need(q, "TopicName");
                if (!messages.containsKey(topic)) messages.put(topic, new ArrayList<Map<String, String>>());
                messages.get(topic).add(new LinkedHashMap<>(q));
                return "true";
            }
            case "SubmitFeedback": {
                JsonObject f = new JsonParser().parse(body).getAsJsonObject();
                app(map("AppId", f.get("AppId").getAsString()));
                if (!f.has("body") || f.get("body").getAsString().trim().isEmpty()) throw new Fail(400, "missing body");
                feedbacks.add(f);
                return "true";
            }
            case "SyncData": {
                JsonObject s = new JsonParser().parse(new JsonParser().parse(body).getAsJsonObject().get("json").getAsString()).getAsJsonObject();
                String appId = s.get("AppId").getAsString();
                app(map("AppId", appId));
                sync(appId, need(map("UserId", s.has("UserId") && !s.get("UserId").isJsonNull() ? s.get("UserId").getAsString() : null), "UserId"), s);
                syncs.add(s);
                return "true";
            }
            default:
                throw new Fail(404, "unknown method " + method);
        }
    }

    /** The catalogue of the app that the AppId (or appId) parameter names. */
    private JsonObject app(Map<String, String> q) {
        String id = q.containsKey("AppId") ? q.get("AppId") : q.get("appId");
        if (id == null || !apps.has(id)) throw new Fail(404, "unknown app " + id);
        if (!q.containsKey("AppId")) q.put("AppId", id);
        return apps.getAsJsonObject(id);
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new Fail(400, "missing " + key);
        return v;
    }

    private static Map<String, String> map(String key, String value) {
        Map<String, String> m = new HashMap<>();
        if (value != null) m.put(key, value);
        return m;
    }

    private static JsonArray wrap(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e.deepCopy());
        return a;
    }

    private static JsonObject reply(String key, JsonArray items) {
        JsonObject o = new JsonObject();
        o.add(key, items);
        return o;
    }

    private Map<String, Long> presence(String topic) {
        if (!online.containsKey(topic)) online.put(topic, new LinkedHashMap<String, Long>());
        return online.get(topic);
    }

    private Map<Integer, JsonObject> of(Map<String, Map<Integer, JsonObject>> m, String appId, String userId) {
        String key = appId + "/" + userId;
        if (!m.containsKey(key)) m.put(key, new LinkedHashMap<Integer, JsonObject>());
        return m.get(key);
    }

    private static int num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    /** Sum of one field of an id's entries over every user of the app. */
    private int total(Map<String, Map<Integer, JsonObject>> m, String appId, int id, String key) {
        int n = 0;
        for (Map.Entry<String, Map<Integer, JsonObject>> e : m.entrySet()) {
            JsonObject a = e.getKey().startsWith(appId + "/") ? e.getValue().get(id) : null;
            if (a != null) n += num(a, key);
        }
        return n;
    }

    /** The tracks with the listens of all users added and the asking user's favourites and listens. */
    private JsonArray tracks(String appId, String userId, JsonObject app) {
        JsonArray out = app.getAsJsonArray("Songs").deepCopy();
        Map<Integer, JsonObject> mine = of(actions, appId, userId);
        for (JsonElement e : out) {
            JsonObject t = e.getAsJsonObject();
            int id = t.get("TrackUID").getAsInt();
            JsonObject a = mine.get(id);
            t.addProperty("fav", a == null ? 0 : num(a, "IsFav"));
            t.addProperty("ulisten", a == null ? 0 : num(a, "Lis"));
            t.addProperty("slisten", num(t, "slisten") + total(actions, appId, id, "Lis"));
        }
        return out;
    }

    private JsonArray artists(JsonObject app) {
        JsonArray out = app.getAsJsonArray("artists").deepCopy();
        for (JsonElement e : out) {
            int id = e.getAsJsonObject().getAsJsonArray("artistnames").get(0).getAsJsonObject().get("ArtistID").getAsInt();
            int n = 0;
            for (JsonElement t : app.getAsJsonArray("Songs")) {
                if (t.getAsJsonObject().getAsJsonArray("artistIds").contains(new JsonPrimitive(id))) n++;
            }
            e.getAsJsonObject().addProperty("trackno", String.valueOf(n));
        }
        return out;
    }

    /** The system playlists with the user's favourite and listens, then the user's own playlists. */
    private JsonArray playlists(String appId, String userId, JsonObject app) {
        JsonArray songs = app.getAsJsonArray("Songs");
        JsonArray out = new JsonArray();
        Map<Integer, JsonObject> mine = of(lists, appId, userId);
        for (JsonElement e : app.getAsJsonArray("Playlist")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            int id = p.get("PlaylistUID").getAsInt();
            JsonObject a = mine.get(id);
            p.addProperty("fav", a == null ? 0 : num(a, "Fav"));
            p.addProperty("ulisten", a == null ? 0 : num(a, "UList"));
            p.addProperty("slisten", num(p, "slisten") + total(lists, appId, id, "UList"));
            out.add(counted(p, songs));
        }
        for (Map.Entry<Integer, JsonObject> e : mine.entrySet()) {
            JsonObject a = e.getValue();
            if (num(a, "Is_Delete") == 1 || a.has("system")) continue;
            JsonObject p = new JsonObject();
            p.addProperty("PlaylistUID", e.getKey());
            p.addProperty("squareimage", "files/playlist.png");
            p.addProperty("fav", num(a, "Fav"));
            JsonArray names = new JsonArray();
            names.add(culture("En", a.get("PlynameEn")));
            names.add(culture("Ar", a.get("PlynameAr")));
            p.add("playlistnames", names);
            p.addProperty("slisten", num(a, "Lis"));
            p.addProperty("ulisten", num(a, "UList"));
            p.addProperty("IsSystem", 0);
            JsonArray tracks = new JsonArray();
            if (a.has("Tracks") && a.get("Tracks").isJsonArray()) {
                for (JsonElement t : a.getAsJsonArray("Tracks")) {
                    JsonObject id = new JsonObject();
                    id.add("TrackID", t);
                    tracks.add(id);
                }
            }
            p.add("tracks", tracks);
            out.add(counted(p, songs));
        }
        return out;
    }

    private static JsonObject culture(String prefix, JsonElement title) {
        JsonObject o = new JsonObject();
        o.addProperty("Prefix", prefix);
        o.add("Title", title == null ? JsonNull.INSTANCE : title);
        return o;
    }

    /** Sets trackno and totalduration ("mm:ss") from the playlist's tracks. */
    private static JsonObject counted(JsonObject p, JsonArray songs) {
        int seconds = 0;
        JsonArray tracks = p.getAsJsonArray("tracks");
        for (JsonElement t : tracks) {
            for (JsonElement s : songs) {
                if (s.getAsJsonObject().get("TrackUID").getAsInt() == t.getAsJsonObject().get("TrackID").getAsInt()) {
                    String[] d = s.getAsJsonObject().get("Duration").getAsString().split(":");
                    seconds += Integer.parseInt(d[0]) * 60 + Integer.parseInt(d[1]);
                }
            }
        }
        p.addProperty("trackno", tracks.size());
        p.addProperty("totalduration", String.format("%02d:%02d", seconds / 60, seconds % 60));
        return p;
    }

    /** Top albums, tracks, artists and system playlists, ranked by the listens of their tracks. */
    private JsonObject home(String appId, JsonObject app) {
        Map<Integer, Integer> listens = new HashMap<>();
        Map<Integer, Integer> albums = new LinkedHashMap<>();
        Map<Integer, Integer> artists = new LinkedHashMap<>();
        Map<Integer, Integer> playlists = new LinkedHashMap<>();
        Map<Integer, Integer> tracks = new LinkedHashMap<>();
        for (JsonElement e : tracks(appId, "", app)) {
            JsonObject t = e.getAsJsonObject();
            int n = num(t, "slisten");
            listens.put(t.get("TrackUID").getAsInt(), n);
            tracks.put(t.get("TrackUID").getAsInt(), n);
            add(albums, t.get("AlbumID").getAsInt(), n);
            for (JsonElement a : t.getAsJsonArray("artistIds")) add(artists, a.getAsInt(), n);
        }
        for (JsonElement e : app.getAsJsonArray("Albums")) add(albums, e.getAsJsonObject().get("AlbumUID").getAsInt(), 0);
        for (JsonElement e : app.getAsJsonArray("Playlist")) {
            JsonObject p = e.getAsJsonObject();
            int id = p.get("PlaylistUID").getAsInt();
            add(playlists, id, num(p, "slisten") + total(lists, appId, id, "UList"));
            for (JsonElement t : p.getAsJsonArray("tracks")) {
                Integer n = listens.get(t.getAsJsonObject().get("TrackID").getAsInt());
                add(playlists, id, n == null ? 0 : n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("TopAlbums", top(albums, "AlbumUID"));
        o.add("TopTracks", top(tracks, "TrackUID"));
        o.add("TopArtists", top(artists, "ArtistID"));
        o.add("TopPlaylists", top(playlists, "PlaylistUID"));
        return o;
    }

    private static void add(Map<Integer, Integer> m, int id, int n) {
        m.put(id, (m.containsKey(id) ? m.get(id) : 0) + n);
    }

    private static JsonArray top(Map<Integer, Integer> scores, String key) {
        List<Map.Entry<Integer, Integer>> l = new ArrayList<>(scores.entrySet());
        l.sort(new Comparator<Map.Entry<Integer, Integer>>() {
            @Override
            public int compare(Map.Entry<Integer, Integer> a, Map.Entry<Integer, Integer> b) {
                return a.getValue().equals(b.getValue()) ? a.getKey() - b.getKey() : b.getValue() - a.getValue();
            }
        });
        JsonArray out = new JsonArray();
        for (int i = 0; i < l.size() && i < TOP; i++) {
            JsonObject o = new JsonObject();
            o.addProperty(key, l.get(i).getKey());
            out.add(o);
        }
        return out;
    }

    /** Keeps the user's track actions and playlist actions (a PlyId of 0 is a new list). */
    private void sync(String appId, String userId, JsonObject s) {
        Map<Integer, JsonObject> mine = of(actions, appId, userId);
        if (s.has("Actions") && s.get("Actions").isJsonArray()) {
            for (JsonElement e : s.getAsJsonArray("Actions")) mine.put(e.getAsJsonObject().get("T_Id").getAsInt(), e.getAsJsonObject());
        }
        Map<Integer, JsonObject> own = of(lists, appId, userId);
        Set<Integer> system = new LinkedHashSet<>();
        for (JsonElement e : apps.getAsJsonObject(appId).getAsJsonArray("Playlist")) system.add(e.getAsJsonObject().get("PlaylistUID").getAsInt());
        if (s.has("PlayLists") && s.get("PlayLists").isJsonArray()) {
            for (JsonElement e : s.getAsJsonArray("PlayLists")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                int id = num(p, "PlyId");
                if (id == 0) {
                    for (Map.Entry<Integer, JsonObject> o : own.entrySet()) {
                        if (!o.getValue().has("system") && String.valueOf(o.getValue().get("PlynameEn")).equals(String.valueOf(p.get("PlynameEn")))) id = o.getKey();
                    }
                    if (id == 0) id = ++nextPlaylist;
                }
                if (system.contains(id)) p.addProperty("system", true);
                own.put(id, p);
            }
        }
    }

    /** The users present in a topic, with their registered name, country flag and image (a plain avatar for users who gave none). */
    private JsonArray onlineUsers(JsonObject app, String topic) {
        JsonArray out = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (Map.Entry<String, Long> e : presence(topic).entrySet()) {
            Map<String, String> u = new HashMap<>();
            for (Map<String, String> r : users) if (e.getKey().equals(r.get("id"))) u = r;
            String name = u.containsKey("Name") ? u.get("Name") : u.containsKey("username") ? u.get("username").replace("_", " ") : e.getKey();
            String flag = "";
            for (JsonElement c : app.getAsJsonArray("Countries")) {
                if (c.getAsJsonObject().get("CountryUID").getAsString().equals(u.get("countryId"))) flag = c.getAsJsonObject().get("flags").getAsString();
            }
            JsonObject o = new JsonObject();
            o.addProperty("UserID", e.getKey());
            o.addProperty("DisplayName", name);
            o.addProperty("flag", flag);
            try {
                o.addProperty("ImgURL", URLEncoder.encode(u.containsKey("userimg") ? u.get("userimg") : "http://api.backend.example/files/avatar.png", "UTF-8"));
            } catch (IOException x) {
                throw new IllegalStateException(x);
            }
            o.addProperty("Lastseen", f.format(new Date(e.getValue())));
            out.add(o);
        }
        return out;
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toString("UTF-8");
    }
}
