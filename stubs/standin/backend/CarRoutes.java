// Stand-in for the app's backend: car map, status, remote control and track endpoints (jobs
// 20-33). Devices live in table "product" (Device bean fields, "_carId" = the car they are fitted
// to) with their live state; commands change that state and the status queries read it back.
package standin.backend;

import java.util.List;
import java.util.Map;

class CarRoutes {
    static void register(BackendServer server) {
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
}
