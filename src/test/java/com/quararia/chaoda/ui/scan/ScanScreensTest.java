package com.quararia.chaoda.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Customer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 88 and the shop binding: what a scanned shop code opens (the scanner itself has no class). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScanScreensTest {
    private BackendServer backend;
    private Map<String, Object> customer;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        customer = backend.add("customer", Map.of("phone", "13800000001", "name", "driver", "integral", 300));
        backend.add("session", Map.of("token", "t-1", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-1");
        UserContext.getInstance().setUserName("13800000001");
        Customer me = new Customer();
        me.setId(((Number) customer.get("id")).longValue());
        UserContext.getInstance().setCustomer(me);
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Shows the screen inside a nav host, as the scanner would open it. */
    private static <T extends Fragment> T show(T fragment, Bundle args) {
        NavScreen host = NavScreen.open(R.id.certFragment, null);
        fragment.setArguments(args);
        NavHostFragment nav = (NavHostFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame);
        nav.getChildFragmentManager().beginTransaction().replace(R.id.frame, fragment).commitNow();
        return fragment;
    }

    @Test
    public void pointsAreSpentAtTheCounter() {
        Map<String, Object> cashier = backend.add("cashier", Map.of("name", "收银一号"));
        IntegralSubFragment sub = show(new IntegralSubFragment(),
                IntegralSubFragment.getParam(((Number) cashier.get("id")).longValue(), 3, "精洗"));
        assertEquals("精洗", sub.tvName.getText().toString());

        sub.etIntegral.setText("500");
        sub.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, customer.get("integral"));

        sub.etIntegral.setText("120");
        MainLooper.waitUntil("the click to settle", () -> true);
        sub.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the payment", () -> "抵扣成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(180, customer.get("integral"));
        assertEquals("精洗", backend.rows("offlineConsume").get(0).get("consumeItem"));
    }

    @Test
    public void theCarIsBoundToTheScannedManagersShop() {
        Map<String, Object> car = backend.add("car", Map.of("customerId", customer.get("id")));
        Map<String, Object> manager = backend.add("manager", Map.of("name", "经理", "shopId", 42));
        BindShopFragment bind = show(new BindShopFragment(), BindShopFragment.getParam(((Number) manager.get("id")).longValue()));
        bind.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(42, ((Number) car.get("fsSId")).intValue());
        assertTrue(car.containsKey("_managerId"));
    }
}
