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

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;

/** Job 92 from the Mine tab: my Taobao orders, the first tab holding them all. */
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
    public void job92_theFirstTabListsAllMyOrders() {
        Map<String, Object> other = backend.add("customer", Map.of("phone", "13900000009", "name", "other"));
        backend.add("tbkOrder", Map.of("customerId", owner.customer.get("id"), "itemTitle", "车载手机支架", "itemPrice", "19.9", "itemNum", 1, "tkStatus", 12));
        backend.add("tbkOrder", Map.of("customerId", owner.customer.get("id"), "itemTitle", "座椅靠垫", "itemPrice", "59.0", "itemNum", 2, "tkStatus", 14));
        backend.add("tbkOrder", Map.of("customerId", other.get("id"), "itemTitle", "别人的", "itemPrice", "1.0", "itemNum", 1, "tkStatus", 12));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);

        shell.mine().getView().findViewById(R.id.tv_tb_order).performClick();

        MainLooper.waitUntil("my Taobao orders", () -> shell.current() instanceof TbkOrderFragment);
        TbkOrderFragment orders = (TbkOrderFragment) shell.current();
        MainLooper.waitUntil("the orders", () -> {
            TbkOrderItemFragment page = FragmentViews.child(orders, TbkOrderItemFragment.class);
            return page != null && page.rv.getAdapter() != null;
        });
        TbkOrderItemFragment all = FragmentViews.child(orders, TbkOrderItemFragment.class);
        assertEquals(0, all.getArguments().getInt("type"));
        assertEquals(2, all.rv.getAdapter().getItemCount());
        assertEquals("座椅靠垫", FragmentViews.rowText(all.rv, 1, R.id.tv_title));
        assertEquals("已完成", FragmentViews.rowText(all.rv, 1, R.id.tv_status));
    }
}
