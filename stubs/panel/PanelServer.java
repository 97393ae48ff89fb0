/*
 * Stand-in for the two servers the app talks to, which cannot be had here: the IPTV panel
 * (player_api.php, the Xtream-Codes-style JSON API) and the app's own backend (device
 * registration and the playlists stored per device). It serves what panel-data.json beside it
 * holds, checks the account, filters by the ids asked for, and keeps posted playlists per MAC in
 * memory. Run: java -cp <gson jar> stubs/panel/PanelServer.java [port] [data file]
 */
package panel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PanelServer {
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> deviceKeys = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> playlists = new ConcurrentHashMap<>();

    public PanelServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/player_api.php", this::panel);
        server.createContext("/Kihgl/sqiu_4.php", exchange -> reply(exchange, 200, register(form(exchange))));
        server.createContext("/Kihgl/foo_uhgg.php", exchange -> reply(exchange, 200, addPlaylist(form(exchange))));
        server.createContext("/Kihgl/fi_uhg.php", exchange -> reply(exchange, 200, listPlaylists(form(exchange))));
        server.createContext("/misc/get_playlist.php", exchange -> reply(exchange, 200, listPlaylists(form(exchange))));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/panel/panel-data.json");
        PanelServer server = new PanelServer(port, dataFile);
        System.out.println("Panel and backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    // ---- panel ----

    private void panel(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        JsonObject account = account(query.get("username"), query.get("password"));
        if (account == null) {
            JsonObject refused = new JsonObject();
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("auth", 0);
            refused.add("user_info", userInfo);
            reply(exchange, 401, refused);
            return;
        }
        String action = query.getOrDefault("action", "");
        String category = query.getOrDefault("category_id", "");
        switch (action) {
            case "":
                reply(exchange, 200, accountInfo(account));
                break;
            case "get_live_categories":
            case "get_vod_categories":
            case "get_series_categories":
                reply(exchange, 200, data.get(action.substring(4)));
                break;
            case "get_live_streams":
                reply(exchange, 200, inCategory("live_streams", category));
                break;
            case "get_vod_streams":
                reply(exchange, 200, inCategory("vod_streams", category));
                break;
            case "get_series":
                reply(exchange, 200, inCategory("series", category));
                break;
            // The limit parameter that Xtream-style panels accept for get_short_epg is not read
            // here; every programme that has not ended is listed.
            case "get_short_epg":
                reply(exchange, 200, epg(query.get("stream_id"), true));
                break;
            case "get_simple_data_table":
                reply(exchange, 200, epg(query.get("stream_id"), false));
                break;
            case "get_vod_info":
                reply(exchange, 200, byId("vod_info", query.get("vod_id")));
                break;
            case "get_series_info":
                reply(exchange, 200, byId("series_info", query.get("series_id")));
                break;
            default:
                reply(exchange, 200, new JsonArray());
        }
    }

    private JsonObject account(String username, String password) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("username").getAsString().equals(username)
                    && account.get("password").getAsString().equals(password)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject accountInfo(JsonObject account) {
        JsonObject userInfo = new JsonObject();
        userInfo.add("username", account.get("username"));
        userInfo.addProperty("auth", 1);
        userInfo.add("status", account.get("status"));
        userInfo.add("exp_date", account.has("exp_date") ? account.get("exp_date") : JsonNull.INSTANCE);
        int categories = data.getAsJsonArray("live_categories").size() + data.getAsJsonArray("vod_categories").size()
                + data.getAsJsonArray("series_categories").size();
        userInfo.addProperty("categories", String.valueOf(categories));
        JsonObject info = new JsonObject();
        info.add("user_info", userInfo);
        return info;
    }

    /** Items of the list whose category_id is the one asked for; all of them for an empty id. */
    private JsonArray inCategory(String list, String categoryId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (categoryId.isEmpty() || element.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                result.add(element);
            }
        }
        return result;
    }

    private JsonElement byId(String map, String id) {
        JsonObject items = data.getAsJsonObject(map);
        return id != null && items.has(id) ? items.get(id) : new JsonArray();
    }

    /**
     * The stream's programmes, with times made from the data's minute offsets relative to the
     * current hour, and title and description in base64 as the panel sends them. The short EPG
     * holds only the programmes that have not ended.
     */
    private JsonObject epg(String streamId, boolean shortEpg) {
        long hour = System.currentTimeMillis() / 3_600_000L * 3_600_000L;
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JsonArray listings = new JsonArray();
        JsonObject all = data.getAsJsonObject("epg");
        JsonArray programmes = streamId != null && all.has(streamId) ? all.getAsJsonArray(streamId) : new JsonArray();
        for (JsonElement element : programmes) {
            JsonObject programme = element.getAsJsonObject();
            long start = hour + programme.get("start_minutes").getAsLong() * 60_000L;
            long end = start + programme.get("duration_minutes").getAsLong() * 60_000L;
            if (shortEpg && end <= now) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("epg_id", streamId);
            entry.addProperty("title", base64(programme.get("title").getAsString()));
            entry.addProperty("description", base64(programme.get("description").getAsString()));
            entry.addProperty("start", format.format(new Date(start)));
            entry.addProperty("end", format.format(new Date(end)));
            entry.addProperty("start_timestamp", String.valueOf(start / 1000));
            entry.addProperty("stop_timestamp", String.valueOf(end / 1000));
            listings.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.add("epg_listings", listings);
        return reply;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- backend ----

    private JsonObject register(Map<String, String> form) {
        String mac = form.getOrDefault("mac_address", "");
        JsonObject reply = new JsonObject();
        if (mac.isEmpty()) {
            reply.addProperty("check", "missing mac_address");
            return reply;
        }
        boolean known = deviceKeys.containsKey(mac);
        String deviceKey = deviceKeys.computeIfAbsent(mac, m -> String.valueOf(100000 + Math.floorMod(m.hashCode(), 900000)));
        reply.addProperty("check", known ? "registered" : "new");
        reply.addProperty("playlist", String.valueOf(playlists.getOrDefault(mac, new JsonArray()).size()));
        reply.addProperty("devicekey", deviceKey);
        return reply;
    }

    /** Stores the playlist that the link names (scheme, host, port, username and password). */
    private JsonObject addPlaylist(Map<String, String> form) {
        JsonObject reply = new JsonObject();
        String mac = form.getOrDefault("mac", "");
        String name = form.getOrDefault("name", "");
        Map<String, String> account;
        URI link;
        try {
            link = new URI(form.getOrDefault("link", ""));
            account = parse(link.getRawQuery());
        } catch (Exception e) {
            link = null;
            account = new HashMap<>();
        }
        if (mac.isEmpty() || name.isEmpty() || link == null || link.getScheme() == null || link.getHost() == null
                || !account.containsKey("username") || !account.containsKey("password")) {
            reply.addProperty("message", "invalid playlist link");
            return reply;
        }
        JsonObject playlist = new JsonObject();
        playlist.addProperty("name", name);
        playlist.addProperty("protocol", link.getScheme());
        playlist.addProperty("host", link.getHost());
        playlist.addProperty("port", String.valueOf(link.getPort() != -1 ? link.getPort() : "https".equals(link.getScheme()) ? 443 : 80));
        playlist.addProperty("username", account.get("username"));
        playlist.addProperty("password", account.get("password"));
        playlists.computeIfAbsent(mac, m -> new JsonArray()).add(playlist);
        reply.addProperty("message", "success");
        return reply;
    }

    private JsonObject listPlaylists(Map<String, String> form) {
        String mac = form.containsKey("mac") ? form.get("mac") : form.getOrDefault("mac_address", "");
        JsonObject reply = new JsonObject();
        reply.add("result", playlists.getOrDefault(mac, new JsonArray()));
        return reply;
    }

    // ---- HTTP ----

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Decodes a query or form body; when a name repeats, the last value wins, as in PHP. */
    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            values.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Sends the body as JSON, with "{base}" in the data's image links made this server's address. */
    private void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        String base = "http://127.0.0.1:" + getPort();
        byte[] bytes = new Gson().toJson(body).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
