// Stand-in for the app's backend: app start, login and account endpoints.
// Accounts live in table "customer" (Customer bean fields, "_pwd", "_wxOpenId", "_firstLogin");
// login hands out a token (table "session") that Call.customer() requires. SMS codes are random
// and kept in table "sms" (BackendServer.smsCode reads them as the phone would). The WeChat
// sign-in code is taken as the WeChat user's id: WeChat itself is not rebuilt.
package standin.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.backend.Call.Fail;

class AccountRoutes {
    private static final Random RANDOM = new Random();
    /**
     * The code the app reads as "WeChat account not bound yet: bind it with this access token".
     */
    static final int WX_NOT_BOUND = 15;
    static final int WX_AUTH_FAILED = 1000;

    static void register(BackendServer server) {
        server.route("common/sendSmsCode", AccountRoutes::sendSmsCode);
        server.route("customer/register", AccountRoutes::register);
        server.route("customer/login", AccountRoutes::login);
        server.route("customer/forgetPwd", AccountRoutes::forgetPwd);
        server.route("customer/updatePwd", AccountRoutes::updatePwd);
        server.route("customer/thirdCodeLogin", AccountRoutes::thirdCodeLogin);
        server.route("customer/thirdAccessTokenLogin", c -> wxLogin(c, wxOpenId(c, c.need("accessToken")), c.str("accessToken")));
        server.route("customer/bindWxCheckPhone", AccountRoutes::bindWxCheckPhone);
        server.route("customer/bindWxRegister", AccountRoutes::bindWxRegister);
        server.route("customer/bindthirdByToken", AccountRoutes::bindWxByToken);
        server.route("customer/checkBindthird", c -> c.customer().get("_wxOpenId") != null ? "已绑定" : failNotBound());
        server.route("customer/unBindthird", AccountRoutes::unbindWx);
        server.route("customer/selectCustomerCarProduct", AccountRoutes::customerCarProduct);
        server.route("customer/handleFirstLogin", AccountRoutes::handleFirstLogin);
        server.route("customer/bindUmengToken", AccountRoutes::bindUmengToken);
        server.route("common/selectAppVersion", AccountRoutes::appVersion);
        server.route("advert/searchCountByCustomer", AccountRoutes::adverts);
        server.route("advertOrder/clinkAdvert", AccountRoutes::clickAdvert);
    }

    private static Object sendSmsCode(Call c) {
        String phone = phone(c);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.insert("sms", map("phone", phone, "type", c.str("type"), "code", code));
        return "发送成功";
    }

    private static String phone(Call c) {
        String phone = c.need("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail(Call.FAILED, "手机号格式错误");
        }
        return phone;
    }

    /**
     * The code must be the last one sent to the phone.
     */
    private static void checkSmsCode(Call c, String phone) {
        List<Map<String, Object>> sent = c.store.where("sms", "phone", phone);
        if (sent.isEmpty() || !sent.get(sent.size() - 1).get("code").equals(c.str("smsCode"))) {
            throw new Fail(Call.FAILED, "验证码错误");
        }
    }

    private static Map<String, Object> newCustomer(Call c, String phone, String name) {
        if (c.store.find("customer", "phone", phone) != null) {
            throw new Fail(Call.FAILED, "该手机号已注册");
        }
        String pwd = c.need("pwd");
        return c.store.insert("customer", map("phone", phone, "name", name, "nickName", name,
                "_pwd", pwd, "_typeCode", c.str("typeCode"), "_firstLogin", true));
    }

    private static Object register(Call c) {
        String phone = phone(c);
        checkSmsCode(c, phone);
        newCustomer(c, phone, c.str("customerName"));
        return "注册成功";
    }

    private static Object login(Call c) {
        String name = c.need("name");
        for (Map<String, Object> customer : c.store.where("customer", row -> name.equals(row.get("phone")) || name.equals(row.get("name")))) {
            if (customer.get("_pwd") != null && customer.get("_pwd").equals(c.str("pwd"))) {
                return session(c, customer);
            }
        }
        throw new Fail(Call.FAILED, "账号或密码错误");
    }

    private static String session(Call c, Map<String, Object> customer) {
        String token = UUID.randomUUID().toString().replace("-", "");
        c.store.insert("session", map("token", token, "customerId", customer.get("id")));
        return token;
    }

    private static Object forgetPwd(Call c) {
        String phone = phone(c);
        checkSmsCode(c, phone);
        Map<String, Object> customer = c.store.find("customer", "phone", phone);
        if (customer == null) {
            throw new Fail(Call.FAILED, "该手机号未注册");
        }
        customer.put("_pwd", c.need("pwd"));
        return "修改成功";
    }

    private static Object updatePwd(Call c) {
        Map<String, Object> customer = c.customer();
        String oldPwd = c.str("oldPwd");
        if (oldPwd != null && !oldPwd.equals(customer.get("_pwd"))) {
            throw new Fail(Call.FAILED, "原密码错误");
        }
        customer.put("_pwd", c.need("pwd"));
        return "修改成功";
    }

    // ---- WeChat ----

    private static Object thirdCodeLogin(Call c) {
        String code = c.str("code");
        if (code == null || code.isEmpty()) {
            throw new Fail(WX_AUTH_FAILED, "微信授权失败");
        }
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        // A real WeChat sign-in code is single-use and is exchanged with WeChat's OAuth service
        // for an access token and openid. Here the same code always gives the same open id, and
        // each call issues a fresh access token that never expires.
        c.store.insert("wxAccess", map("accessToken", accessToken, "openId", "wx-" + code));
        return wxLogin(c, "wx-" + code, accessToken);
    }

    private static String wxOpenId(Call c, String accessToken) {
        Map<String, Object> access = c.store.find("wxAccess", "accessToken", accessToken);
        if (access == null) {
            throw new Fail(WX_AUTH_FAILED, "微信授权已失效");
        }
        return (String) access.get("openId");
    }

    /**
     * The account bound to the WeChat user is logged in; else code 15 with the access token.
     */
    private static Object wxLogin(Call c, String openId, String accessToken) {
        Map<String, Object> customer = c.store.find("customer", "_wxOpenId", openId);
        if (customer == null) {
            throw new Fail(WX_NOT_BOUND, "微信未绑定账号", map("wxMsg", map("access_token", accessToken)));
        }
        return map("token", session(c, customer), "phone", customer.get("phone"));
    }

    private static Object failNotBound() {
        throw new Fail(Call.FAILED, "未绑定");
    }

    /**
     * A registered phone gets the WeChat user and is logged in; an unregistered one comes back
     * with no token, for the app to set a password (bindWxRegister).
     */
    private static Object bindWxCheckPhone(Call c) {
        String accessToken = c.need("accessToken");
        String openId = wxOpenId(c, accessToken);
        String phone = phone(c);
        checkSmsCode(c, phone);
        Map<String, Object> customer = c.store.find("customer", "phone", phone);
        if (customer == null) {
            return map("phone", phone, "wxMsg", map("access_token", accessToken));
        }
        bindWx(c, customer, openId);
        return map("token", session(c, customer), "phone", phone);
    }

    private static Object bindWxRegister(Call c) {
        String openId = wxOpenId(c, c.need("accessToken"));
        String phone = phone(c);
        checkSmsCode(c, phone);
        Map<String, Object> customer = newCustomer(c, phone, c.str("customerName"));
        bindWx(c, customer, openId);
        String carFrame = c.str("carFrame");
        if (carFrame != null && !carFrame.isEmpty()) {
            Map<String, Object> car = c.store.insert("car", map("carFrame", carFrame, "customerId", Store.text(customer.get("id"))));
            customer.put("defaultCar", car.get("id"));
        }
        return map("token", session(c, customer), "phone", phone);
    }

    private static Object bindWxByToken(Call c) {
        Map<String, Object> customer = c.customer();
        bindWx(c, customer, wxOpenId(c, c.need("accessToken")));
        return map("phone", customer.get("phone"));
    }

    private static void bindWx(Call c, Map<String, Object> customer, String openId) {
        Map<String, Object> other = c.store.find("customer", "_wxOpenId", openId);
        if (other != null && other != customer) {
            throw new Fail(Call.FAILED, "该微信已绑定其他账号");
        }
        customer.put("_wxOpenId", openId);
    }

    private static Object unbindWx(Call c) {
        Map<String, Object> customer = c.customer();
        if (customer.remove("_wxOpenId") == null) {
            throw new Fail(Call.FAILED, "未绑定");
        }
        return "解绑成功";
    }

    // ---- after login ----

    /**
     * The customer with the default car and that car's default device (product).
     */
    private static Object customerCarProduct(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> car = c.car();
        return map("customer", customer, "car", car, "product", car == null ? null : CarRoutes.defaultDevice(c, car));
    }

    /**
     * True the first time after registering, false after that.
     */
    private static Object handleFirstLogin(Call c) {
        Map<String, Object> customer = c.customer();
        boolean first = Boolean.TRUE.equals(customer.get("_firstLogin"));
        customer.put("_firstLogin", false);
        return first;
    }

    private static Object bindUmengToken(Call c) {
        Map<String, Object> customer = c.customer();
        Map<String, Object> body = c.body();
        if (body.get("token") == null) {
            throw new Fail(Call.FAILED, "缺少参数token");
        }
        c.store.rows("umengToken").removeAll(c.store.where("umengToken", "customerId", customer.get("id")));
        Map<String, Object> row = new LinkedHashMap<>(body);
        row.put("customerId", customer.get("id"));
        c.store.insert("umengToken", row);
        return "绑定成功";
    }

    /**
     * The newest version (highest "code") stored for the system type and app code; null if none.
     */
    private static Object appVersion(Call c) {
        Map<String, Object> newest = null;
        for (Map<String, Object> row : c.store.where("appVersion", "appCode", c.need("appCode"))) {
            if (Store.same(row.get("sysType"), c.need("sysType"))
                    && (newest == null || Double.parseDouble(Store.text(row.get("code"))) > Double.parseDouble(Store.text(newest.get("code"))))) {
                newest = row;
            }
        }
        return newest;
    }

    /**
     * The stored adverts that are on ("enable" not false), at most "count"; guests get them too
     * (the splash shows one before login).
     */
    private static Object adverts(Call c) {
        List<Map<String, Object>> on = c.store.where("advert", row -> !Boolean.FALSE.equals(row.get("enable")));
        return on.subList(0, Math.min(on.size(), c.num("count", 100)));
    }

    /**
     * Counts the click on the advert ("clickCount"); guests may click the splash advert.
     */
    private static Object clickAdvert(Call c) {
        Map<String, Object> advert = c.store.find("advert", "id", c.num("advertId"));
        if (advert == null) {
            throw new Fail(Call.FAILED, "广告不存在");
        }
        advert.put("clickCount", Integer.parseInt(Store.text(advert.getOrDefault("clickCount", 0))) + 1);
        Map<String, Object> customer = c.customerOrNull();
        c.store.insert("advertClick", map("advertId", advert.get("id"), "customerId", customer == null ? null : customer.get("id")));
        return "点击成功";
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
