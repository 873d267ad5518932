// Stand-in for the app's backend: one request as a route sees it. Query and form fields are read
// by name; a JSON body (the API's @Body beans) is read as a map. customer() is the session check
// of every endpoint that needs a logged-in customer: the "token" header the app's
// TokenInterceptor sends (UserContext's swzToken, "swz_" + the login token) must carry a token
// that login handed out, else the answer is code 10.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {
    /**
     * An answer other than success: the code and message the app reads, and data where the app
     * reads some with that code.
     */
    public static class Fail extends RuntimeException {
        final int code;
        final Object data;

        public Fail(int code, String msg) {
            this(code, msg, null);
        }

        public Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    public static final int FAILED = 1;
    public static final int SESSION_EXPIRED = 10;

    public final String method;
    public final String route;
    public final Store store;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers;
    private Map<String, Object> body;

    Call(String method, String route, String query, String contentType, String text, Map<String, String> headers, Store store) {
        this.method = method;
        this.route = route;
        this.headers = headers;
        this.store = store;
        parseForm(query);
        if (contentType != null && contentType.contains("json")) {
            body = new Gson().fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
        } else if (contentType != null && contentType.contains("form")) {
            parseForm(text);
        }
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * A query/form field, or the field of the JSON body; null when absent.
     */
    public String str(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        Object value = body == null ? null : body.get(name);
        return value == null ? null : Store.text(value);
    }

    /**
     * A field that must be there and not be empty, else the answer is "missing field".
     */
    public String need(String name) {
        String value = str(name);
        if (value == null || value.isEmpty()) {
            throw new Fail(FAILED, "缺少参数" + name);
        }
        return value;
    }

    public long num(String name) {
        try {
            return Long.parseLong(need(name));
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "参数错误" + name);
        }
    }

    public int num(String name, int otherwise) {
        String value = str(name);
        return value == null || value.isEmpty() ? otherwise : (int) num(name);
    }

    public Map<String, Object> body() {
        return body == null ? new LinkedHashMap<>() : body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /**
     * The customer whose session token the request carries, or code 10.
     */
    public Map<String, Object> customer() {
        Map<String, Object> customer = customerOrNull();
        if (customer == null) {
            throw new Fail(SESSION_EXPIRED, "登录已过期,请重新登录");
        }
        return customer;
    }

    /**
     * The customer of the session token, or null where the endpoint also serves guests.
     */
    public Map<String, Object> customerOrNull() {
        return customerOrNull(header("token"));
    }

    public Map<String, Object> customerOrNull(String token) {
        // The app sends the login token as UserContext's swzToken: "swz_" + the token.
        if (token != null && token.startsWith("swz_")) {
            token = token.substring(4);
        }
        Map<String, Object> session = store.find("session", "token", token);
        return session == null ? null : store.find("customer", "id", session.get("customerId"));
    }

    /**
     * The rows of the table that belong to the logged-in customer (ownerField = its id).
     */
    public List<Map<String, Object>> mine(String table, String ownerField) {
        return store.where(table, ownerField, customer().get("id"));
    }

    /**
     * The customer's default car (Customer.defaultCar), or the first of the customer's cars.
     */
    public Map<String, Object> car() {
        Map<String, Object> customer = customer();
        Map<String, Object> car = store.find("car", "id", customer.get("defaultCar"));
        if (car == null || !Store.same(car.get("customerId"), customer.get("id"))) {
            car = store.find("car", "customerId", customer.get("id"));
        }
        return car;
    }

    /**
     * The customer's car with that id, or "no such car".
     */
    public Map<String, Object> car(Object carId) {
        Map<String, Object> car = store.find("car", "id", carId);
        if (car == null || !Store.same(car.get("customerId"), customer().get("id"))) {
            throw new Fail(FAILED, "车辆不存在");
        }
        return car;
    }

    /**
     * A device (product) fitted to one of the customer's cars, or "no such device".
     */
    public Map<String, Object> device(Object productId) {
        Map<String, Object> device = store.find("product", "id", productId);
        if (device == null) {
            throw new Fail(FAILED, "设备不存在");
        }
        car(device.get("_carId"));
        return device;
    }
}
