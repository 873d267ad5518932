package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;


import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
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
import testsupport.NavScreen;

/** Job 107: my coupons, their detail with the check code, and the car-club benefits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CouponScreensTest {
    private BackendServer backend;
    private Map<String, Object> customer;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        customer = backend.add("customer", Map.of("phone", "13800000007", "name", "driver"));
        backend.add("session", Map.of("token", "t-7", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-7");
        UserContext.getInstance().setUserName("13800000007");
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private Map<String, Object> coupon(String name, int status, String checkCode) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("customerId", customer.get("id"));
        fields.put("couponName", name);
        fields.put("couponStatus", status);
        fields.put("checkCode", checkCode);
        fields.put("price", "50");
        fields.put("shopName", "城东店");
        fields.put("type", 5);
        return backend.add("coupon", fields);
    }


    @Test
    public void anUnusedCouponOpensItsCheckCode() {
        coupon("洗车券", 1, "C-1001");
        coupon("保养券", 1, "C-1002");
        coupon("旧券", 2, "C-0999");
        NavScreen host = NavScreen.open(R.id.allCouponFragment, null);
        AllCouponFragment all = FragmentViews.shown(host, AllCouponFragment.class);
        MainLooper.waitUntil("the unused coupons", () -> {
            CouponItemFragment page = FragmentViews.child(all, CouponItemFragment.class);
            return page != null && page.rv.getAdapter() != null && ((EmptyWrapper) page.rv.getAdapter()).getItemCount() == 2;
        });
        CouponItemFragment unused = FragmentViews.child(all, CouponItemFragment.class);
        assertEquals(CouponItemFragment.STATE_NEVER_USED, unused.getArguments().getInt(CouponItemFragment.STATE));

        FragmentViews.tapRow(unused.rv, 1);
        CouponDetailFragment detail = FragmentViews.shown(host, CouponDetailFragment.class);
        MainLooper.waitUntil("the coupon's detail", () -> FragmentViews.text(detail, R.id.tv_code).length() > 0);
        assertEquals("保养券", FragmentViews.text(detail, R.id.tv_name));
        assertEquals("核销码: C-1002", FragmentViews.text(detail, R.id.tv_code));
    }

    @Test
    public void carClubBenefitsListTheMembersOrders() {
        backend.add("memberOrder", Map.of("mobile", "13800000007", "title", "免费洗车", "storename", "城东店", "used", "1", "limitnum", "3"));
        backend.add("memberOrder", Map.of("mobile", "13900000000", "title", "别人的", "storename", "城西店", "used", "0", "limitnum", "1"));
        NavScreen host = NavScreen.open(R.id.allCouponFragment, null);
        AllCouponFragment all = FragmentViews.shown(host, AllCouponFragment.class);
        MainLooper.waitUntil("the benefits", () -> {
            ChaodaCouponFragment page = FragmentViews.child(all, ChaodaCouponFragment.class);
            return page != null && page.rv.getAdapter() != null;
        });
        ChaodaCouponFragment benefits = FragmentViews.child(all, ChaodaCouponFragment.class);
        assertEquals(1, benefits.rv.getAdapter().getItemCount());
        assertEquals("免费洗车", FragmentViews.rowText(benefits.rv, 0, R.id.tv_coupon_desc));
        assertEquals("可用次数: 1/3", FragmentViews.rowText(benefits.rv, 0, R.id.tv_state));
    }
}
