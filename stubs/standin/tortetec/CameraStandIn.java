// Stand-in for the Wi-Fi dash camera that the kit in com.tortetec.* talks to (a device: not rebuilt).
// A loopback HTTP server holding the camera's state in memory: its Wi-Fi name and passphrase,
// MAC, capability value, card, app session, mode, station (phone hotspot) settings and the
// files on its card with their GPS tracks. "/?cmd=NAME&..." answers a kit command with
// "key=value" lines; any other path serves the card file at that path ("A:\X\Y.JPG" at /X/Y.JPG),
// from the offset a "Range: bytes=N-" header asks for. Point the kit at it with the system
// property Util.ADDRESS_PROPERTY set to address().
package standin.tortetec;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CameraStandIn {
    private static class CardFile {
        String time;
        byte[] data;
        double[][] track;
    }

    public final String ssid;
    public final String passphrase;
    public final String mac = "00:11:22:33:44:55";
    private int capability = 0;
    private boolean cardPresent = true;
    private boolean sessionOpen;
    private int mode;
    private boolean stationMode;
    private boolean onHotspot;
    private String hotspotSsid, hotspotPwd;
    private final Map<String, CardFile> files = new LinkedHashMap<>();
    private final HttpServer server;

    private CameraStandIn(String ssid, String passphrase) throws IOException {
        this.ssid = ssid;
        this.passphrase = passphrase;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CameraStandIn start(String ssid, String passphrase) throws IOException {
        return new CameraStandIn(ssid, passphrase);
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port of the camera. */
    public String address() {
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Puts a file on the card; fpath like "A:\CARDV\MOVIE\x.MOV"; track: {lat, lng} per second, or null. */
    public synchronized void addFile(String fpath, String time, byte[] data, double[][] track) {
        CardFile file = new CardFile();
        file.time = time;
        file.data = data;
        file.track = track;
        files.put(fpath, file);
    }

    public synchronized boolean hasFile(String fpath) {
        return files.containsKey(fpath);
    }

    public synchronized void setCardPresent(boolean present) {
        cardPresent = present;
    }

    public synchronized void setCapability(int value) {
        capability = value;
    }

    public synchronized boolean isSessionOpen() {
        return sessionOpen;
    }

    public synchronized boolean isOnHotspot() {
        return onHotspot;
    }

    public synchronized int mode() {
        return mode;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if ("/".equals(exchange.getRequestURI().getPath()) && query != null) {
            byte[] body = command(params(query)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            return;
        }
        byte[] data = fileData("A:" + exchange.getRequestURI().getPath().replace("/", "\\"));
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= data.length) {
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }

    private synchronized byte[] fileData(String fpath) {
        CardFile file = files.get(fpath);
        return file == null ? null : file.data;
    }

    private static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
            } else {
                map.put(pair, "");
            }
        }
        return map;
    }

    private synchronized String command(Map<String, String> p) {
        String card = "card=" + (cardPresent ? 1 : 0) + "\n";
        switch (p.get("cmd")) {
            case "heartbeat":
                return "status=0\n" + card;
            case "session":
                sessionOpen = "1".equals(p.get("open"));
                return "status=0\n" + card;
            case "capability":
                return "cap=" + capability + "\n";
            case "mac":
                return "mac=" + mac + "\n";
            case "ssid":
                return "ssid=" + ssid + "\npassphrase=" + passphrase + "\n";
            case "hotspot":
                hotspotSsid = p.get("ssid");
                hotspotPwd = p.get("pwd");
                return "status=0\n";
            case "station":
                stationMode = "1".equals(p.get("on"));
                return "status=0\n";
            case "reconnect":
                // in station mode the camera leaves its own network for the phone's hotspot
                onHotspot = stationMode && hotspotSsid != null;
                return "status=0\n";
            case "network":
                return onHotspot ? "mac=" + mac + "\nssid=" + hotspotSsid + "\npwd=" + hotspotPwd + "\n" : "mac=" + mac + "\n";
            case "mode":
                mode = Integer.parseInt(p.get("par"));
                return "status=0\n";
            case "filelist":
                return fileList();
            case "delete":
                return "status=" + (cardPresent && files.remove(p.get("path")) != null ? 0 : -1) + "\n";
            case "gps":
                return gps("A:" + p.get("path").replace("/", "\\"));
            default:
                return "status=-256\n";
        }
    }

    private String fileList() {
        if (!cardPresent) {
            return "status=-1\n";
        }
        StringBuilder sb = new StringBuilder("status=0\n");
        for (Map.Entry<String, CardFile> e : files.entrySet()) {
            String name = e.getKey().substring(e.getKey().lastIndexOf('\\') + 1);
            sb.append("file=").append(name).append('|').append(e.getKey()).append('|').append(e.getValue().time).append('\n');
        }
        return sb.toString();
    }

    private String gps(String fpath) {
        if (mode != 2) {
            return "status=-3\n";
        }
        CardFile file = files.get(fpath);
        if (file == null) {
            return "status=-5\n";
        }
        if (file.track == null || file.track.length == 0) {
            return "status=-13\n";
        }
        StringBuilder sb = new StringBuilder("status=0\nformat=DEG\n");
        for (double[] point : file.track) {
            sb.append("point=").append(point[0]).append(',').append(point[1]).append('\n');
        }
        return sb.toString();
    }
}
