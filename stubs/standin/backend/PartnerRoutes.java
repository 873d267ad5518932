// Stand-in for the partner hosts the app calls for refuelling and shopping:
// the backend's station lists, the CZB fuel gateway (answers code 200), Ejiayou, Taobao-ke and
// Pinduoduo links. Tables: "gasStation" (GasInfo.Result rows with gasId), "cityGasStation"
// (JuHeGasStation rows, cityName), "czbOrder" (CzbOrder.Order rows, phone), "czbInvoice",
// "ejiayouStation" (EjiayouGasStation rows, stationId), "ejiayouOrder" (rows with userPhone),
// "tbkCategory", "tbkGoods" (TbkSearchGoods rows), "tbkNine", "tbkOrder" (TbkOrder rows,
// customerId), "h5Page" (name "ejiayou" / "pdd", url). The fuel discounts use the car's
// "czbOil" / "ejiayou" member benefits.
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.backend.Call.Fail;

class PartnerRoutes {
    static final int CZB_OK = 200;
    /** The tkStatus values of each order tab's type: 1 paid, 2 completed, 3 expired; no type lists all. */
    private static final Map<String, List<String>> TBK_ORDER_STATUSES = Map.of("1", List.of("12"), "2", List.of("14", "3"),
            "3", List.of("13"));

    static void register(BackendServer server) {
        server.route("vehicleOwner/selectGasInfoListWithSign", c -> nearby(c, "gasStation", "gasAddressLatitude", "gasAddressLongitude"));
        server.route("vehicleOwner/selectGasInfoList", c -> nearby(c, "gasStation", "gasAddressLatitude", "gasAddressLongitude"));
        server.route("vehicleOwner/selectChaoDaOilPermission", c -> HomeRoutes.benefitOf(c, c.car(), "czbOil"));
        server.route("vehicleOwner/getCityGasStationList", c -> {
            c.customer();
            return c.store.where("cityGasStation", "cityName", c.need("cityName"));
        });
        server.route("czb/begin/platformLoginSimpleAppV4", c -> {
            Map<String, Object> customer = c.customer();
            String token = UUID.randomUUID().toString().replace("-", "");
            c.store.insert("czbSession", map("token", token, "customerId", customer.get("id")));
            return czb(map("result", token));
        });
        server.route("czb/gas/queryGasInfoListOilNoNew", c -> {
            czbCustomer(c);
            return czb(map("result", c.store.rows("gasStation")));
        });
        server.route("czb/gas/queryPriceByPhone", c -> {
            czbCustomer(c);
            List<String> ids = Arrays.asList(c.need("gasIds").split(","));
            return czb(map("result", c.store.where("gasStation", row -> ids.contains(Store.text(row.get("gasId"))))));
        });
        server.route("czb/orderws/platformOrderInfoV2", c -> czbPage(c, c.store.where("czbOrder", "phone", czbCustomer(c).get("phone"))));
        server.route("czb/invoice/gasQueryListWithPage", c -> {
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> order : c.store.where("czbOrder", "phone", czbCustomer(c).get("phone"))) {
                if (order.get("_invoice") == null) {
                    open.add(map("orderId", order.get("orderId"), "gasName", order.get("gasName"), "oilNo", order.get("oilNo"),
                            "payTime", order.get("orderTime"), "amountPay", Double.parseDouble(Store.text(order.getOrDefault("amountPay", 0)))));
                }
            }
            return czbPage(c, open);
        });
        server.route("czb/invoiceThird/gasInsert", PartnerRoutes::invoice);
        server.route("czb/invoiceThird/queryInvoiceListWithPage", c -> czbPage(c, c.store.where("czbInvoice", "_customerId", czbCustomer(c).get("id"))));
        server.route("czb/invoiceThird/repeatSendEmail", c -> {
            Map<String, Object> invoice = c.store.find("czbInvoice", "serialNo", c.need("serialNo"));
            if (invoice == null || !Store.same(invoice.get("_customerId"), czbCustomer(c).get("id"))) {
                throw new Fail(Call.FAILED, "发票不存在");
            }
            // The email is only stored as a row in the email table and nothing is sent, even
            // though the route answers that sending succeeded.
            c.store.insert("email", map("to", c.need("email"), "invoice", invoice.get("serialNo")));
            return new BackendServer.Raw(BackendServer.envelope(CZB_OK, "发送成功", null));
        });
        server.route("yijiayou/getEjiayouStation", c -> nearby(c, "ejiayouStation", "latitude", "longitude"));
        server.route("yijiayou/getEjiayouStationH5", PartnerRoutes::ejiayouPage);
        server.route("yijiayou/getEjiayouOrders", PartnerRoutes::ejiayouOrders);
        server.route("tbk/getTbkCategory", c -> c.store.rows("tbkCategory"));
        server.route("tbk/search", c -> {
            String words = c.str("keyWords") == null ? "" : c.str("keyWords");
            List<Map<String, Object>> found = c.store.where("tbkGoods", row -> String.valueOf(row.get("title")).contains(words)
                    || String.valueOf(row.get("dtitle")).contains(words));
            return map("list", BackendServer.page(found, c.num("pageNo", 1), c.num("pageSize", 15)).get("list"));
        });
        server.route("tbk/getNineList", c -> map("list", BackendServer.page(c.store.rows("tbkNine"), c.num("pageNo", 1), c.num("pageSize", 15)).get("list")));
        server.route("tbk/searchOrder", c -> {
            List<String> statuses = c.str("type") == null ? null : TBK_ORDER_STATUSES.get(c.str("type"));
            List<Map<String, Object>> mine = c.mine("tbkOrder", "customerId");
            mine.removeIf(row -> statuses != null && !statuses.contains(Store.text(row.get("tkStatus"))));
            return mine;
        });
        server.route("tbk/searchGoodsDetails", c -> goods(c, c.need("goodsId")));
        server.route("tbk/like", c -> {
            Map<String, Object> goods = c.store.find("tbkGoods", "id", c.num("id"));
            if (goods == null) {
                throw new Fail(Call.FAILED, "商品不存在");
            }
            return c.store.where("tbkGoods", row -> row != goods && Store.same(row.get("tbcid"), goods.get("tbcid")));
        });
        server.route("tbk/beSpreader", c -> {
            Map<String, Object> customer = c.customer();
            if (c.need("code").isEmpty()) {
                throw new Fail(Call.FAILED, "授权失败");
            }
            customer.put("_tbOpenId", c.need("openId"));
            return "授权成功";
        });
        server.route("tbk/tbGetPrivilegeLink", c -> {
            Map<String, Object> customer = c.customer();
            if (!Store.same(customer.get("_tbOpenId"), c.need("openId"))) {
                throw new Fail(Call.FAILED, "请先授权淘宝");
            }
            Map<String, Object> goods = goods(c, c.need("goodsId"));
            return map("itemId", goods.get("goodsId"), "itemUrl", goods.get("itemLink"), "couponClickUrl", goods.get("couponLink"),
                    "shortUrl", goods.get("itemLink"));
        });
        server.route("pdd/generateUrl", c -> h5(c, "pdd") + "?phone=" + c.need("phone"));
    }

    /**
     * The rows with their distance in km from (lat, lng), nearest first.
     */
    private static Object nearby(Call c, String table, String latField, String lngField) {
        c.customer();
        double lat = Double.parseDouble(c.need("lat"));
        double lng = Double.parseDouble(c.need("lng"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : c.store.rows(table)) {
            Map<String, Object> shown = new LinkedHashMap<>(row);
            shown.put("distance", distanceKm(lat, lng, Double.parseDouble(Store.text(row.get(latField))), Double.parseDouble(Store.text(row.get(lngField)))));
            found.add(shown);
        }
        found.sort(Comparator.comparing(row -> (Double) row.get("distance")));
        return found;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    private static Object czb(Map<String, Object> fields) {
        Map<String, Object> body = map("code", CZB_OK, "message", "成功");
        body.putAll(fields);
        return new BackendServer.Raw(BackendServer.shown(body));
    }

    private static Object czbPage(Call c, List<Map<String, Object>> rows) {
        Map<String, Object> page = BackendServer.page(rows, c.num("pageIndex", 1), c.num("pageSize", 10));
        return czb(map("totalRow", page.get("total"), "result", page.get("list")));
    }

    private static Map<String, Object> czbCustomer(Call c) {
        Map<String, Object> session = c.store.find("czbSession", "token", c.header("czbToken"));
        if (session == null) {
            throw new Fail(Call.SESSION_EXPIRED, "团油登录已失效");
        }
        return c.store.find("customer", "id", session.get("customerId"));
    }

    /**
     * Invoices the customer's orders named in "orders" (ids joined by ","), none invoiced yet.
     */
    private static Object invoice(Call c) {
        Map<String, Object> customer = czbCustomer(c);
        double total = 0;
        List<Map<String, Object>> orders = new ArrayList<>();
        for (String id : c.need("orders").split(",")) {
            Map<String, Object> order = c.store.where("czbOrder", row -> Store.same(row.get("orderId"), id.trim())
                    && Store.same(row.get("phone"), customer.get("phone"))).stream().findFirst().orElse(null);
            if (order == null || order.get("_invoice") != null) {
                throw new Fail(Call.FAILED, "订单不可开票" + id);
            }
            total += Double.parseDouble(Store.text(order.getOrDefault("amountPay", 0)));
            orders.add(order);
        }
        Map<String, Object> invoice = c.store.insert("czbInvoice", map("createTime", CarLifeRoutes.now(), "invoiceTotalPriceTax", String.format("%.2f", total),
                "invoiceStatus", 1, "_customerId", customer.get("id"), "buyerName", c.str("buyerName"), "buyerEmail", c.str("buyerEmail")));
        invoice.put("serialNo", "INV" + invoice.get("id"));
        for (Map<String, Object> order : orders) {
            order.put("_invoice", invoice.get("serialNo"));
        }
        return new BackendServer.Raw(BackendServer.envelope(CZB_OK, "开票成功", null));
    }

    private static String h5(Call c, String name) {
        Map<String, Object> page = c.store.find("h5Page", "name", name);
        if (page == null) {
            throw new Fail(Call.FAILED, "暂未开放");
        }
        return String.valueOf(page.get("url"));
    }

    private static Object ejiayouPage(Call c) {
        Map<String, Object> car = c.car();
        if (car == null) {
            throw new Fail(Call.FAILED, "请先添加车辆");
        }
        Map<String, Object> station = c.store.find("ejiayouStation", "stationId", c.num("stationId"));
        if (station == null) {
            throw new Fail(Call.FAILED, "油站不存在");
        }
        Map<String, Object> benefit = HomeRoutes.benefitOf(c, car, "ejiayou");
        if (Store.same(benefit.get("status"), 0)) {
            throw new Fail(99, "暂无该权益");
        }
        return h5(c, "ejiayou") + "?stationId=" + station.get("stationId") + "&phone=" + c.need("phone") + "&lat=" + c.need("lat") + "&lng=" + c.need("lng");
    }

    private static Object ejiayouOrders(Call c) {
        Map<String, Object> customer = c.customer();
        if (!Store.same(customer.get("phone"), c.need("userPhone"))) {
            throw new Fail(Call.FAILED, "无权限");
        }
        List<Map<String, Object>> orders = c.store.where("ejiayouOrder", "userPhone", customer.get("phone"));
        int size = 10;
        double paid = 0;
        for (Map<String, Object> order : orders) {
            paid += Double.parseDouble(Store.text(order.getOrDefault("paySum", 0)));
        }
        Map<String, Object> page = BackendServer.page(orders, c.num("page", 1), size);
        return map("orderList", page.get("list"), "currentPageNum", page.get("pageNum"), "allPageNum", (orders.size() + size - 1) / size,
                "orderQuantity", orders.size(), "allPaySum", String.format("%.2f", paid));
    }

    private static Map<String, Object> goods(Call c, String goodsId) {
        Map<String, Object> goods = c.store.find("tbkGoods", "goodsId", goodsId);
        if (goods == null) {
            throw new Fail(Call.FAILED, "商品不存在");
        }
        return goods;
    }
}
