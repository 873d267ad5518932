/*
 * Checks that the Taobao-ke goods search lists only the goods whose titles contain the search
 * words, and that tapping a result opens that item's details. setUp seeds a BackendServer with one
 * customer and a session for it, then puts the session token and the customer's phone into
 * UserContext so the app's requests are made as that customer. tearDown clears UserContext before
 * stopping the server, so the next test starts logged out against a fresh backend.
 */
package com.quararia.chaoda.ui.tbk;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.tab.TbkGoodsFragment;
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
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/**
 * Searching Taobao-ke goods. No code path reaches the search list (the H5 bridge opens an
 * item's details), so the graph's destination is opened directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TbkShoppingJobsTest {
    private BackendServer backend;
    private Map<String, Object> customer;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The customer's generated id is read back at once to link the session row to this
        // customer.
        customer = backend.add("customer", Map.of("phone", "13800000089", "name", "driver"));
        backend.add("session", Map.of("token", "t-89", "customerId", customer.get("id")));
        // These must equal the seeded session's token and the customer's phone, so the screens'
        // requests carry credentials the backend holds.
        UserContext.getInstance().setOrgToken("t-89");
        UserContext.getInstance().setUserName("13800000089");
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void aSearchListsTheMatchingGoodsAndOpensOne() {
        // Only T1 and T3 have titles containing the search words "手机支架"; T2's title does not, so
        // the grid should settle at two rows.
        backend.add("tbkGoods", Map.of("goodsId", "T1", "title", "车载手机支架", "actualPrice", 19.9, "imgs", "https://img.example/T1.jpg"));
        backend.add("tbkGoods", Map.of("goodsId", "T2", "title", "汽车坐垫", "actualPrice", 99.0, "imgs", "https://img.example/T2.jpg"));
        backend.add("tbkGoods", Map.of("goodsId", "T3", "title", "磁吸手机支架", "actualPrice", 29.9, "imgs", "https://img.example/T3.jpg"));
        // the graph's destination, opened with the search words as its title
        NavScreen screen = NavScreen.open(R.id.tbkGoodsFragment, TbkGoodsFragment.newInstance("手机支架").getArguments());
        TbkGoodsFragment goods = FragmentViews.shown(screen, TbkGoodsFragment.class);
        RecyclerView grid = goods.getView().findViewById(R.id.rv);
        // Rows arrive asynchronously, so the count is polled on the main looper; waiting for
        // exactly 2 also fails if T2 slips into the results.
        MainLooper.waitUntil("the goods", () -> ListRows.count(grid) == 2);

        // Index 1 is the second match; with the goods listed in the order they were added, that is
        // T3, which the assertion below expects.
        ListRows.row(grid, 1).performClick();

        MainLooper.waitUntil("the details", () -> screen.shown() == R.id.tbkGoodsDetailsFragment);
        // The details destination receives the goods id through its arguments, so the id proves
        // which row was opened.
        assertEquals("T3", screen.current().getArguments().getString("goodsId"));
    }
}
