package com.quararia.chaoda.ui;

import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.base.BaseModule_NewRetrofitFactory;
import com.xh.baselibrary.base.TokenInterceptor_Factory;
import com.xh.baselibrary.model.UserContext;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * A logged-in customer with a default car on the backend stand-in, whose customer, car and device
 * are loaded into UserContext as MainActivity does at start.
 */
public final class LifeCustomer {
    private LifeCustomer() {
    }

    public static CarOwner seedAndLoad(BackendServer backend) throws Exception {
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        load();
        return owner;
    }

    /** Loads the logged-in customer's car into UserContext. */
    public static void load() {
        MainViewModel mainViewModel = new MainViewModel(
                BaseModule_NewRetrofitFactory.create(new BaseModule(), TokenInterceptor_Factory.create()).get());
        mainViewModel.getCustomerCarProduct(true);
        MainLooper.waitUntil("the car", () -> UserContext.getInstance().getCar() != null);
    }
}
