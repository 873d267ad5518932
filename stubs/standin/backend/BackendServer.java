// Stand-in for the app's backend (com.quararia.chaoda.api.*, the appointment AppointApi and the
// other hosts those interfaces name): a small HTTP server on loopback holding its data in memory.
// It serves only the endpoints the app's jobs call; every answer is worked out from what was
// stored or sent, in the app's envelope {"code", "msg", "data"} (code 0 = success, 10 = session
// expired). Start it with start(), point the app at it with useAsAppBackend() (the system
// property BaseModule reads), and let a test seed its data with add(...). A signed PUT is a file
// put on the app's file host (OSS), kept in "ossObject"; a GET of its key fetches it.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /**
     * One endpoint: the data of a successful answer, or a Call.Fail.
     */
    public interface Route {
        Object handle(Call call);
    }

    /**
     * An answer sent as it is, not wrapped in the envelope (the paged PageResponse form).
     */
    public static class Raw {
        final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /**
     * The property com.xh.baselibrary.base.BaseModule reads for the backend base URL.
     */
    public static final String API_BASE_PROPERTY = "chaoda.api.base";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CarRoutes.register(this);
        RecorderRoutes.register(this);
        CarLifeRoutes.register(this);
        GarageRoutes.register(this);
        RescueRoutes.register(this);
        MineRoutes.register(this);
        StoreRoutes.register(this);
        TripRoutes.register(this);
        PartnerRoutes.register(this);
    }

    /**
     * Starts a server on a free loopback port.
     */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The base URL of the main API, e.g. "http://127.0.0.1:PORT/swzapp/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/swzapp/";
    }

    /**
     * Points the app's HTTP clients (BaseModule) at this server; returns the base URL.
     */
    public String useAsAppBackend() {
        System.setProperty(API_BASE_PROPERTY, baseUrl());
        return baseUrl();
    }

    public void stop() {
        if (baseUrl().equals(System.getProperty(API_BASE_PROPERTY))) {
            System.clearProperty(API_BASE_PROPERTY);
        }
        http.stop(0);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---- seeding: test data, stored as if the backend's staff or the devices had entered it ----

    /**
     * Stores a row in a table (customer, car, product, advert, appVersion, ...) and returns it
     * with its id. Field names are those of the app's beans; "_" fields are the server's own
     * (customer "_pwd", product "_carId").
     */
    public Map<String, Object> add(String table, Map<String, ?> fields) {
        return store.insert(table, fields);
    }

    public List<Map<String, Object>> rows(String table) {
        return store.rows(table);
    }

    /**
     * The device reports a position: the point (lat, lng, spe = speed, hax = heading, time
     * "yyyy-MM-dd HH:mm:ss" defaulting to now, gps false for a base-station position) joins its
     * track, and the device counts as online for the next ten minutes.
     */
    public void report(Object productId, Map<String, ?> point) {
        synchronized (store) {
            CarRoutes.report(store, productId, point);
        }
    }

    /**
     * The last SMS code sent to the phone (what the user reads on the phone), or null.
     */
    public String smsCode(String phone) {
        List<Map<String, Object>> sent = store.where("sms", "phone", phone);
        return sent.isEmpty() ? null : (String) sent.get(sent.size() - 1).get("code");
    }

    // ---- HTTP ----

    /**
     * The route of a path: the path itself when a route has that name (the recorder's own server
     * has no context), else the path without its first segment (the host's context, e.g.
     * "swzapp" or "advert"), so ".../swzapp/customer/login" is "customer/login".
     */
    private String routeOf(String path) {
        String clean = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
        int slash = clean.indexOf('/');
        return routes.containsKey(clean) || slash < 0 ? clean : clean.substring(slash + 1);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            if ("PUT".equals(exchange.getRequestMethod())) {
                putFile(exchange);
                return;
            }
            String key = routeOf(exchange.getRequestURI().getRawPath());
            Route route = routes.get(key);
            if (route == null) {
                Map<String, Object> file = store.find("ossObject", "key", exchange.getRequestURI().getPath().replaceAll("^/+", ""));
                if (file != null) {
                    send(exchange, 200, "application/octet-stream", (byte[]) file.get("_bytes"));
                    return;
                }
                send(exchange, 404, "text/plain", ("no endpoint " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            Call call = new Call(exchange.getRequestMethod(), key, exchange.getRequestURI().getRawQuery(),
                    headers.get("content-type"), readAll(exchange.getRequestBody()), headers, store);
            Object answer;
            try {
                Object data;
                synchronized (store) {
                    data = route.handle(call);
                }
                answer = data instanceof Raw ? ((Raw) data).body : envelope(0, "成功", data);
            } catch (Call.Fail fail) {
                answer = envelope(fail.code, fail.getMessage(), fail.data);
            }
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The app's file host (OSS): a signed PUT stores the body in "ossObject" under its key, the
     * path.
     */
    private void putFile(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Only the prefix of the Authorization header is checked here, and the signature after it
        // is never verified; the real OSS service recomputes the signature from the access key and
        // answers 403 when the two differ.
        if (auth == null || !auth.startsWith("OSS STS.")) {
            send(exchange, 403, "text/plain", "unsigned".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        // the SDK sends "//key" to an address, which reads as an authority
        URI uri = exchange.getRequestURI();
        String key = ((uri.getAuthority() == null ? "" : uri.getAuthority()) + uri.getPath()).replaceAll("^/+", "");
        Map<String, Object> file = store.insert("ossObject", Map.of("key", key, "_bytes", bytes));
        // The ETag sent back is the stored row's id, whereas OSS gives the MD5 of the object's
        // bytes as the ETag of a simple PUT.
        exchange.getResponseHeaders().set("ETag", "\"" + file.get("id") + "\"");
        send(exchange, 200, "application/xml", new byte[0]);
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", shown(data));
        return body;
    }

    /**
     * Data as sent: rows (and rows inside maps and lists) without their "_" fields.
     */
    @SuppressWarnings("unchecked")
    static Object shown(Object data) {
        if (data instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) data).entrySet()) {
                if (!e.getKey().startsWith("_")) {
                    copy.put(e.getKey(), shown(e.getValue()));
                }
            }
            return copy;
        }
        if (data instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) data) {
                copy.add(shown(item));
            }
            return copy;
        }
        return data;
    }

    /**
     * One page of rows in the Page bean's shape; pages count from 1.
     */
    public static Map<String, Object> page(List<?> rows, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int no = pageNo > 0 ? pageNo : 1;
        int from = Math.min(rows.size(), (no - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageNum", no);
        page.put("pageSize", size);
        page.put("total", rows.size());
        page.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
