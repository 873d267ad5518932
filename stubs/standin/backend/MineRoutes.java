// Stand-in for the app's backend: move-car codes, coupons, IM, profile and the Mine tab's other
// endpoints. Tables: "moveCarApply", "moveCarCode" (MoveCarCode rows, carId),
// "coupon" (the customer's Coupon rows: customerId, couponStatus 1 unused / 2 used / 3 expired),
// "limitCoupon" (limited-time coupons anyone may collect once), "imUser" (ImFriendInfo rows with
// tag and shopId), "feedback", "favorite" (customerId, tipId), "memberOrder" (MemberOrder rows
// with mobile), "integralRule" (type, points), "appVersion" (a mini-program's package bytes in
// "_package", served by common/appPackage?id=). The move-car sticker uses the "moveCar" benefit.
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import standin.backend.Call.Fail;

class MineRoutes {
    private static final Random RANDOM = new Random();
    private static final List<String> PROFILE = List.of("name", "nickName", "sex", "age", "birthday", "email", "address", "headImgUrl", "profession");

    static void register(BackendServer server) {
        server.route("move/car/info/sendSmsCode", c -> {
            c.customer();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            c.store.insert("sms", map("phone", c.need("phone"), "type", "moveCar", "code", code));
            return "发送成功";
        });
        server.route("move/car/info/apply", MineRoutes::applyMoveCar);
        server.route("move/car/info/getApplyRecord", c -> c.store.where("moveCarApply", "customerId", c.customer().get("id")));
        server.route("move/car/info/searchByCarId", c -> c.store.where("moveCarCode", "carId", c.car(c.num("carId")).get("id")));
        server.route("coupon/getCouponCount", c -> {
            List<Map<String, Object>> counts = new ArrayList<>();
            for (int status = 1; status <= 3; status++) {
                counts.add(map("couponStatus", status, "number", coupons(c, status).size()));
            }
            return counts;
        });
        server.route("coupon/selectCouponList", c -> BackendServer.page(coupons(c, c.num("couponStatus", 1)), c.num("pageNo", 1), c.num("pageSize", 10)));
        server.route("coupon/getCouponDetail", c -> {
            Map<String, Object> coupon = c.store.find("coupon", "id", c.num("couponId"));
            if (coupon == null || !Store.same(coupon.get("customerId"), c.customer().get("id"))) {
                throw new Fail(Call.FAILED, "优惠券不存在");
            }
            return coupon;
        });
        server.route("coupon/checkCoupon", c -> map("count", coupons(c, 1).size()));
        server.route("coupon/getCollectCouponList", MineRoutes::collectableCoupons);
        server.route("coupon/collectLimitTimeCoupon", MineRoutes::collectCoupon);
        server.route("customer/getRongImToken", c -> {
            // the chat cloud's token for the customer's chat user id, user_<customer id>
            return io.rong.imlib.ImServer.getInstance().issueToken("user_" + c.customer().get("id"));
        });
        server.route("customer/getRongImUserListByTag", c -> {
            c.customer();
            return c.store.where("imUser", "tag", c.need("tag"));
        });
        server.route("customer/getRongImGroup", MineRoutes::imGroup);
        server.route("customer/rongImGroupLeave", c -> {
            c.customer().put("_imGroupLeft", true);
            return "已退出";
        });
        server.route("customer/updateCustomer", MineRoutes::updateCustomer);
        server.route("common/getSts", c -> {
            c.customer();
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            return map("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""), "accessKeySecret", UUID.randomUUID().toString(),
                    "securityToken", UUID.randomUUID().toString(), "expiration", utc.format(new Date(System.currentTimeMillis() + 3600_000)));
        });
        server.route("customer/insertCustomerFeedback", c -> {
            Map<String, Object> car = c.car(c.num("carId"));
            c.store.insert("feedback", map("customerId", c.customer().get("id"), "carId", car.get("id"), "type", c.num("type", 0),
                    "content", c.need("content"), "createTime", CarLifeRoutes.now(), "isDeal", false));
            return "提交成功";
        });
        server.route("customer/selectCustomerFeedbackList", c -> {
            Map<String, Object> car = c.car(c.num("carId"));
            return BackendServer.page(c.store.where("feedback", "carId", car.get("id")), c.num("pageNo", 1), c.num("pageSize", 10)).get("list");
        });
        server.route("carTip/getFavoriteArticles", c -> {
            Map<String, Object> customer = self(c);
            List<Map<String, Object>> tips = new ArrayList<>();
            for (Map<String, Object> favorite : c.store.where("favorite", "customerId", customer.get("id"))) {
                Map<String, Object> tip = c.store.find("carTip", "id", favorite.get("tipId"));
                if (tip != null) {
                    tips.add(tip);
                }
            }
            return tips;
        });
        server.route("carTip/delectFavoriteThisCarTip", c -> {
            Map<String, Object> customer = self(c);
            List<Map<String, Object>> found = c.store.where("favorite", row -> Store.same(row.get("customerId"), customer.get("id"))
                    && Store.same(row.get("tipId"), c.num("tipId")));
            if (found.isEmpty()) {
                throw new Fail(Call.FAILED, "未收藏该文章");
            }
            c.store.rows("favorite").removeAll(found);
            return "删除成功";
        });
        server.route("carTip/getTipInfo", c -> {
            List<Map<String, Object>> tips = c.store.rows("carTip");
            Map<String, Object> tip = tips.isEmpty() ? null : tips.get(tips.size() - 1);
            return tip == null ? null : map("id", tip.get("id"), "title", tip.get("title"), "showUrl", tip.get("showUrl"));
        });
        server.route("fourS/touchDownLoadWithFsShopId", c -> {
            Map<String, Object> shop = HomeRoutes.shopOf(c, c.car());
            return shop == null ? null : shop.get("downloadUrl");
        });
        server.route("chaoDa/order/getProdOrderList", c -> memberOrders(c));
        server.route("chaoDa/order/v2/getProdOrderList", c -> memberOrders(c));
        server.route("chaoDa/order/getNewestMemberOrder", c -> {
            List<Map<String, Object>> orders = memberOrders(c);
            return orders.isEmpty() ? null : orders.get(orders.size() - 1);
        });
        server.route("chaoDa/order/getProductCoupon", c -> {
            Map<String, Object> order = c.store.find("memberOrder", "id", c.num("id"));
            if (order == null || !Store.same(order.get("mobile"), c.customer().get("phone"))) {
                throw new Fail(Call.FAILED, "订单不存在");
            }
            return order;
        });
        server.route("api/recommend/customer/checkShopHasSetup", c -> {
            c.customer();
            Map<String, Object> shop = c.store.find("shop", "id", c.str("shopId"));
            return shop != null && Boolean.TRUE.equals(shop.get("giftSetup"));
        });
        server.route("IntegralBean/addIntegral", MineRoutes::addIntegral);
        server.route("common/appPackage", c -> {
            Map<String, Object> version = c.store.find("appVersion", "id", c.num("id"));
            if (version == null || version.get("_package") == null) {
                throw new Fail(Call.FAILED, "安装包不存在");
            }
            return new BackendServer.Raw(version.get("_package"));
        });
    }

    /**
     * The customer named by the "customerId" field, which must be the logged-in one.
     */
    private static Map<String, Object> self(Call c) {
        Map<String, Object> customer = c.customer();
        if (!Store.same(customer.get("id"), c.num("customerId"))) {
            throw new Fail(Call.FAILED, "无权限");
        }
        return customer;
    }

    private static Object applyMoveCar(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> car = c.car();
        String phone = c.need("phone");
        List<Map<String, Object>> sent = c.store.where("sms", row -> phone.equals(row.get("phone")) && "moveCar".equals(row.get("type")));
        if (sent.isEmpty() || !Store.same(sent.get(sent.size() - 1).get("code"), c.str("code"))) {
            throw new Fail(Call.FAILED, "验证码错误");
        }
        if (car == null || c.store.find("shop", "id", c.num("shopId")) == null) {
            throw new Fail(Call.FAILED, car == null ? "请先添加车辆" : "门店不存在");
        }
        HomeRoutes.useBenefit(c, car, "moveCar");
        c.store.insert("moveCarApply", map("customerId", customer.get("id"), "carId", car.get("id"), "carNum", car.get("carNum"),
                "name", c.need("name"), "phone", phone, "shopId", c.num("shopId"), "createTime", CarLifeRoutes.now()));
        return "申请成功";
    }

    private static List<Map<String, Object>> coupons(Call c, int status) {
        Map<String, Object> customer = c.customer();
        return c.store.where("coupon", row -> Store.same(row.get("customerId"), customer.get("id")) && Store.same(row.get("couponStatus"), status));
    }

    /**
     * The limited-time coupons: status 5 while the customer may still collect one, 0 once done.
     */
    private static Object collectableCoupons(Call c) {
        Map<String, Object> customer = c.customer();
        List<Map<String, Object>> shown = new ArrayList<>();
        for (Map<String, Object> row : c.store.rows("limitCoupon")) {
            Map<String, Object> coupon = new LinkedHashMap<>(row);
            coupon.put("couponStatus", collected(c, customer, row) ? 0 : 5);
            shown.add(coupon);
        }
        return BackendServer.page(shown, 1, Integer.MAX_VALUE);
    }

    private static boolean collected(Call c, Map<String, Object> customer, Map<String, Object> limitCoupon) {
        return c.store.where("coupon", row -> Store.same(row.get("customerId"), customer.get("id"))
                && Store.same(row.get("_fromLimitCoupon"), limitCoupon.get("id"))).size() > 0;
    }

    private static Object collectCoupon(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> limitCoupon = c.store.find("limitCoupon", "id", c.num("couponId"));
        if (limitCoupon == null) {
            throw new Fail(Call.FAILED, "优惠券不存在");
        }
        if (collected(c, customer, limitCoupon)) {
            throw new Fail(Call.FAILED, "已领取");
        }
        Map<String, Object> coupon = new LinkedHashMap<>(limitCoupon);
        coupon.remove("id");
        coupon.put("customerId", customer.get("id"));
        coupon.put("couponStatus", 1);
        coupon.put("createTime", CarLifeRoutes.now());
        coupon.put("_fromLimitCoupon", limitCoupon.get("id"));
        c.store.insert("coupon", coupon);
        return "领取成功";
    }

    /**
     * The group of the customer's shop: its IM users and the customer, unless the customer left.
     */
    private static Object imGroup(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> shop = HomeRoutes.shopOf(c, c.car());
        if (shop == null) {
            throw new Fail(Call.FAILED, "请先绑定4S店");
        }
        List<Map<String, Object>> members = new ArrayList<>(c.store.where("imUser", "shopId", shop.get("id")));
        if (!Boolean.TRUE.equals(customer.get("_imGroupLeft"))) {
            members.add(map("username", "user_" + customer.get("id"), "nickName", customer.get("nickName"), "headPortraitUrl", customer.get("headImgUrl")));
        }
        return map("groupId", "shop_" + shop.get("id"), "groupName", shop.get("companyName"), "memberList", members);
    }

    private static Object updateCustomer(Call c) {
        Map<String, Object> customer = c.customer();
        if (c.str("id") != null && !Store.same(customer.get("id"), c.str("id"))) {
            throw new Fail(Call.FAILED, "无权限");
        }
        for (String field : PROFILE) {
            String value = c.str(field);
            if (value != null) {
                customer.put(field, field.equals("sex") || field.equals("age") ? (Object) Integer.parseInt(value) : value);
            }
        }
        return "修改成功";
    }

    private static List<Map<String, Object>> memberOrders(Call c) {
        Map<String, Object> customer = c.customer();
        if (!Store.same(customer.get("phone"), c.need("mobile"))) {
            throw new Fail(Call.FAILED, "无权限");
        }
        return c.store.where("memberOrder", "mobile", customer.get("phone"));
    }

    /**
     * Points for an action (type) on a thing (linkId), once per thing.
     */
    private static Object addIntegral(Call c) {
        Map<String, Object> customer = c.customer();
        String type = c.need("type");
        Map<String, Object> rule = c.store.find("integralRule", "type", type);
        if (rule == null) {
            throw new Fail(Call.FAILED, "无积分规则");
        }
        String link = c.str("linkId");
        if (!c.store.where("integralLog", row -> Store.same(row.get("customerId"), customer.get("id")) && type.equals(row.get("type"))
                && String.valueOf(link).equals(row.get("linkId"))).isEmpty()) {
            throw new Fail(Call.FAILED, "已获得过积分");
        }
        int points = Integer.parseInt(Store.text(rule.get("points")));
        c.store.insert("integralLog", map("customerId", customer.get("id"), "type", type, "linkId", String.valueOf(link), "points", points));
        HomeRoutes.addPoints(customer, points);
        return points;
    }
}
