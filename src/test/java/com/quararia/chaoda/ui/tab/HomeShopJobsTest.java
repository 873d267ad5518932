/*
 * Covers the popups and the VIP strip on the home tab: the sign-in dialog offered at start, the
 * limited-time coupon dialog, and the VIP icons with their benefit cards. Both dialogs live in
 * static fields, so setUp nulls those fields by reflection before each login. getInstance and
 * newInstance then return the instance the running app created and showed. Sign rows are dated
 * relative to LocalDate.now(), so the expected streaks hold on any run day.
 */
package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GetCouponAdapter;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.dialog.CouponDialogFragment;
import com.quararia.chaoda.ui.dialog.SignDialogFragment;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Map;

import standin.backend.BackendServer;
import standin.backend.Store;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** On the home tab after login: the daily sign-in, the limited-time coupons, the VIP cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeShopJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // a new process: the dialogs' shared instances are made afresh (an earlier test's may still sit in its activity)
        clear(CouponDialogFragment.class, "couponDialogFragment");
        clear(SignDialogFragment.class, "signDialogFragment");
    }

    /**
     * Writes null into the named static field; setAccessible lets the write go through whatever
     * the field's visibility. The parameter owner hides the owner field here.
     */
    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        Field shared = owner.getDeclaredField(field);
        shared.setAccessible(true);
        shared.set(null, null);
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private TabIndexFragment startHome() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        return shell.home();
    }

    @Test
    public void theSignInOfferedAtStartShowsTheDaysInARowAndGivesTheDailyPoints() {
        // 5 points per daily sign-in, a 7-day cycle and a reward multiple of 2.
        backend.add("signSetting", Map.of("dailySign", 5, "continueSignDay", 7, "rewardMultiple", 2));
        // signed in yesterday and the day before, and once before a gap
        for (int daysAgo : new int[] {1, 2, 4}) {
            backend.add("sign", Map.of("customerId", owner.customer.get("id"), "date", LocalDate.now().minusDays(daysAgo).toString()));
        }
        startHome();
        SignDialogFragment sign = SignDialogFragment.getInstance();
        MainLooper.waitUntil("the sign-in offer", () -> sign.getDialog() != null && sign.getDialog().isShowing());
        assertEquals("已连续签到2天", ((TextView) sign.getDialog().findViewById(R.id.tv_sign_desc)).getText().toString());

        sign.getDialog().findViewById(R.id.tv_sign).performClick();

        // Signing in adds today's row to the three seeded ones, making four.
        MainLooper.waitUntil("the sign-in", () -> backend.rows("sign").size() == 4);
        // The customer had no points, so 5 is exactly dailySign, with no multiple applied at this
        // streak.
        assertEquals("5", Store.text(owner.customer.get("integral")));
        // The reward appears in another dialog, found by scanning every shown dialog for a
        // tv_integral that holds the expected text.
        MainLooper.waitUntil("the points shown", () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && d.findViewById(R.id.tv_integral) != null
                        && "+5积分".contentEquals(((TextView) d.findViewById(R.id.tv_integral)).getText())));
    }

    @Test
    public void aStreakAsLongAsTheCycleIsShownInTheSignInOffer() {
        backend.add("signSetting", Map.of("dailySign", 5, "continueSignDay", 10, "rewardMultiple", 2));
        // Ten consecutive days up to yesterday equal the full 10-day cycle.
        for (int daysAgo = 1; daysAgo <= 10; daysAgo++) {
            backend.add("sign", Map.of("customerId", owner.customer.get("id"), "date", LocalDate.now().minusDays(daysAgo).toString()));
        }
        startHome();
        SignDialogFragment sign = SignDialogFragment.getInstance();
        MainLooper.waitUntil("the sign-in offer", () -> sign.getDialog() != null && sign.getDialog().isShowing());
        assertEquals("已连续签到10天", ((TextView) sign.getDialog().findViewById(R.id.tv_sign_desc)).getText().toString());
        // The dialog's list is expected to hold 8 items even with a 10-day cycle.
        assertEquals(8, ((RecyclerView) sign.getDialog().findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void aLimitedTimeCouponOfferedAtStartIsClaimed() {
        backend.add("limitCoupon", Map.of("couponName", "洗车券", "price", "20", "couponType", 5));
        startHome();
        // Because setUp cleared the static field, this returns the instance the app created and
        // showed at start.
        CouponDialogFragment offer = CouponDialogFragment.newInstance();
        MainLooper.waitUntil("the coupon offer", () -> offer.getDialog() != null && offer.getDialog().isShowing());
        RecyclerView rows = offer.getDialog().findViewById(R.id.rv);

        ListRows.row(rows, 0).performClick();

        MainLooper.waitUntil("the claim", () -> backend.rows("coupon").size() == 1);
        assertEquals(owner.customer.get("id"), backend.rows("coupon").get(0).get("customerId"));
        // A couponStatus of 0 is what marks the row as claimed in the adapter's data.
        MainLooper.waitUntil("the row marked claimed", () -> ((GetCouponAdapter) rows.getAdapter()).getDatas().get(0).getCouponStatus() == 0);
    }

    @Test
    public void aVipIconOpensTheBenefitCards() {
        // A stopTime far in the future keeps the package current, so one VIP icon appears.
        backend.add("memberPackage", Map.of("carId", owner.car.get("id"), "packageName", "道路救援", "stopTime", "2999-12-31",
                "memberScanUrl", "https://member.example/scan/1"));
        TabIndexFragment home = startHome();
        RecyclerView icons = home.getView().findViewById(R.id.rv_vip);
        MainLooper.waitUntil("the VIP icons", () -> ListRows.count(icons) == 1);

        ListRows.first(icons).performClick();

        // vipMzView is the popup of benefit cards that the tap shows.
        assertTrue(home.vipMzView.isShowing());
        View mine = shell.mine().getView();
        // The same package also fills the benefit icons on Mine and switches its description to
        // the has-VIP text.
        MainLooper.waitUntil("the benefit icons on Mine", () -> ListRows.count(mine.findViewById(R.id.rv)) == 1);
        assertEquals(shell.activity.getString(R.string.vip_desc_has), ((TextView) mine.findViewById(R.id.tv_vip_desc)).getText().toString());
    }
}
