package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GetCouponAdapter;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.dialog.CouponDialogFragment;
import com.quararia.chaoda.ui.dialog.SignDialogFragment;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Store;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** Jobs 83 and 106, offered on the home tab at start: the daily sign-in and the limited-time coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeShopJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private ActivityController<MainActivity> app;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // a new process: the dialogs' shared instances are made afresh (an earlier test's may still sit in its activity)
        clear(CouponDialogFragment.class, "couponDialogFragment");
        clear(SignDialogFragment.class, "signDialogFragment");
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        Field shared = owner.getDeclaredField(field);
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.pause().stop().destroy();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private void start() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void theSignInOfferedAtStartGivesTheDailyPoints() {
        backend.add("signSetting", Map.of("dailySign", 5, "continueSignDay", 7, "rewardMultiple", 2));
        start();
        SignDialogFragment sign = SignDialogFragment.getInstance();
        MainLooper.waitUntil("the sign-in offer", () -> sign.getDialog() != null && sign.getDialog().isShowing());

        sign.getDialog().findViewById(R.id.tv_sign).performClick();

        MainLooper.waitUntil("the sign-in", () -> backend.rows("sign").size() == 1);
        assertEquals("5", Store.text(owner.customer.get("integral")));
    }

    @Test
    public void aLimitedTimeCouponOfferedAtStartIsClaimed() {
        backend.add("signSetting", Map.of("dailySign", 0, "continueSignDay", 7, "rewardMultiple", 2));
        backend.add("limitCoupon", Map.of("couponName", "洗车券", "price", "20", "couponType", 5));
        start();
        CouponDialogFragment offer = CouponDialogFragment.newInstance();
        MainLooper.waitUntil("the coupon offer", () -> offer.getDialog() != null && offer.getDialog().isShowing());
        RecyclerView rows = offer.getDialog().findViewById(R.id.rv);

        ListRows.row(rows, 0).performClick();

        MainLooper.waitUntil("the claim", () -> backend.rows("coupon").size() == 1);
        assertEquals(owner.customer.get("id"), backend.rows("coupon").get(0).get("customerId"));
        MainLooper.waitUntil("the row marked claimed", () -> ((GetCouponAdapter) rows.getAdapter()).getDatas().get(0).getCouponStatus() == 0);
    }
}
