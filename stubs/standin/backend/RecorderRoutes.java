// Stand-in for the dash-cam hosts the app calls: the recorder open platform
// (open.4s12580.com, answers {"success", "reason", "result"}), the dealer picture platform
// (answers code 10000 on success), the backend's cloud-capture list, and the recorder's own Wi-Fi
// server (192.168.43.1:36666), which BaseModule's setting sends here with every other host.
// Tables: "recorder" (device_id, isonline 0/1, camera_channel), "snap" (requests sent),
// "recorderFile" (RecorderCloudFile rows, "_productId"), "devicePic" (OssFile rows, simNo =
// the device's equipNum), "wifiRecorder" (imei, cameraindexs, liveurl), "recorderLocalFile"
// (DeviceFile rows with imei, channel, lockType).
package standin.backend;

import static standin.backend.AccountRoutes.map;

import com.google.gson.Gson;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.backend.Call.Fail;

class RecorderRoutes {
    static final int DEALER_OK = 10000;

    static void register(BackendServer server) {
        server.route("v1/getdeviceonlinestatus", c -> recorder(c, () -> {
            Map<String, Object> device = cloudDevice(c);
            return map("device_id", device.get("device_id"), "isonline", device.getOrDefault("isonline", 0));
        }));
        server.route("v1/getdevicebaseinfo", c -> recorder(c, () -> map("camera_channel", cloudDevice(c).get("camera_channel"))));
        server.route("v1/getdeviceliveaddr", c -> recorder(c, () -> liveAddress(c)));
        server.route("v1/snap", c -> recorder(c, () -> snap(c)));
        server.route("deviceHandle/selectRecorderMessageList", RecorderRoutes::cloudFiles);
        server.route("user/get4stoken", RecorderRoutes::dealerToken);
        server.route("alarmMission/getPicPathBySimNo", c -> dealer(c, () -> c.store.where("devicePic", "simNo", dealerDevice(c, c.need("simNo")).get("equipNum"))));
        server.route("alarmMission/deletePicPath", RecorderRoutes::deletePicture);
        server.route("wifilive/getliveinfo", c -> recorder(c, () -> {
            Map<String, Object> recorder = wifiRecorder(c);
            return new Gson().toJson(map("cameraindexs", recorder.get("cameraindexs"), "liveurl", recorder.get("liveurl")));
        }));
        server.route("wifilive/switchcamera", c -> recorder(c, () -> switchCamera(c)));
        server.route("player/operator", c -> recorder(c, () -> {
            wifiRecorder(c).put("_player", c.need("optFlag"));
            return "ok";
        }));
        server.route("localfile/heartmsg", c -> recorder(c, () -> {
            wifiRecorder(c).put("_heartbeat", System.currentTimeMillis());
            return "ok";
        }));
        server.route("localfile/getindex", c -> recorder(c, () -> localFiles(c)));
        server.route("localfile/modify", c -> recorder(c, () -> deleteLocalFile(c)));
    }

    interface Answer {
        Object get();
    }

    /**
     * The recorder hosts' envelope: success with the result, or the failure's reason.
     */
    private static Object recorder(Call c, Answer answer) {
        try {
            return new BackendServer.Raw(map("success", true, "reason", null, "result", BackendServer.shown(answer.get())));
        } catch (Fail fail) {
            return new BackendServer.Raw(map("success", false, "reason", fail.getMessage(), "result", null));
        }
    }

    private static Map<String, Object> cloudDevice(Call c) {
        Map<String, Object> device = c.store.find("recorder", "device_id", c.need("device_id"));
        if (device == null) {
            throw new Fail(Call.FAILED, "设备不存在");
        }
        return device;
    }

    private static Map<String, Object> onlineCloudDevice(Call c) {
        Map<String, Object> device = cloudDevice(c);
        if (!Store.same(device.get("isonline"), 1)) {
            throw new Fail(Call.FAILED, "设备不在线");
        }
        return device;
    }

    private static Object liveAddress(Call c) {
        Map<String, Object> device = onlineCloudDevice(c);
        String channel = c.need("channel");
        Object channels = device.get("camera_channel");
        if (channels instanceof List && ((List<?>) channels).stream().noneMatch(ch -> Store.same(ch, channel))) {
            throw new Fail(Call.FAILED, "通道不存在");
        }
        return map("device_id", device.get("device_id"), "channel", Integer.parseInt(channel),
                "live_addr", "rtmp://127.0.0.1/live/" + device.get("device_id") + "_" + channel);
    }

    /**
     * Sends a snapshot/clip request to an online device; answers the request's id.
     */
    private static Object snap(Call c) {
        Map<String, Object> device = onlineCloudDevice(c);
        // The request is only stored in the snap table and no device is asked to capture anything;
        // the answer is the stored row's id.
        Map<String, Object> request = c.store.insert("snap", c.body());
        request.put("device_id", device.get("device_id"));
        return Store.text(request.get("id"));
    }

    private static Object cloudFiles(Call c) {
        Map<String, Object> device = c.device(c.num("productId"));
        List<Map<String, Object>> files = c.store.where("recorderFile", "_productId", device.get("id"));
        files.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("time"))).reversed());
        return files;
    }

    // ---- dealer picture platform ----

    private static Object dealer(Call c, Answer answer) {
        try {
            return new BackendServer.Raw(BackendServer.envelope(DEALER_OK, "成功", answer.get()));
        } catch (Fail fail) {
            return new BackendServer.Raw(BackendServer.envelope(fail.code, fail.getMessage(), fail.data));
        }
    }

    /**
     * Trades the app's login token (query "token") for a dealer token (header clientapitoken).
     */
    private static Object dealerToken(Call c) {
        return dealer(c, () -> {
            Map<String, Object> customer = c.customerOrNull(c.str("token"));
            if (customer == null) {
                throw new Fail(Call.SESSION_EXPIRED, "登录已过期,请重新登录");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            c.store.insert("dealerSession", map("token", token, "customerId", customer.get("id")));
            return token;
        });
    }

    /**
     * The customer's device with that equipNum, for the dealer token in clientapitoken.
     */
    private static Map<String, Object> dealerDevice(Call c, String equipNum) {
        Map<String, Object> session = c.store.find("dealerSession", "token", c.header("clientapitoken"));
        if (session == null) {
            throw new Fail(401, "token无效");
        }
        for (Map<String, Object> device : c.store.where("product", "equipNum", equipNum)) {
            Map<String, Object> car = c.store.find("car", "id", device.get("_carId"));
            if (car != null && Store.same(car.get("customerId"), session.get("customerId"))) {
                return device;
            }
        }
        throw new Fail(Call.FAILED, "设备不存在");
    }

    private static Object deletePicture(Call c) {
        return dealer(c, () -> {
            String alarmId = c.need("alarmId");
            List<Map<String, Object>> pictures = c.store.where("devicePic", "alarmId", alarmId);
            if (pictures.isEmpty()) {
                throw new Fail(Call.FAILED, "图片不存在");
            }
            for (Map<String, Object> picture : pictures) {
                dealerDevice(c, String.valueOf(picture.get("simNo")));
                c.store.remove("devicePic", picture);
            }
            return "删除成功";
        });
    }

    // ---- the recorder's own Wi-Fi server ----

    private static Map<String, Object> wifiRecorder(Call c) {
        Map<String, Object> recorder = c.store.find("wifiRecorder", "imei", c.need("imei"));
        if (recorder == null) {
            throw new Fail(Call.FAILED, "设备不存在");
        }
        return recorder;
    }

    private static Object switchCamera(Call c) {
        Map<String, Object> recorder = wifiRecorder(c);
        String index = c.need("cameraindex");
        Object indexes = recorder.get("cameraindexs");
        if (indexes instanceof List && ((List<?>) indexes).stream().noneMatch(i -> Store.same(i, index))) {
            throw new Fail(Call.FAILED, "摄像头不存在");
        }
        recorder.put("_camera", index);
        return "ok";
    }

    /**
     * The card's files of the channel, paged; lockType 2 lists locked and unlocked files alike.
     */
    private static Object localFiles(Call c) {
        String imei = Store.text(wifiRecorder(c).get("imei"));
        String channel = c.need("channel");
        String lockType = c.str("lockType");
        List<Map<String, Object>> files = c.store.where("recorderLocalFile", row -> Store.same(row.get("imei"), imei)
                && Store.same(row.get("channel"), channel) && ("2".equals(lockType) || lockType == null || Store.same(row.get("lockType"), lockType)));
        files.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("beginTime"))).reversed());
        Map<String, Object> page = BackendServer.page(files, c.num("pageNum", 1), c.num("pageSize", 15));
        return map("total", page.get("total"), "indexs", page.get("list"));
    }

    private static Object deleteLocalFile(Call c) {
        String imei = Store.text(wifiRecorder(c).get("imei"));
        String path = c.need("localFilePath");
        List<Map<String, Object>> files = c.store.where("recorderLocalFile", row -> Store.same(row.get("imei"), imei) && path.equals(row.get("localFilePath")));
        if (files.isEmpty()) {
            throw new Fail(Call.FAILED, "文件不存在");
        }
        c.store.remove("recorderLocalFile", files.get(0));
        return "ok";
    }
}
