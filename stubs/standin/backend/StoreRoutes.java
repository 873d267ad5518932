// Stand-in for the app's backend: the points store, cart, addresses and store orders.
// Tables: "storeProduct" (Product rows: costIntegral points, restStock), "storeCart",
// "customerAddress", "storeOrder" (Order rows; status 1 = paid, to ship), "cashier" (shop staff
// taking points offline). Orders are paid in points: the customer's "integral".
package standin.backend;

import static standin.backend.AccountRoutes.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.backend.Call.Fail;

class StoreRoutes {
    static void register(BackendServer server) {
        server.route("storeProduct/getStoreProducts", c -> BackendServer.page(c.store.rows("storeProduct"), c.num("pageNo", 1), c.num("pageSize", 10)));
        server.route("storeProduct/detail", c -> product(c, c.num("id")));
        server.route("storeProduct/addToStoreCart", StoreRoutes::addToCart);
        server.route("storeCart/showMyStoreCart", c -> BackendServer.page(c.store.where("storeCart", "customerId", c.customer().get("id")),
                c.num("pageNo", 1), c.num("pageSize", 10)));
        server.route("storeCart/delete", c -> {
            c.store.remove("storeCart", own(c, "storeCart", c.num("cartId")));
            return "删除成功";
        });
        server.route("customerAddress/list", c -> BackendServer.page(c.store.where("customerAddress", "customerId", c.customer().get("id")),
                c.num("pageNo", 1), c.num("pageSize", 10)));
        server.route("customerAddress/getMyDefaultAddress", c -> c.mine("customerAddress", "customerId").stream()
                .filter(row -> Boolean.TRUE.equals(row.get("defaultAddress"))).findFirst().orElse(null));
        server.route("customerAddress/addNewAddress", c -> {
            Map<String, Object> address = new LinkedHashMap<>(c.body());
            address.remove("id");
            address.put("customerId", c.customer().get("id"));
            saveAddress(c, c.store.insert("customerAddress", address));
            return "添加成功";
        });
        server.route("customerAddress/updateAddress", c -> {
            Map<String, Object> address = own(c, "customerAddress", c.body().get("id"));
            address.putAll(c.body());
            address.put("id", Long.parseLong(Store.text(c.body().get("id"))));
            saveAddress(c, address);
            return "修改成功";
        });
        server.route("customerAddress/deleteAddress", c -> {
            c.store.remove("customerAddress", own(c, "customerAddress", c.num("addressId")));
            return "删除成功";
        });
        server.route("api/store/order/createOrder", StoreRoutes::createOrder);
        server.route("api/store/order/search", c -> CarLifeRoutes.statusIs(c.mine("storeOrder", "customerId"), "status", c.str("status")));
        server.route("car/integral/biz/offlineConsumeIntegral", StoreRoutes::offlineConsume);
    }

    private static Map<String, Object> product(Call c, Object id) {
        Map<String, Object> product = c.store.find("storeProduct", "id", id);
        if (product == null) {
            throw new Fail(Call.FAILED, "商品不存在");
        }
        return product;
    }

    private static Map<String, Object> own(Call c, String table, Object id) {
        Map<String, Object> row = c.store.find(table, "id", id);
        if (row == null || !Store.same(row.get("customerId"), c.customer().get("id"))) {
            throw new Fail(Call.FAILED, "记录不存在");
        }
        return row;
    }

    private static int stock(Map<String, Object> product) {
        return Integer.parseInt(Store.text(product.getOrDefault("restStock", 0)));
    }

    private static Object addToCart(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> product = product(c, c.num("productId"));
        int count = c.num("cartNum", 1);
        Map<String, Object> line = c.store.where("storeCart", row -> Store.same(row.get("customerId"), customer.get("id"))
                && Store.same(row.get("productId"), product.get("id"))).stream().findFirst().orElse(null);
        int total = count + (line == null ? 0 : (Integer) line.get("cartNum"));
        if (count <= 0 || total > stock(product)) {
            throw new Fail(Call.FAILED, "库存不足");
        }
        if (line == null) {
            line = c.store.insert("storeCart", map("customerId", customer.get("id"), "productId", product.get("id"),
                    "productName", product.get("productName"), "mainImage", product.get("image"), "costIntegral", product.get("costIntegral")));
        }
        line.put("cartNum", total);
        return "添加成功";
    }

    /**
     * A default address makes the customer's others not default; the first one is the default.
     */
    private static void saveAddress(Call c, Map<String, Object> address) {
        List<Map<String, Object>> all = c.store.where("customerAddress", "customerId", address.get("customerId"));
        if (all.size() == 1) {
            address.put("defaultAddress", true);
        }
        if (Boolean.TRUE.equals(address.get("defaultAddress"))) {
            for (Map<String, Object> other : all) {
                if (other != address) {
                    other.put("defaultAddress", false);
                }
            }
        }
    }

    /**
     * Pays the items in points at the store's prices, takes them from stock and the cart.
     */
    @SuppressWarnings("unchecked")
    private static Object createOrder(Call c) {
        Map<String, Object> customer = c.customer();
        Object items = c.body().get("orderItemList");
        if (!(items instanceof List) || ((List<?>) items).isEmpty()) {
            throw new Fail(Call.FAILED, "请选择商品");
        }
        int cost = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) items) {
            Map<String, Object> product = product(c, item.get("productId"));
            int count = (int) Double.parseDouble(Store.text(item.getOrDefault("productNum", 1)));
            if (count <= 0 || count > stock(product)) {
                throw new Fail(Call.FAILED, "库存不足");
            }
            int points = Integer.parseInt(Store.text(product.getOrDefault("costIntegral", 0)));
            cost += points * count;
            lines.add(map("productId", product.get("id"), "productName", product.get("productName"), "productImage", product.get("image"),
                    "productNum", count, "productCostIntegral", points, "productPrice", product.get("price"), "productMarketPrice", product.get("marketPrice")));
        }
        if (Integer.parseInt(Store.text(customer.getOrDefault("integral", 0))) < cost) {
            throw new Fail(Call.FAILED, "积分不足");
        }
        HomeRoutes.addPoints(customer, -cost);
        for (Map<String, Object> line : lines) {
            Map<String, Object> product = product(c, line.get("productId"));
            product.put("restStock", stock(product) - (Integer) line.get("productNum"));
            c.store.rows("storeCart").removeAll(c.store.where("storeCart", row -> Store.same(row.get("customerId"), customer.get("id"))
                    && Store.same(row.get("productId"), product.get("id"))));
        }
        Map<String, Object> order = c.store.insert("storeOrder", map("customerId", customer.get("id"), "status", 1, "orderStatusDesc", "待发货",
                "orderItemList", lines, "address", c.body().get("address"), "createTime", CarLifeRoutes.now()));
        order.put("orderNo", "S" + order.get("id"));
        return order.get("orderNo");
    }

    /**
     * A shop cashier takes the customer's points for a service.
     */
    private static Object offlineConsume(Call c) {
        Map<String, Object> body = c.body();
        Map<String, Object> customer = c.customer();
        if (body.get("customerId") != null && !Store.same(body.get("customerId"), customer.get("id"))) {
            throw new Fail(Call.FAILED, "无权限");
        }
        if (c.store.find("cashier", "id", body.get("cashierId")) == null) {
            throw new Fail(Call.FAILED, "收银员不存在");
        }
        int points = body.get("consumeIntegral") == null ? 0 : (int) Double.parseDouble(Store.text(body.get("consumeIntegral")));
        if (points <= 0 || Integer.parseInt(Store.text(customer.getOrDefault("integral", 0))) < points) {
            throw new Fail(Call.FAILED, "积分不足");
        }
        HomeRoutes.addPoints(customer, -points);
        Map<String, Object> log = new LinkedHashMap<>(body);
        log.put("customerId", customer.get("id"));
        log.put("createTime", CarLifeRoutes.now());
        c.store.insert("offlineConsume", log);
        return points;
    }
}
