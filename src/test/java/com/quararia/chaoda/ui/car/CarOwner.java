/*
 * Seeds one customer, one car and one device on the backend and links them, then logs in through
 * the app's own Retrofit API and stores the token in UserContext. The maps kept here are the rows
 * the backend serves and updates, so tests change them to alter what the app gets back and read
 * them to see what the app wrote. Tests then log in again through AppShell with PHONE and PWD.
 */
package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertTrue;

import com.quararia.chaoda.api.FingertipApi;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.base.BaseModule_NewRetrofitFactory;
import com.xh.baselibrary.base.TokenInterceptor_Factory;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * Test data of the car-area jobs: a customer with a default car and one device on the backend
 * stand-in, logged in as the app does after login.
 */
public final class CarOwner {
    /**
     * Used by seed's login and by the tests' AppShell.login, so the two always match.
     */
    public static final String PHONE = "13900000021";
    public static final String PWD = "Abcdefg1";

    public final Map<String, Object> customer;
    public final Map<String, Object> car;
    public final Map<String, Object> device;

    private CarOwner(Map<String, Object> customer, Map<String, Object> car, Map<String, Object> device) {
        this.customer = customer;
        this.car = car;
        this.device = device;
    }

    public static CarOwner seed(BackendServer backend, Map<String, ?> deviceFields) throws Exception {
        Map<String, Object> customer = backend.add("customer", Map.of("phone", PHONE, "name", "Owner", "_pwd", PWD));
        Map<String, Object> car = backend.add("car", Map.of("customerId", customer.get("id"), "carNum", "A12345", "carFrame", "LVSHCAMB1CE000001"));
        // Makes this car the customer's default, which the tabs open on.
        customer.put("defaultCar", car.get("id"));
        // Copied into a HashMap, since the caller's Map.of is immutable, so _carId can tie the
        // device to the car.
        Map<String, Object> fields = new HashMap<>(deviceFields);
        fields.put("_carId", car.get("id"));
        Map<String, Object> device = backend.add("product", fields);
        // Makes the device the car's default product; tests that need no device remove this key.
        car.put("defaultProductId", device.get("id"));
        // Builds Retrofit from the base library's module with its token interceptor and calls
        // login synchronously, before any UI exists.
        FingertipApi api = BaseModule_NewRetrofitFactory.create(new BaseModule(), TokenInterceptor_Factory.create())
                .get().create(FingertipApi.class);
        BaseResponse<String> login = api.login(PHONE, PWD).execute().body();
        // On failure the backend's message becomes the assertion text.
        assertTrue(login.getMsg(), login.isSuccess());
        UserContext.getInstance().setOrgToken(login.getData());
        return new CarOwner(customer, car, device);
    }

    public long deviceId() {
        // Reads the id through Number, so it works whether the backend stored an Integer or a
        // Long.
        return ((Number) device.get("id")).longValue();
    }
}
