/*
 * Checks the coupon screens reached from the Mine tab against coupon and member-order rows seeded
 * on the BackendServer. The test seeds a car owner, adds coupons through the helper and logs in
 * with AppShell. It then follows taps from the Mine tab's coupon count to AllCouponFragment, whose
 * child pages load coupons and club benefits by their own requests and are polled with
 * MainLooper.waitUntil. Row text is read back with FragmentViews, down to one coupon's detail.
 */
package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;

/** From the Mine tab: my coupons, a coupon's check code, and the car-club benefits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CouponScreensTest {
    private BackendServer backend;
    /**
     * Seeded in setUp. Its customer id ties coupons to the signed-in user, and its phone matches
     * the member orders that belong to that user.
     */
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Adds one coupon for the owner with a fixed price, shop and type. status decides which page
     * lists it, and checkCode is what its detail shows.
     */
    private void coupon(String name, int status, String checkCode) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("customerId", owner.customer.get("id"));
        fields.put("couponName", name);
        fields.put("couponStatus", status);
        fields.put("checkCode", checkCode);
        fields.put("price", "50");
        fields.put("shopName", "城东店");
        fields.put("type", 5);
        backend.add("coupon", fields);
    }

    @Test
    public void myCouponsListTheUnusedOnesWithTheirCheckCodeAndTheCarClubBenefits() {
        coupon("洗车券", 1, "C-1001");
        coupon("保养券", 1, "C-1002");
        // Status 2 keeps this coupon out of the count and the unused list, so three rows give 2.
        coupon("旧券", 2, "C-0999");
        backend.add("memberOrder", Map.of("mobile", CarOwner.PHONE, "title", "免费洗车", "storename", "城东店", "used", "1", "limitnum", "3"));
        // Belongs to another phone, so the benefits list must leave it out.
        backend.add("memberOrder", Map.of("mobile", "13900000000", "title", "别人的", "storename", "城西店", "used", "0", "limitnum", "1"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        View mine = shell.mine().getView();
        TextView count = mine.findViewById(R.id.tv_coupon_number);
        // The Mine tab's count loads by request, so it is polled until it reads 2.
        MainLooper.waitUntil("the coupon count", () -> "2".contentEquals(count.getText()));

        mine.findViewById(R.id.c_coupon).performClick();

        MainLooper.waitUntil("my coupons", () -> shell.current() instanceof AllCouponFragment);
        AllCouponFragment all = (AllCouponFragment) shell.current();
        // Both child pages fill their lists after their own requests. The unused page's adapter is
        // an EmptyWrapper, which is read for its row count.
        MainLooper.waitUntil("the unused coupons and the benefits", () -> {
            CouponItemFragment page = FragmentViews.child(all, CouponItemFragment.class);
            ChaodaCouponFragment club = FragmentViews.child(all, ChaodaCouponFragment.class);
            return page != null && page.rv.getAdapter() != null && ((EmptyWrapper) page.rv.getAdapter()).getItemCount() == 2
                    && club != null && club.rv.getAdapter() != null;
        });
        ChaodaCouponFragment benefits = FragmentViews.child(all, ChaodaCouponFragment.class);
        // One benefit: only the row whose mobile is the owner's phone.
        assertEquals(1, benefits.rv.getAdapter().getItemCount());
        assertEquals("免费洗车", FragmentViews.rowText(benefits.rv, 0, R.id.tv_coupon_desc));
        // Built from used and limitnum: 1 used out of a limit of 3 gives 1/3.
        assertEquals("可用次数: 1/3", FragmentViews.rowText(benefits.rv, 0, R.id.tv_state));
        CouponItemFragment unused = FragmentViews.child(all, CouponItemFragment.class);
        // The page holding these coupons is the one for never-used coupons.
        assertEquals(CouponItemFragment.STATE_NEVER_USED, unused.getArguments().getInt(CouponItemFragment.STATE));

        // Row 1 is the second unused coupon, C-1002, as the assertions below expect.
        FragmentViews.tapRow(unused.rv, 1);
        // The code arrives after a request, so the detail is polled until its code text is
        // non-empty.
        MainLooper.waitUntil("the coupon's detail", () -> shell.current() instanceof CouponDetailFragment
                && FragmentViews.text(shell.current(), R.id.tv_code).length() > 0);
        assertEquals("保养券", FragmentViews.text(shell.current(), R.id.tv_name));
        assertEquals("核销码: C-1002", FragmentViews.text(shell.current(), R.id.tv_code));
    }
}
