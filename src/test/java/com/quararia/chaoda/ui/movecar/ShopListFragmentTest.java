package com.quararia.chaoda.ui.movecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import android.view.View;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.CarShop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import retrofit2.Retrofit;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 105 and 102: the shop picked from the list is the one the sticker form shows and applies to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShopListFragmentTest {
    private BackendServer backend;
    private ShopListViewModel shopListViewModel;
    private Map<String, Object> picked;
    /** The form last shown: its observer of the app-wide pick must not outlive the test. */
    private LoggingForApplyFragment shownForm;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        Map<String, Object> customer = backend.add("customer", Map.of("phone", "13800000005", "name", "driver"));
        backend.add("session", Map.of("token", "t-5", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-5");
        UserContext.getInstance().setUserName("13800000005");
        Map<String, Object> bound = backend.add("shop", Map.of("companyName", "城东店", "address", "东路 1 号", "lat", "30.1", "lng", "120.1"));
        picked = backend.add("shop", Map.of("companyName", "城西店", "address", "西路 2 号", "lat", "30.2", "lng", "120.2"));
        Map<String, Object> car = backend.add("car", Map.of("customerId", customer.get("id"), "fsSId", bound.get("id")));
        backend.add("memberPackage", Map.of("carId", car.get("id")));
        backend.add("benefit", Map.of("carId", car.get("id"), "code", "moveCar", "unlimited", true));
    }

    @After
    public void tearDown() {
        if (shopListViewModel != null) {
            if (shownForm != null) {
                shopListViewModel.getCurrent().removeObservers(shownForm.getViewLifecycleOwner());
            }
            shopListViewModel.getCurrent().setValue(null);
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void theStickerIsAppliedForAtThePickedShop() {
        shopListViewModel = new ShopListViewModel(new Retrofit.Builder().baseUrl(backend.useAsAppBackend()).build());
        CarShop shop = new CarShop();
        shop.setId(((Number) picked.get("id")).longValue());
        shop.setCompanyName("城西店");
        shop.setAddress("西路 2 号");
        shopListViewModel.getCurrent().setValue(shop);
        NavScreen host = NavScreen.open(R.id.loggingForApplyFragment, null);
        LoggingForApplyFragment form = FragmentViews.shown(host, LoggingForApplyFragment.class);
        shownForm = form;
        MainLooper.waitUntil("the bound shop's answer", () -> true);
        assertEquals("城西店\n西路 2 号", form.tvAddress.getText().toString());

        form.etName.setText("王师傅");
        form.etPhone.setText("13800000005");
        form.getView().findViewById(R.id.tv_code).performClick();
        MainLooper.waitUntil("the SMS code", () -> !backend.rows("sms").isEmpty());
        form.etCode.setText((String) backend.rows("sms").get(0).get("code"));
        form.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the application", () -> !backend.rows("moveCarApply").isEmpty());
        assertEquals(picked.get("id"), backend.rows("moveCarApply").get(0).get("shopId"));
        assertEquals(View.VISIBLE, form.success.getVisibility());
    }

    @Test
    public void thePickedShopIsShownOnTheStickerForm() {
        NavScreen host = NavScreen.open(R.id.loggingForApplyFragment, null);
        LoggingForApplyFragment form = FragmentViews.shown(host, LoggingForApplyFragment.class);
        MainLooper.waitUntil("the bound shop", () -> form.tvAddress.getText().toString().startsWith("城东店"));
        host.navController().navigate(R.id.shopListFragment);
        ShopListFragment list = FragmentViews.shown(host, ShopListFragment.class);
        shopListViewModel = list.mViewModel;
        MainLooper.waitUntil("the shops", () -> list.rv.getAdapter() != null && list.rv.getAdapter().getItemCount() == 2);
        FragmentViews.tapRow(list.rv, 1);
        LoggingForApplyFragment back = FragmentViews.shown(host, LoggingForApplyFragment.class);
        shownForm = back;
        MainLooper.waitUntil("the picked shop", () -> back.tvAddress.getText().toString().startsWith("城西店"));
        assertEquals("城西店\n西路 2 号", back.tvAddress.getText().toString());
        // the form has taken the pick: a later visit starts from the bound shop again
        assertNull(shopListViewModel.getCurrent().getValue());
    }
}
