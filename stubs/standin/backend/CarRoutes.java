// Stand-in for the app's backend: car map, status, remote control and track endpoints.
// Devices live in table "product" (Device bean fields, "_carId" = the car they are fitted
// to) with their live state in "_" fields: a device is online for ten minutes after it last
// reported (BackendServer.report), commands change its state ("_armed", "shockSensibility", the
// purifier, the phone-key car's doors/windows/engine) and the status queries read it back.
// Reported positions are kept in table "track" and make up the trails.
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Call.Fail;

class CarRoutes {
    static final long ONLINE_MILLIS = 10 * 60_000;
    /**
     * A pause longer than this between two reported points ends a driving segment.
     */
    static final long SEGMENT_GAP_MILLIS = 10 * 60_000;
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register(BackendServer server) {
        server.route("deviceHandle/getActualMessage", CarRoutes::actualMessage);
        server.route("deviceHandle/sendTcpcmds", CarRoutes::command);
        server.route("deviceHandle/getBdqf3_1Data", c -> map("appointTime", c.device(c.num("productId")).get("_purifierTime"),
                "gearPosition", c.device(c.num("productId")).get("_purifierMode")));
        server.route("deviceHandle/getTrail", c -> BackendServer.page(trail(c), c.num("page", 1), c.num("psize", 500)).get("list"));
        server.route("deviceHandle/getSubsectionTrail", c -> BackendServer.page(segments(trail(c)), c.num("page", 1), c.num("psize", 500)).get("list"));
        server.route("auDuo/carStatus", c -> aoduo(c, c.device(c.num("productId"))));
        server.route("auDuo/carCtrl", CarRoutes::aoduoCommand);
        server.route("auDuo/appointStart", CarRoutes::aoduoAppointStart);
    }

    /**
     * The car's default device (Car.defaultProductId), or the first device fitted to it; null if
     * it has none.
     */
    static Map<String, Object> defaultDevice(Call c, Map<String, Object> car) {
        List<Map<String, Object>> devices = c.store.where("product", "_carId", car.get("id"));
        for (Map<String, Object> device : devices) {
            if (Store.same(device.get("id"), car.get("defaultProductId"))) {
                return device;
            }
        }
        return devices.isEmpty() ? null : devices.get(0);
    }

    /**
     * A report of the device: the point (lat, lng, spe, hax, time, gps) joins its track, "time"
     * defaulting to now and "gps" to true; the device is online from now.
     */
    static void report(Store store, Object productId, Map<String, ?> point) {
        Map<String, Object> device = store.find("product", "id", productId);
        if (device == null) {
            throw new IllegalArgumentException("no device " + productId);
        }
        Map<String, Object> row = new LinkedHashMap<>(point);
        row.putIfAbsent("time", new SimpleDateFormat(TIME).format(new Date()));
        row.put("_productId", device.get("id"));
        row.put("_gps", !Boolean.FALSE.equals(row.remove("gps")));
        store.insert("track", row);
        device.put("_lastSeen", System.currentTimeMillis());
    }

    static boolean online(Map<String, Object> device) {
        Object seen = device.get("_lastSeen");
        return seen != null && System.currentTimeMillis() - ((Number) seen).longValue() < ONLINE_MILLIS;
    }

    /**
     * The device's reported points, newest first.
     */
    private static List<Map<String, Object>> points(Call c, Map<String, Object> device) {
        List<Map<String, Object>> points = c.store.where("track", "_productId", device.get("id"));
        points.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("time"))).reversed());
        return points;
    }

    /**
     * The newest position: with isGps the newest GPS fix, else the newest of any kind (the base
     * station position is the fallback when GPS has none).
     */
    private static Object actualMessage(Call c) {
        Map<String, Object> device = c.device(c.num("productId"));
        boolean gps = !"false".equals(c.str("isGps"));
        Map<String, Object> last = null;
        for (Map<String, Object> point : points(c, device)) {
            if (!gps || Boolean.TRUE.equals(point.get("_gps"))) {
                last = point;
                break;
            }
        }
        Map<String, Object> message = new LinkedHashMap<>();
        if (last != null) {
            message.put("lat", Store.text(last.get("lat")));
            message.put("lng", Store.text(last.get("lng")));
            message.put("hax", last.get("hax") == null ? null : Store.text(last.get("hax")));
            message.put("spe", Store.text(last.getOrDefault("spe", 0)));
            message.put("positionTime", last.get("time"));
        }
        boolean moving = last != null && Double.parseDouble(Store.text(last.getOrDefault("spe", 0))) > 0;
        message.put("isOnline", online(device) ? "在线" : "离线");
        message.put("equinfo", map("fortification", map("desc", Boolean.TRUE.equals(device.get("_armed")) ? "设防" : "撤防"),
                "movement", map("desc", moving ? "行驶" : "静止")));
        return message;
    }

    /**
     * A command to the device: the code of one of its controls (arming, disarming, photo, ...)
     * or a setting code (14 shock sensitivity, 17 purifier mode, 18 purifier schedule, 19 cancel
     * it). An offline device takes none. Every command sent is kept in table "command".
     */
    private static Object command(Call c) {
        Map<String, Object> device = c.device(c.num("productId"));
        String code = c.need("code");
        String parameter = c.str("parameter");
        if (!online(device)) {
            throw new Fail(Call.FAILED, "设备不在线");
        }
        switch (code) {
            case "14":
                device.put("shockSensibility", parameterIn(parameter, "1", "2", "3"));
                break;
            case "17":
                device.put("_purifierMode", parameterIn(parameter, "1", "2", "3"));
                break;
            case "18":
                if (parameter == null || parameter.isEmpty()) {
                    throw new Fail(Call.FAILED, "缺少参数parameter");
                }
                device.put("_purifierTime", parameter);
                break;
            case "19":
                device.remove("_purifierTime");
                break;
            default:
                String name = controlName(device, code);
                if (name.contains("解防") || name.contains("撤防")) {
                    device.put("_armed", false);
                } else if (name.contains("设防")) {
                    device.put("_armed", true);
                }
        }
        c.store.insert("command", map("productId", device.get("id"), "code", code, "parameter", parameter,
                "time", new SimpleDateFormat(TIME).format(new Date())));
        return map("code", code, "parameter", parameter);
    }

    private static String parameterIn(String parameter, String... allowed) {
        for (String value : allowed) {
            if (value.equals(parameter)) {
                return value;
            }
        }
        throw new Fail(Call.FAILED, "参数错误parameter");
    }

    @SuppressWarnings("unchecked")
    private static String controlName(Map<String, Object> device, String code) {
        Object controls = device.get("control");
        if (controls instanceof List) {
            for (Map<String, Object> control : (List<Map<String, Object>>) controls) {
                if (code.equals(Store.text(control.get("code")))) {
                    return String.valueOf(control.get("name"));
                }
            }
        }
        throw new Fail(Call.FAILED, "设备不支持该指令");
    }

    // ---- trails ----

    private static List<Map<String, Object>> trail(Call c) {
        Map<String, Object> device = c.device(c.num("productId"));
        String start = c.need("startTime");
        String end = c.need("endTime");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> point : points(c, device)) {
            String time = String.valueOf(point.get("time"));
            if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                found.add(point);
            }
        }
        return found;
    }

    /**
     * The points (newest first) cut where the car stood still longer than the gap: newest
     * segment first, each newest point first.
     */
    private static List<List<Map<String, Object>>> segments(List<Map<String, Object>> points) {
        List<List<Map<String, Object>>> segments = new ArrayList<>();
        List<Map<String, Object>> current = null;
        long later = Long.MAX_VALUE;
        for (Map<String, Object> point : points) {
            long time = millis(String.valueOf(point.get("time")));
            if (current == null || later - time > SEGMENT_GAP_MILLIS) {
                current = new ArrayList<>();
                segments.add(current);
            }
            current.add(point);
            later = time;
        }
        return segments;
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw new Fail(Call.FAILED, "时间格式错误" + time);
        }
    }

    // ---- phone-key car ("手机控车4.1") ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> aoduoState(Map<String, Object> device) {
        Object state = device.get("_aoduo");
        if (state == null) {
            state = map("engine", 0, "speed", 0, "gear", "P",
                    "lock", map("lf", 1, "lr", 1, "rf", 1, "rr", 1),
                    "door", map("lf", 0, "lr", 0, "rf", 0, "rr", 0, "hood", 0, "trunk", 0),
                    "window", map("lf", 0, "lr", 0, "rf", 0, "rr", 0, "sr", 0, "srs", 0));
            device.put("_aoduo", state);
        }
        return (Map<String, Object>) state;
    }

    /**
     * The car's state (AoduoCarStatus); a scheduled start whose time has come has started it.
     */
    private static Object aoduo(Call c, Map<String, Object> device) {
        Map<String, Object> state = aoduoState(device);
        Object startAt = device.get("_aoduoStartAt");
        if (startAt != null && System.currentTimeMillis() >= ((Number) startAt).longValue()) {
            state.put("engine", 3);
            device.remove("_aoduoStartAt");
        }
        Map<String, Object> status = new LinkedHashMap<>(state);
        status.put("online", online(device) ? "在线" : "离线");
        List<Map<String, Object>> points = points(c, device);
        if (!points.isEmpty()) {
            Map<String, Object> last = points.get(0);
            status.put("gps", map("time", millis(String.valueOf(last.get("time"))),
                    "lat", Double.parseDouble(Store.text(last.get("lat"))), "lng", Double.parseDouble(Store.text(last.get("lng")))));
            status.put("speed", (int) Double.parseDouble(Store.text(last.getOrDefault("spe", 0))));
        }
        return status;
    }

    private static Map<String, Object> onlineAoduo(Call c) {
        Map<String, Object> device = c.device(c.num("productId"));
        if (!online(device)) {
            throw new Fail(Call.FAILED, "车辆不在线");
        }
        return device;
    }

    /**
     * lock/unlock set the doors (0 locked, 1 open) and locks; start/stall the engine (3 start,
     * 0 off); rise_window/drop_window all windows (0 closed, 1 open); trunk_toggle the trunk;
     * search only reaches the car (horn and lights).
     */
    @SuppressWarnings("unchecked")
    private static Object aoduoCommand(Call c) {
        Map<String, Object> device = onlineAoduo(c);
        Map<String, Object> state = aoduoState(device);
        String ctrl = c.need("ctrl");
        Map<String, Object> door = (Map<String, Object>) state.get("door");
        switch (ctrl) {
            case "lock":
            case "unlock":
                int open = ctrl.equals("lock") ? 0 : 1;
                for (String side : new String[]{"lf", "lr", "rf", "rr"}) {
                    door.put(side, open);
                    ((Map<String, Object>) state.get("lock")).put(side, 1 - open);
                }
                break;
            case "start":
                state.put("engine", 3);
                break;
            case "stall":
                state.put("engine", 0);
                break;
            case "rise_window":
            case "drop_window":
                Map<String, Object> window = (Map<String, Object>) state.get("window");
                window.replaceAll((side, value) -> ctrl.equals("rise_window") ? 0 : 1);
                break;
            case "trunk_toggle":
                door.put("trunk", Store.same(door.get("trunk"), 0) ? 1 : 0);
                break;
            case "search":
                break;
            default:
                throw new Fail(Call.FAILED, "不支持的指令");
        }
        c.store.insert("command", map("productId", device.get("id"), "code", ctrl, "time", new SimpleDateFormat(TIME).format(new Date())));
        return "发送成功";
    }

    /**
     * Schedules the engine start appointTime minutes from now.
     */
    private static Object aoduoAppointStart(Call c) {
        Map<String, Object> device = onlineAoduo(c);
        int minutes = c.num("appointTime", -1);
        if (minutes < 0) {
            throw new Fail(Call.FAILED, "参数错误appointTime");
        }
        device.put("_aoduoStartAt", System.currentTimeMillis() + minutes * 60_000L);
        device.put("_aoduoBootTime", c.str("boot_time"));
        return "预约成功";
    }
}
