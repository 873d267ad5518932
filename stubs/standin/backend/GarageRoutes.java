// Stand-in for the app's backend: car and device management. Tables: "car" (Car
// fields, customerId), "product" (devices; one with no "_carId" is in stock and is bound by its
// equipNum and "_activationCode"; "_mileage" = odometer km), "brand", "carAudi" (brandId),
// "carModel" (brandId, audiId), "alarmSetting" (AlarmSetting rows, carId), "violation"
// (BreakRule rows, carNum).
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Call.Fail;

class GarageRoutes {
    static void register(BackendServer server) {
        server.route("car/selectCarList", c -> {
            Map<String, Object> customer = c.customer();
            String name = c.str("loveCarName");
            List<Map<String, Object>> cars = c.store.where("car", row -> Store.same(row.get("customerId"), customer.get("id"))
                    && (name == null || String.valueOf(row.get("carNum")).contains(name)));
            // each car with the 4S shop it is bound to
            cars.replaceAll(row -> {
                Map<String, Object> car = new LinkedHashMap<>(row);
                Map<String, Object> shop = HomeRoutes.shopOf(c, row);
                car.put("fourSShopVo", shop == null ? null : CarLifeRoutes.shopVo(shop));
                return car;
            });
            return cars;
        });
        server.route("car/setCarDefault", c -> {
            c.customer().put("defaultCar", c.car(c.num("carId")).get("id"));
            return "设置成功";
        });
        server.route("car/insertCar", GarageRoutes::addCar);
        server.route("car/updateCar", GarageRoutes::updateCar);
        server.route("car/unbindCar", GarageRoutes::unbindCar);
        server.route("car/selectCarBrandList", c -> c.store.rows("brand"));
        server.route("car/selectCarAudiList", c -> c.store.where("carAudi", "brandId", c.num("brandId")));
        server.route("car/selectCarModelList", c -> c.store.where("carModel", row -> Store.same(row.get("brandId"), c.num("brandId"))
                && Store.same(row.get("audiId"), c.num("audiId"))));
        server.route("car/selectProductVoList", c -> c.store.where("product", "_carId", c.car(c.num("carId")).get("id")));
        server.route("car/setProductDefault", c -> {
            Map<String, Object> car = c.car(c.num("carId"));
            Map<String, Object> device = c.device(c.num("productId"));
            if (!Store.same(device.get("_carId"), car.get("id"))) {
                throw new Fail(Call.FAILED, "设备不属于该车辆");
            }
            car.put("defaultProductId", device.get("id"));
            return "设置成功";
        });
        server.route("car/bindProduct", GarageRoutes::bindDevice);
        server.route("car/unbindProduct", c -> {
            Map<String, Object> device = c.device(c.num("productId"));
            Map<String, Object> car = c.car(device.get("_carId"));
            device.remove("_carId");
            if (Store.same(car.get("defaultProductId"), device.get("id"))) {
                car.remove("defaultProductId");
            }
            return "解绑成功";
        });
        server.route("car/updateProductVo", c -> {
            c.device(c.num("id")).put("_mileage", c.num("mileageCorrection"));
            return "修改成功";
        });
        server.route("car/getMeleage", c -> {
            c.car(c.num("carId"));
            return map("mileage", (int) mileage(c.device(c.num("productId"))));
        });
        server.route("set/selectAlarmShunt", c -> {
            c.device(c.num("productId"));
            return c.store.where("alarmSetting", "carId", c.car(c.num("carId")).get("id"));
        });
        server.route("set/setAlarmShunt", GarageRoutes::setAlarmShunt);
        server.route("car/querywz", c -> {
            c.customer();
            return c.store.where("violation", "carNum", c.need("carNum"));
        });
    }

    static double mileage(Map<String, Object> device) {
        return Double.parseDouble(Store.text(device.getOrDefault("_mileage", 0)));
    }

    /**
     * Adds a car of the customer from the Car fields sent; the first car becomes the default.
     */
    private static Object addCar(Call c) {
        Map<String, Object> customer = c.customer();
        String frame = c.str("carFrame");
        if (frame != null && !frame.isEmpty() && c.store.find("car", "carFrame", frame) != null) {
            throw new Fail(Call.FAILED, "该车架号已绑定");
        }
        Map<String, Object> car = c.store.insert("car", fields(c, "carNum", "carBrand", "carType", "carColor", "carFrame", "carEngine",
                "brandId", "seriesId", "typeCode", "driveLicenseDate", "icon"));
        car.put("customerId", Store.text(customer.get("id")));
        if (c.store.find("car", "id", customer.get("defaultCar")) == null) {
            customer.put("defaultCar", car.get("id"));
        }
        return "添加成功";
    }

    private static Map<String, Object> fields(Call c, String... names) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String name : names) {
            if (c.str(name) != null) {
                fields.put(name, c.str(name));
            }
        }
        return fields;
    }

    private static Object updateCar(Call c) {
        Map<String, Object> car = c.car(c.num("id"));
        String frame = c.str("carFrame");
        if (frame != null && frame.length() != 17) {
            throw new Fail(Call.FAILED, "车架号应为17位");
        }
        car.putAll(fields(c, "carNum", "carBrand", "carType", "carColor", "carFrame", "carEngine", "brandId", "seriesId", "annualFee",
                "driveLicenseDate", "icon"));
        return "保存成功";
    }

    /**
     * Takes the car off the customer with its devices; the default moves to another car.
     */
    private static Object unbindCar(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> car = c.car(c.num("carId"));
        for (Map<String, Object> device : c.store.where("product", "_carId", car.get("id"))) {
            device.remove("_carId");
        }
        c.store.remove("car", car);
        if (Store.same(customer.get("defaultCar"), car.get("id"))) {
            List<Map<String, Object>> others = c.store.where("car", "customerId", customer.get("id"));
            customer.put("defaultCar", others.isEmpty() ? null : others.get(0).get("id"));
        }
        return "解绑成功";
    }

    /**
     * Fits a device in stock to the car when its activation code matches.
     */
    private static Object bindDevice(Call c) {
        Map<String, Object> car = c.car(c.num("carId"));
        String equipNum = c.need("equipNum");
        Map<String, Object> device = c.store.find("product", "equipNum", equipNum);
        if (device == null) {
            throw new Fail(Call.FAILED, "设备不存在");
        }
        if (device.get("_carId") != null) {
            throw new Fail(Call.FAILED, "设备已被绑定");
        }
        if (device.get("_activationCode") != null && !Store.same(device.get("_activationCode"), c.str("activationCode"))) {
            throw new Fail(Call.FAILED, "激活码错误");
        }
        device.put("_carId", car.get("id"));
        if (car.get("defaultProductId") == null) {
            car.put("defaultProductId", device.get("id"));
        }
        return "绑定成功";
    }

    /**
     * Turns one way ("type": app, message, weixin, ivr, artificial) of one alarm type on or off.
     */
    private static Object setAlarmShunt(Call c) {
        Map<String, Object> car = c.car(c.num("carId"));
        String type = c.need("type");
        if (!List.of("app", "message", "weixin", "ivr", "artificial").contains(type)) {
            throw new Fail(Call.FAILED, "参数错误type");
        }
        String alarmType = c.need("alarmType");
        Map<String, Object> setting = c.store.where("alarmSetting", row -> Store.same(row.get("carId"), car.get("id"))
                && Store.same(row.get("alarmType"), alarmType)).stream().findFirst().orElse(null);
        if (setting == null) {
            setting = c.store.insert("alarmSetting", map("carId", car.get("id"), "alarmType", Integer.parseInt(alarmType)));
        }
        setting.put(type, Boolean.parseBoolean(c.need("value")));
        return "设置成功";
    }
}
