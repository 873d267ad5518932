/*
 * Robolectric test of the Taobao order list reached from the Mine tab. Orders are seeded with
 * tkStatus codes for the logged-in owner and for another customer. rows taps each tab by its title
 * and reads the rows of the page the pager then shows. The assertions fix the mapping: 12 is
 * listed as paid, 3 and 14 as completed and 13 as invalid; the first tab holds all the owner's
 * orders in seeded order and none of the other customer's.
 */
package com.quararia.chaoda.ui.tbk;

import static org.junit.Assert.assertEquals;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/** From the Mine tab: my Taobao orders, the first tab holding them all, each other tab those of its status. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TbkOrderFragmentTest {
    private BackendServer backend;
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

    @Test
    public void eachTabListsMyOrdersOfItsStatus() {
        // A second customer whose order must appear on no tab.
        Map<String, Object> other = backend.add("customer", Map.of("phone", "13900000009", "name", "other"));
        order(owner.customer, "车载手机支架", 12);
        order(owner.customer, "座椅靠垫", 14);
        order(owner.customer, "脚垫", 3);
        order(owner.customer, "香薰", 13);
        order(other, "别人的", 12);
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);

        shell.mine().getView().findViewById(R.id.tv_tb_order).performClick();

        MainLooper.waitUntil("my Taobao orders", () -> shell.current() instanceof TbkOrderFragment);
        TbkOrderFragment orders = (TbkOrderFragment) shell.current();
        assertEquals(List.of("车载手机支架 已付款", "座椅靠垫 已完成", "脚垫 已完成", "香薰 已失效"), rows(orders, "我的订单"));
        assertEquals(List.of("车载手机支架 已付款"), rows(orders, "已付款"));
        assertEquals(List.of("座椅靠垫 已完成", "脚垫 已完成"), rows(orders, "已完成"));
        assertEquals(List.of("香薰 已失效"), rows(orders, "失效订单"));
    }

    private void order(Map<String, Object> customer, String title, int tkStatus) {
        // Every order has the same price and count; only the title, status and customer differ.
        backend.add("tbkOrder", Map.of("customerId", customer.get("id"), "itemTitle", title, "itemPrice", "19.9", "itemNum", 1, "tkStatus", tkStatus));
    }

    /** Taps the tab with this title; its page's rows as "title status". */
    private static List<String> rows(TbkOrderFragment orders, String tab) {
        Texts.find(orders.tabLayout, tab).performClick();
        // A one-element array lets the wait's lambda hand back the page it matched, since a local
        // captured by a lambda cannot be reassigned.
        TbkOrderItemFragment[] shown = new TbkOrderItemFragment[1];
        // The pages are child fragments, and the shown one is the one whose type argument equals
        // the pager's current index; it counts only once its list has an adapter, and anyMatch
        // stops there, leaving that page in shown[0].
        MainLooper.waitUntil("the orders of " + tab, () -> orders.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getArguments().getInt("type") == orders.viewPager.getCurrentItem()
                        && (shown[0] = (TbkOrderItemFragment) f).rv.getAdapter() != null));
        TbkOrderItemFragment page = shown[0];
        List<String> found = new ArrayList<>();
        // Each row becomes its title and status joined by a space, in list order.
        for (int i = 0; i < ListRows.count(page.rv); i++) {
            found.add(FragmentViews.rowText(page.rv, i, R.id.tv_title) + " " + FragmentViews.rowText(page.rv, i, R.id.tv_status));
        }
        return found;
    }
}
