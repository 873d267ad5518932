// Stand-in for the app's backend: car life and the appointment module's AppointApi.
// Tables: "maintainRecord" (FixRecord rows with carId, mileage and giveCarTime of a service),
// "maintainPrice" (MaintainProject rows, shopId), "manager" (Manager rows, shopId),
// "insurance" (InsurancePolicy rows, customerId/carId, "_image" = the policy picture's bytes),
// "appointConfig" (AppointInfo rows: shopId, date, beginTime, endTime, carPortNumber),
// "appointRecord" (the bookings). A car's next service is due "_maintainMonths" (6) months and
// "_maintainMileage" (5000) km after the last one; its annual inspection on the anniversary of
// driveLicenseDate.
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.backend.Call.Fail;

class CarLifeRoutes {
    static void register(BackendServer server) {
        server.route("maintain/getMaintainReminder", c -> maintainReminder(c, c.car(c.num("carId"))));
        server.route("car/getCarInspectAnnuall", c -> inspection(c.car(c.num("carId"))));
        server.route("accountManager/selectAccountManagerList", c -> {
            Map<String, Object> shop = HomeRoutes.shopOf(c, c.car());
            return shop == null ? List.of() : c.store.where("manager", "shopId", shop.get("id"));
        });
        server.route("accountManager/bindShopAndAmUser", CarLifeRoutes::bindManager);
        server.route("accountManager/selectDistributeUserBindPhone", c -> {
            Map<String, Object> shop = c.store.find("shop", "id", c.num("id"));
            if (shop == null) {
                throw new Fail(Call.FAILED, "门店不存在");
            }
            return map("maintainPhone", shop.getOrDefault("maintainPhone", shop.get("phone")));
        });
        server.route("CarMaintenanceRecord/selectDefaultCarMaintenanceRecords", c -> {
            Map<String, Object> car = c.car();
            return car == null ? List.of() : BackendServer.page(records(c, car), c.num("pageNo", 1), c.num("pageSize", 10)).get("list");
        });
        server.route("maintain/getMaintainPrice", c -> {
            Map<String, Object> shop = HomeRoutes.shopOf(c, c.car(c.num("carId")));
            return c.store.where("maintainPrice", row -> row.get("shopId") == null || (shop != null && Store.same(row.get("shopId"), shop.get("id"))));
        });
        server.route("fourS/touchNotice", c -> {
            Map<String, Object> car = c.car(c.num("carId"));
            c.store.insert("touch", map("customerId", c.customer().get("id"), "carId", car.get("id"), "type", c.need("type"), "adId", c.str("adId")));
            return "ok";
        });
        server.route("fourS/select4SShopList", c -> {
            c.customer();
            return c.store.rows("shop");
        });
        server.route("move/car/info/getShopList", c -> {
            c.customer();
            List<Map<String, Object>> shops = c.store.where("shop", row -> true);
            shops.replaceAll(CarLifeRoutes::shopVo);
            return shops;
        });
        server.route("insurance/selectInsuranceList", CarLifeRoutes::insurances);
        server.route("insurance/sendEmailInsurance", CarLifeRoutes::emailInsurance);
        server.route("insurance/downloadInsurance", c -> {
            Object image = insurance(c).get("_image");
            if (!(image instanceof byte[])) {
                throw new Fail(Call.FAILED, "保单图片不存在");
            }
            return new BackendServer.Raw(image);
        });
        server.route("as/appoint/getAppointInfoByDate", c -> appointConfigs(c, c.car(c.num("carId")), c.need("date")));
        server.route("as/appoint/getAppointCouponInfo", c -> {
            Map<String, Object> car = c.car(c.num("carId"));
            List<Map<String, Object>> unused = statusIs(c.mine("coupon", "customerId"), "couponStatus", "1");
            // the stored coupons name no days: an unused one serves weekends and workdays alike
            return map("carId", car.get("id"), "couponList", unused,
                    "hasWeekendCoupon", !unused.isEmpty(), "hasWorkdayCoupon", !unused.isEmpty());
        });
        server.route("as/appoint/save", CarLifeRoutes::saveAppointment);
        server.route("as/appoint/getAppointRecordByCarId", c -> {
            Map<String, Object> car = c.car(c.num("carId"));
            List<Map<String, Object>> found = c.store.where("appointRecord", "carId", car.get("id"));
            found.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createTime"))).reversed());
            return BackendServer.page(found, c.num("page", 1), c.num("size", 10));
        });
    }

    /** A shop as the app's CarShop bean reads it: its id is "foursId". */
    static Map<String, Object> shopVo(Map<String, Object> shop) {
        Map<String, Object> vo = new LinkedHashMap<>(shop);
        vo.put("foursId", shop.get("id"));
        return vo;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The rows whose field equals the value; all of them when the value is null.
     */
    static List<Map<String, Object>> statusIs(List<Map<String, Object>> rows, String field, String value) {
        rows.removeIf(row -> value != null && !Store.same(row.get(field), value));
        return rows;
    }

    static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException e) {
            throw new Fail(Call.FAILED, "日期格式错误" + text);
        }
    }

    private static List<Map<String, Object>> records(Call c, Map<String, Object> car) {
        List<Map<String, Object>> found = c.store.where("maintainRecord", "carId", car.get("id"));
        found.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("giveCarTime"))).reversed());
        return found;
    }

    /**
     * Last service from the records, next one by the car's intervals, kilometres past due by
     * the device's odometer, and the date the newest policy was bought.
     */
    private static Object maintainReminder(Call c, Map<String, Object> car) {
        Map<String, Object> sign = new LinkedHashMap<>();
        List<Map<String, Object>> records = records(c, car);
        if (!records.isEmpty()) {
            Map<String, Object> last = records.get(0);
            String lastTime = String.valueOf(last.get("giveCarTime")).substring(0, 10);
            double lastMileage = Double.parseDouble(Store.text(last.getOrDefault("mileage", 0)));
            Calendar next = Calendar.getInstance();
            next.setTime(day(lastTime));
            next.add(Calendar.MONTH, Integer.parseInt(Store.text(car.getOrDefault("_maintainMonths", 6))));
            double nextMileage = lastMileage + Double.parseDouble(Store.text(car.getOrDefault("_maintainMileage", 5000)));
            Map<String, Object> device = CarRoutes.defaultDevice(c, car);
            double now = device == null ? 0 : GarageRoutes.mileage(device);
            sign.put("lastMaintainTime", lastTime);
            sign.put("lastMeleage", lastMileage);
            sign.put("nextMaintainTime", new SimpleDateFormat("yyyy-MM-dd").format(next.getTime()));
            sign.put("nextMeleage", nextMileage);
            sign.put("overdueMeleage", Math.max(0, now - nextMileage));
        }
        List<Map<String, Object>> policies = c.store.where("insurance", "carId", car.get("id"));
        policies.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("insureDate"))).reversed());
        sign.put("insuranceBuyDate", policies.isEmpty() ? null : policies.get(0).get("insureDate"));
        return sign;
    }

    /**
     * The next anniversary of the registration date, and the days left until it.
     */
    private static Object inspection(Map<String, Object> car) {
        Object registered = car.get("driveLicenseDate");
        if (registered == null) {
            throw new Fail(Call.FAILED, "车辆未登记注册日期");
        }
        Calendar today = Calendar.getInstance();
        Calendar exam = Calendar.getInstance();
        exam.setTime(day(String.valueOf(registered).substring(0, 10)));
        exam.set(Calendar.YEAR, today.get(Calendar.YEAR));
        Date start = day(HomeRoutes.today());
        if (exam.getTime().before(start)) {
            exam.add(Calendar.YEAR, 1);
        }
        long days = TimeUnit.MILLISECONDS.toDays(exam.getTimeInMillis() - start.getTime());
        return map("examDate", new SimpleDateFormat("yyyy-MM-dd").format(exam.getTime()), "expireDays", String.valueOf(days));
    }

    /**
     * Binds the default car to the manager's shop.
     */
    private static Object bindManager(Call c) {
        Map<String, Object> manager = c.store.find("manager", "id", c.num("sysUserId"));
        Map<String, Object> car = c.car();
        if (manager == null || car == null) {
            throw new Fail(Call.FAILED, manager == null ? "客户经理不存在" : "请先添加车辆");
        }
        car.put("fsSId", manager.get("shopId"));
        car.put("_managerId", manager.get("id"));
        return "绑定成功";
    }

    private static Object insurances(Call c) {
        Map<String, Object> customer = c.customer();
        String carId = c.str("carId");
        String searchType = c.str("searchType");
        List<Map<String, Object>> found = c.store.where("insurance", row -> Store.same(row.get("customerId"), customer.get("id"))
                && (carId == null || Store.same(row.get("carId"), carId)) && (searchType == null || Store.same(row.get("searchType"), searchType)));
        return BackendServer.page(found, c.num("pageNo", 1), c.num("pageSize", 10)).get("list");
    }

    private static Map<String, Object> insurance(Call c) {
        Map<String, Object> policy = c.store.find("insurance", "id", c.num("id"));
        if (policy == null || !Store.same(policy.get("customerId"), c.customer().get("id"))) {
            throw new Fail(Call.FAILED, "保单不存在");
        }
        return policy;
    }

    /**
     * Sends the policy to its targetEmail, else the customer's email; kept in table "email".
     */
    private static Object emailInsurance(Call c) {
        Map<String, Object> policy = insurance(c);
        Object to = policy.get("targetEmail") != null ? policy.get("targetEmail") : c.customer().get("email");
        if (to == null) {
            throw new Fail(Call.FAILED, "请先设置邮箱");
        }
        // This stub sends no mail: it only adds a row to table "email" and answers success, so
        // nothing reaches the address the way an actual email send would.
        c.store.insert("email", map("to", to, "insuranceId", policy.get("id"), "isUbi", c.str("isUbi")));
        return "发送成功";
    }

    // ---- maintenance appointments ----

    /**
     * The shop's slots of that date, with the places still free.
     */
    private static Object appointConfigs(Call c, Map<String, Object> car, String date) {
        Map<String, Object> shop = HomeRoutes.shopOf(c, car);
        if (shop == null) {
            throw new Fail(Call.FAILED, "请先绑定4S店");
        }
        List<Map<String, Object>> slots = c.store.where("appointConfig", row -> Store.same(row.get("shopId"), shop.get("id")) && date.equals(row.get("date")));
        for (Map<String, Object> slot : slots) {
            slot.put("carPortRemained", free(c, slot, date));
            slot.putIfAbsent("configCouponRelationVOS", List.of());
        }
        return slots;
    }

    private static int free(Call c, Map<String, Object> slot, String date) {
        int booked = c.store.where("appointRecord", row -> Store.same(row.get("appointConfigId"), slot.get("id"))
                && String.valueOf(row.get("appointDate")).startsWith(date) && !Store.same(row.get("status"), 2)).size();
        return Integer.parseInt(Store.text(slot.getOrDefault("carPortNumber", 0))) - booked;
    }

    /**
     * Books a free place of a slot of the car's shop, at the service point the app sent
     * (appointShopId; the car's shop when none).
     */
    private static Object saveAppointment(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> body = c.body();
        Map<String, Object> car = c.car(body.get("carId"));
        Map<String, Object> slot = c.store.find("appointConfig", "id", body.get("appointConfigId"));
        Map<String, Object> shop = HomeRoutes.shopOf(c, car);
        String date = body.get("appointDate") == null ? "" : String.valueOf(body.get("appointDate")).substring(0, Math.min(10, String.valueOf(body.get("appointDate")).length()));
        if (slot == null || shop == null || !Store.same(slot.get("shopId"), shop.get("id")) || !date.equals(slot.get("date"))) {
            throw new Fail(Call.FAILED, "预约时段不存在");
        }
        if (free(c, slot, date) <= 0) {
            throw new Fail(Call.FAILED, "该时段已约满");
        }
        Map<String, Object> point = body.get("appointShopId") == null ? shop : c.store.find("shop", "id", body.get("appointShopId"));
        if (point == null) {
            throw new Fail(Call.FAILED, "门店不存在");
        }
        Map<String, Object> record = new LinkedHashMap<>(body);
        record.remove("id");
        record.put("carId", car.get("id"));
        record.put("shopId", shop.get("id"));
        record.put("appointShopId", point.get("id"));
        record.put("shopName", point.get("companyName"));
        record.put("customerName", record.getOrDefault("customerName", customer.get("name")));
        record.put("customerPhone", record.getOrDefault("customerPhone", customer.get("phone")));
        record.put("createTime", now());
        record.put("status", 0);
        record.put("appointConfig", new LinkedHashMap<>(slot));
        return Store.text(c.store.insert("appointRecord", record).get("id"));
    }
}
