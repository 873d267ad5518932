// Stand-in for the app's backend: trip cards and scenic spots. Tables:
// "tripCardType" (TripCardType rows: price, preMonth = months of service), "tripSpot" (TripSpot
// rows; "cardTypeIds" = the card types it takes, "top" = hot), "tripCardOrder" (status 1 unpaid,
// 2 paid, 3 cancelled; "_customerId"), "tripCard" (cards of an order, "_orderId"; status 0 not
// active, 1 active), "tripTicket" (bookings; status 1 booking, 5 cancelled), "h5Page" (name
// "tripDiscount", url: the partner's page). Payment is not
// rebuilt: an order stays unpaid until a test sets its status to 2.
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.backend.Call.Fail;

class TripRoutes {
    static void register(BackendServer server) {
        server.route("trip/selectTripCardTypeList", c -> c.store.rows("tripCardType"));
        server.route("trip/selectTripSpotDtoList", TripRoutes::spots);
        server.route("trip/selectTopTripSpotDtoList", c -> c.store.where("tripSpot", row -> Boolean.TRUE.equals(row.get("top"))));
        server.route("trip/selectTopTripSpotVo", c -> spot(c, c.num("id")));
        server.route("trip/placeOrder", TripRoutes::placeOrder);
        server.route("trip/payTripCard", c -> {
            Map<String, Object> order = order(c, c.num("id"));
            if (!Store.same(order.get("status"), 1)) {
                throw new Fail(Call.FAILED, "订单不能支付");
            }
            // the app reads the answer's data as the pay message itself
            return payMessage(c, order);
        });
        server.route("trip/channelTripCardOrder", c -> {
            Map<String, Object> order = order(c, c.num("id"));
            if (!Store.same(order.get("status"), 1)) {
                throw new Fail(Call.FAILED, "订单不能取消");
            }
            order.put("status", 3);
            return "取消成功";
        });
        server.route("trip/selectTripCardOrderList", c -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : CarLifeRoutes.statusIs(c.mine("tripCardOrder", "_customerId"), "status", c.str("status"))) {
                orders.add(orderShown(c, order));
            }
            return BackendServer.page(orders, c.num("pageNo", 1), c.num("pageSize", 10)).get("list");
        });
        server.route("trip/selectTripCardDtoList", c -> BackendServer.page(cards(c, null), c.num("pageNo", 1), c.num("pageSize", 10)).get("list"));
        server.route("trip/activeTripCard", TripRoutes::activate);
        server.route("trip/selectSpotCanUseCard", c -> cards(c, spot(c, c.num("spotId"))));
        server.route("trip/appointTripTicket", TripRoutes::appoint);
        server.route("trip/selectTripTicketDtoList", c -> pageResponse(CarLifeRoutes.statusIs(c.mine("tripTicket", "_customerId"), "status", c.str("status")),
                c.num("pageNo", 1), c.num("pageSize", 10)));
        server.route("trip/cancelAppointTicket", c -> {
            for (String id : c.need("ticketIds").split(",")) {
                Map<String, Object> ticket = c.store.find("tripTicket", "id", id.trim());
                if (ticket == null || !Store.same(ticket.get("_customerId"), c.customer().get("id")) || !Store.same(ticket.get("status"), 1)) {
                    throw new Fail(Call.FAILED, "预约不能取消");
                }
                ticket.put("status", 5);
            }
            return "取消成功";
        });
        server.route("tripDiscount/getH5Url", c -> {
            Map<String, Object> customer = c.customer();
            Map<String, Object> page = c.store.find("h5Page", "name", "tripDiscount");
            if (page == null) {
                throw new Fail(Call.FAILED, "暂未开放");
            }
            return page.get("url") + "?phone=" + customer.get("phone") + "&nickName=" + c.str("nickName");
        });
    }

    /**
     * The PageResponse form: the rows in "data", with pageNum and total beside them.
     */
    private static Object pageResponse(List<Map<String, Object>> rows, int pageNo, int pageSize) {
        Map<String, Object> page = BackendServer.page(rows, pageNo, pageSize);
        return new BackendServer.Raw(map("code", 0, "msg", "成功", "data", BackendServer.shown(page.get("list")),
                "pageNum", page.get("pageNum"), "total", page.get("total")));
    }

    private static Object spots(Call c) {
        String type = c.str("cardTypeId");
        String name = c.str("name");
        List<Map<String, Object>> found = c.store.where("tripSpot", row -> (name == null || String.valueOf(row.get("name")).contains(name))
                && (type == null || takes(row, type)));
        return pageResponse(found, c.num("pageNo", 1), c.num("pageSize", 10));
    }

    private static boolean takes(Map<String, Object> spot, Object cardTypeId) {
        Object types = spot.get("cardTypeIds");
        return types instanceof List && ((List<?>) types).stream().anyMatch(t -> Store.same(t, cardTypeId));
    }

    private static Map<String, Object> spot(Call c, Object id) {
        Map<String, Object> spot = c.store.find("tripSpot", "id", id);
        if (spot == null) {
            throw new Fail(Call.FAILED, "景区不存在");
        }
        return spot;
    }

    private static Map<String, Object> order(Call c, Object id) {
        Map<String, Object> order = c.store.find("tripCardOrder", "id", id);
        if (order == null || !Store.same(order.get("_customerId"), c.customer().get("id"))) {
            throw new Fail(Call.FAILED, "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> orderShown(Call c, Map<String, Object> order) {
        Map<String, Object> shown = new LinkedHashMap<>(order);
        shown.put("hasPay", Store.same(order.get("status"), 2));
        shown.put("tripCardDtoList", c.store.where("tripCard", "_orderId", order.get("id")));
        return shown;
    }

    /**
     * An unpaid order of one card of the type, with what the payment app needs to pay it.
     */
    private static Object placeOrder(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> type = c.store.find("tripCardType", "id", c.num("typeIds"));
        if (type == null) {
            throw new Fail(Call.FAILED, "卡类型不存在");
        }
        Map<String, Object> order = c.store.insert("tripCardOrder", map("status", 1, "totalFee", Store.text(type.get("price")),
                "createTime", CarLifeRoutes.now(), "_customerId", customer.get("id"), "_payType", c.num("payType", 2)));
        c.store.insert("tripCard", map("cardNo", String.format("TC%08d", (Long) order.get("id")), "typeName", type.get("name"),
                "background", type.get("background"), "status", 0, "_orderId", order.get("id"), "_typeId", type.get("id")));
        return map("payMsg", payMessage(c, order), "order", orderShown(c, order));
    }

    /**
     * WeChat (payType 1): the PayReq fields; else the Alipay order string.
     */
    private static Object payMessage(Call c, Map<String, Object> order) {
        String orderNo = "T" + order.get("id");
        if (c.num("payType", 2) == 1) {
            // Unlike a real WeChat Pay request, where sign is a signature computed over these
            // fields with the merchant key, here sign is just the order number and partnerid is a
            // fixed text.
            return map("appid", c.str("appId"), "partnerid", "standin", "prepayid", "wx" + orderNo, "packageName", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", orderNo);
        }
        // A real Alipay app order string also carries sign and sign_type parameters. This one
        // stops at the amount.
        return "app_id=" + c.str("appId") + "&out_trade_no=" + orderNo + "&total_amount=" + order.get("totalFee");
    }

    /**
     * The customer's cards of paid orders; for a spot, whether each can be used there.
     */
    private static List<Map<String, Object>> cards(Call c, Map<String, Object> spot) {
        Map<String, Object> customer = c.customer();
        String today = HomeRoutes.today();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> card : c.store.rows("tripCard")) {
            Map<String, Object> order = c.store.find("tripCardOrder", "id", card.get("_orderId"));
            if (order == null || !Store.same(order.get("_customerId"), customer.get("id")) || !Store.same(order.get("status"), 2)) {
                continue;
            }
            Map<String, Object> shown = new LinkedHashMap<>(card);
            String why = !Store.same(card.get("status"), 1) ? "卡未激活"
                    : String.valueOf(card.get("serviceEndTime")).compareTo(today) < 0 ? "卡已过期"
                    : spot != null && !takes(spot, card.get("_typeId")) ? "该卡不适用于此景区" : null;
            shown.put("canUse", why == null);
            shown.put("cannotUseMsg", why);
            found.add(shown);
        }
        return found;
    }

    private static Object activate(Call c) {
        Map<String, Object> card = null;
        for (Map<String, Object> own : cards(c, null)) {
            if (Store.same(own.get("id"), c.num("id"))) {
                card = c.store.find("tripCard", "id", own.get("id"));
            }
        }
        if (card == null || !Store.same(card.get("cardNo"), c.need("cardNo")) || Store.same(card.get("status"), 1)) {
            throw new Fail(Call.FAILED, "卡号错误或已激活");
        }
        Map<String, Object> type = c.store.find("tripCardType", "id", card.get("_typeId"));
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, Integer.parseInt(Store.text(type == null ? 12 : type.getOrDefault("preMonth", 12))));
        card.put("name", c.need("name"));
        card.put("idcard", c.need("idcard"));
        card.put("status", 1);
        card.put("serviceEndTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
        return card;
    }

    /**
     * Books the spot on the day for each card named, when every one can be used there.
     */
    private static Object appoint(Call c) {
        Map<String, Object> spot = spot(c, c.num("spotId"));
        List<Map<String, Object>> usable = cards(c, spot);
        String day = c.need("appointTime");
        List<String> ids = List.of(c.need("cardIds").split(","));
        for (String id : ids) {
            Map<String, Object> card = usable.stream().filter(row -> Store.same(row.get("id"), id.trim())).findFirst().orElse(null);
            if (card == null || !Boolean.TRUE.equals(card.get("canUse"))) {
                throw new Fail(Call.FAILED, card == null ? "卡不存在" : String.valueOf(card.get("cannotUseMsg")));
            }
        }
        for (String id : ids) {
            c.store.insert("tripTicket", map("spotName", spot.get("name"), "spotId", spot.get("id"), "appointTime", day, "status", 1,
                    "cardId", id.trim(), "remark", c.str("remark"), "_customerId", c.customer().get("id")));
        }
        return "预约成功";
    }
}
