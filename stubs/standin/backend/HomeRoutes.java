// Stand-in for the app's backend: home tab, articles, member functions, sign-in, lottery and the
// alarm/message centre, plus the shop-mall host's token and lists.
// Tables: "shop" (CarShop; a car's shop is Car.fsSId), "carTip" (articles; shopId null = all
// shops), "memberFunction", "memberPackage" (MemberProject rows of a car, in force until
// stopTime), "benefit" (carId, code, totalCanUseTimes, or unlimited), "signSetting", "sign",
// "lotteryTime", "alarm" (Alarm rows, "_productId"), "mallRecommend", "mallSafeguard",
// "mallOrder" (customerId, status 0 unpaid / 1 to send / 2 to receive).
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import standin.backend.Call.Fail;

class HomeRoutes {
    static void register(BackendServer server) {
        server.route("fourS/selectFourS", c -> {
            Map<String, Object> shop = shopOf(c, c.car());
            // CarShop names its id foursId
            if (shop == null) {
                return null;
            }
            Map<String, Object> shown = new LinkedHashMap<>(shop);
            shown.put("foursId", shop.get("id"));
            return shown;
        });
        server.route("carTip/carTipPushList", c -> BackendServer.page(articles(c), c.num("page", 1), c.num("size", 10)));
        server.route("carTip/getContentApp", HomeRoutes::article);
        server.route("member/project/list", c -> BackendServer.page(functions(c), 1, Integer.MAX_VALUE));
        server.route("member/project/getGroupFunProjects", HomeRoutes::functionGroups);
        server.route("member/project/getCustomerBenefitByCode", HomeRoutes::benefit);
        server.route("member/project/getMyPackage", HomeRoutes::packages);
        server.route("customerSign/getSignInfo", HomeRoutes::signInfo);
        server.route("customerSign/handleSign", HomeRoutes::sign);
        server.route("lottery/heartBeat", HomeRoutes::lotteryHeartBeat);
        server.route("lottery/onlineLotteryTime", c -> {
            c.customer();
            return map("onlineLotteryTimeVOS", c.store.where("lotteryTime", "shopId", c.num("shopId")));
        });
        server.route("deviceHandle/getAlarmsCount", c -> {
            Object productId = c.device(c.num("productId")).get("id");
            return (long) c.store.where("alarm", row -> Store.same(row.get("_productId"), productId) && !Boolean.TRUE.equals(row.get("hasRead"))).size();
        });
        server.route("deviceHandle/selectHaveAlarmRecordsMonths", HomeRoutes::alarmMonths);
        server.route("deviceHandle/selectNewAlarmList", HomeRoutes::alarms);
        server.route("sso/convertToken", HomeRoutes::mallToken);
        server.route("product/getRecommendOrNewList", c -> mallPage(c, "mallRecommend"));
        server.route("product/getCarSafeguardProductList", c -> mallPage(c, "mallSafeguard"));
        server.route("order/getOrderCount", HomeRoutes::mallOrderCount);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * The car's 4S shop (Car.fsSId), or null when it has none.
     */
    static Map<String, Object> shopOf(Call c, Map<String, Object> car) {
        return car == null ? null : c.store.find("shop", "id", car.get("fsSId"));
    }

    /**
     * Articles for everyone and for the customer's shop, newest first.
     */
    private static List<Map<String, Object>> articles(Call c) {
        Map<String, Object> shop = shopOf(c, c.car());
        List<Map<String, Object>> found = c.store.where("carTip", row -> row.get("shopId") == null
                || (shop != null && Store.same(row.get("shopId"), shop.get("id"))));
        found.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("createDate"))).reversed());
        return found;
    }

    /**
     * The article's page address; each read counts one view (pv).
     */
    private static Object article(Call c) {
        Map<String, Object> tip = c.store.find("carTip", "id", c.num("tipId"));
        if (tip == null || !articles(c).contains(tip)) {
            throw new Fail(Call.FAILED, "文章不存在");
        }
        tip.put("pv", Integer.parseInt(Store.text(tip.getOrDefault("pv", 0))) + 1);
        return map("id", tip.get("id"), "title", tip.get("title"), "showUrl", tip.get("showUrl"));
    }

    /**
     * Whether the car has a member package in force today.
     */
    static boolean isMember(Call c, Map<String, Object> car) {
        return !packagesInForce(c, car).isEmpty();
    }

    private static List<Map<String, Object>> packagesInForce(Call c, Map<String, Object> car) {
        String today = today();
        return c.store.where("memberPackage", row -> Store.same(row.get("carId"), car.get("id"))
                && (row.get("stopTime") == null || String.valueOf(row.get("stopTime")).compareTo(today) >= 0));
    }

    /**
     * The functions that are on, by indexSort; canLook is false for "_memberOnly" functions when
     * the car has no member package in force.
     */
    private static List<Map<String, Object>> functions(Call c) {
        boolean member = isMember(c, c.car(c.num("carId")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : c.store.where("memberFunction", row -> !Boolean.FALSE.equals(row.get("enable")))) {
            Map<String, Object> shown = new LinkedHashMap<>(row);
            shown.put("canLook", member || !Boolean.TRUE.equals(row.get("_memberOnly")));
            found.add(shown);
        }
        found.sort(Comparator.comparing(row -> Integer.parseInt(Store.text(row.getOrDefault("indexSort", 0)))));
        return found;
    }

    /**
     * The same functions grouped by funPageName, groups and members ordered by funPageSort.
     */
    private static Object functionGroups(Call c) {
        List<Map<String, Object>> all = functions(c);
        all.sort(Comparator.comparing(row -> Integer.parseInt(Store.text(row.getOrDefault("funPageSort", 0)))));
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Map<String, Object> row : all) {
            groups.computeIfAbsent(String.valueOf(row.get("funPageName")), k -> new ArrayList<>()).add(row);
        }
        return groups;
    }

    /**
     * Status 2 = unlimited, 1 = counted uses left in totalCanUseTimes, 0 = no such benefit.
     */
    private static Object benefit(Call c) {
        return benefitOf(c, c.car(c.num("carId")), c.need("code"));
    }

    static Map<String, Object> benefitOf(Call c, Map<String, Object> car, String code) {
        Map<String, Object> row = c.store.where("benefit", b -> Store.same(b.get("carId"), car.get("id")) && code.equals(b.get("code")))
                .stream().findFirst().orElse(null);
        if (row == null || !isMember(c, car)) {
            return map("status", 0, "totalCanUseTimes", 0);
        }
        if (Boolean.TRUE.equals(row.get("unlimited"))) {
            return map("status", 2, "totalCanUseTimes", 0);
        }
        return map("status", 1, "totalCanUseTimes", row.getOrDefault("totalCanUseTimes", 0));
    }

    /**
     * Uses one of the car's benefits of that code; code 99 (no benefit) when none is left.
     */
    static void useBenefit(Call c, Map<String, Object> car, String code) {
        Map<String, Object> benefit = benefitOf(c, car, code);
        int status = (Integer) benefit.get("status");
        int left = Integer.parseInt(Store.text(benefit.get("totalCanUseTimes")));
        if (status == 0 || (status == 1 && left <= 0)) {
            throw new Fail(99, "暂无该权益");
        }
        if (status == 1) {
            for (Map<String, Object> row : c.store.where("benefit", b -> Store.same(b.get("carId"), car.get("id")) && code.equals(b.get("code")))) {
                row.put("totalCanUseTimes", left - 1);
            }
        }
    }

    private static Object packages(Call c) {
        Map<String, Object> car = c.car(c.num("carId"));
        List<Map<String, Object>> inForce = packagesInForce(c, car);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : c.store.where("memberPackage", "carId", car.get("id"))) {
            Map<String, Object> shown = new LinkedHashMap<>(row);
            shown.put("canLook", inForce.contains(row));
            found.add(shown);
        }
        return found;
    }

    // ---- daily sign-in ----

    private static List<String> signDays(Call c, Map<String, Object> customer) {
        List<String> days = new ArrayList<>();
        for (Map<String, Object> row : c.store.where("sign", "customerId", customer.get("id"))) {
            days.add((String) row.get("date"));
        }
        return days;
    }

    /**
     * Days signed in a row, up to today (or yesterday when today is not signed yet).
     */
    private static int continueDays(List<String> days) {
        TreeSet<String> set = new TreeSet<>(days);
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        if (!set.contains(format.format(day.getTime()))) {
            day.add(Calendar.DATE, -1);
        }
        int count = 0;
        while (set.contains(format.format(day.getTime()))) {
            count++;
            day.add(Calendar.DATE, -1);
        }
        return count;
    }

    private static Object signInfo(Call c) {
        Map<String, Object> customer = c.customer();
        List<String> days = signDays(c, customer);
        Map<String, Object> info = map("continueSignDay", continueDays(days), "isTodaySign", days.contains(today()),
                "signNum", continueDays(days), "totalSignDay", days.size(), "integral", customer.getOrDefault("integral", 0));
        info.put("monthExpireIntegral", Store.text(customer.getOrDefault("monthExpireIntegral", 0)));
        // with none stored, daily sign-in is off (the app reads the setting unconditionally)
        info.put("signIntegralSetting", c.store.rows("signSetting").isEmpty() ? map("dailySign", 0) : c.store.rows("signSetting").get(0));
        return info;
    }

    /**
     * Signs today in and gives the setting's daily points, times rewardMultiple on each
     * continueSignDay-th day in a row; answers the points given.
     */
    private static Object sign(Call c) {
        Map<String, Object> customer = c.customer();
        List<String> days = signDays(c, customer);
        if (days.contains(today())) {
            throw new Fail(Call.FAILED, "今天已签到");
        }
        c.store.insert("sign", map("customerId", customer.get("id"), "date", today(), "carId", c.str("carId")));
        int points = 0;
        if (!c.store.rows("signSetting").isEmpty()) {
            Map<String, Object> setting = c.store.rows("signSetting").get(0);
            points = Integer.parseInt(Store.text(setting.getOrDefault("dailySign", 0)));
            int every = Integer.parseInt(Store.text(setting.getOrDefault("continueSignDay", 0)));
            if (every > 0 && continueDays(signDays(c, customer)) % every == 0) {
                points *= Integer.parseInt(Store.text(setting.getOrDefault("rewardMultiple", 1)));
            }
        }
        addPoints(customer, points);
        return points;
    }

    static void addPoints(Map<String, Object> customer, int points) {
        customer.put("integral", Integer.parseInt(Store.text(customer.getOrDefault("integral", 0))) + points);
        if (points > 0) {
            customer.put("totalIntegral", Integer.parseInt(Store.text(customer.getOrDefault("totalIntegral", 0))) + points);
        }
    }

    // ---- lottery ----

    /**
     * Records that the customer is online at the shop; answers how many customers were online
     * there in the last two minutes.
     */
    private static Object lotteryHeartBeat(Call c) {
        Map<String, Object> customer = c.customer();
        long shopId = c.num("shopId");
        long now = System.currentTimeMillis();
        c.store.rows("lotteryOnline").removeAll(c.store.where("lotteryOnline", "customerId", customer.get("id")));
        c.store.insert("lotteryOnline", map("customerId", customer.get("id"), "shopId", shopId, "time", now));
        return String.valueOf(c.store.where("lotteryOnline", row -> Store.same(row.get("shopId"), shopId)
                && now - (Long) row.get("time") < 120_000).size());
    }

    // ---- alarms ----

    private static List<Map<String, Object>> alarmsOf(Call c) {
        Map<String, Object> device = c.device(c.num("productId"));
        List<Map<String, Object>> found = c.store.where("alarm", "_productId", device.get("id"));
        found.sort(Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("alarmTime"))).reversed());
        return found;
    }

    /**
     * The months ("1".."12") of the year that have alarms.
     */
    private static Object alarmMonths(Call c) {
        String year = c.need("selectYear");
        TreeSet<Integer> months = new TreeSet<>();
        for (Map<String, Object> row : alarmsOf(c)) {
            String time = String.valueOf(row.get("alarmTime"));
            if (time.startsWith(year + "-")) {
                months.add(Integer.parseInt(time.substring(5, 7)));
            }
        }
        List<String> names = new ArrayList<>();
        for (Integer month : months) {
            names.add(String.valueOf(month));
        }
        return names;
    }

    /**
     * The alarms between startTime and endTime ("yyyy-MM-dd HH:mm:ss"), newest first, paged.
     */
    private static Object alarms(Call c) {
        String start = c.need("startTime");
        String end = c.need("endTime");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : alarmsOf(c)) {
            String time = String.valueOf(row.get("alarmTime"));
            if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                found.add(row);
            }
        }
        return BackendServer.page(found, c.num("pageNo", 1), c.num("pageSize", 10));
    }

    // ---- shop-mall host ----

    /**
     * Trades the app token (header swzappToken) for a mall token, sent back as "Authorization".
     */
    private static Object mallToken(Call c) {
        String token = c.header("swzappToken");
        Map<String, Object> customer = c.customerOrNull(token);
        if (customer == null) {
            throw new Fail(Call.SESSION_EXPIRED, "登录已过期,请重新登录");
        }
        String mallToken = UUID.randomUUID().toString().replace("-", "");
        c.store.insert("mallSession", map("token", mallToken, "customerId", customer.get("id")));
        return map("tokenHead", "Bearer ", "token", mallToken);
    }

    private static Map<String, Object> mallCustomer(Call c) {
        String auth = c.header("Authorization");
        Map<String, Object> session = auth == null ? null : c.store.find("mallSession", "token", auth.replaceFirst("^Bearer ", ""));
        if (session == null) {
            throw new Fail(401, "暂未登录或token已经过期");
        }
        return c.store.find("customer", "id", session.get("customerId"));
    }

    private static Object mallPage(Call c, String table) {
        mallCustomer(c);
        return BackendServer.page(c.store.rows(table), c.num("pageNum", 1), c.num("pageSize", 10));
    }

    private static Object mallOrderCount(Call c) {
        Map<String, Object> customer = mallCustomer(c);
        int[] counts = new int[3];
        for (Map<String, Object> order : c.store.where("mallOrder", "customerId", customer.get("id"))) {
            int status = Integer.parseInt(Store.text(order.get("status")));
            if (status >= 0 && status < 3) {
                counts[status]++;
            }
        }
        return map("notPayCount", counts[0], "notSendCount", counts[1], "notReceiveCount", counts[2]);
    }
}
