/*
 * Drives the points-store screens under Robolectric against a BackendServer whose rows the tests
 * seed and then read back. Each test signs in by seeding a customer and a session and putting the
 * session token into UserContext. It then opens a screen by its navigation id through NavScreen,
 * taps or types on it, and uses MainLooper.waitUntil until the screen or the backend shows the
 * result. setUp and tearDown start and stop the backend and clear the user context, so no test
 * inherits another test's login.
 */
package com.quararia.chaoda.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.store.Order;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/**
 * The native points store: ordering with points, shipping addresses, the user's store orders. No code path
 * reaches the native store (nothing navigates to storeFragment or mallIndexFragment), so its
 * screens are opened directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MallScreensTest {
    /**
     * Started fresh in setUp. The rows it holds are what the screens load and what the assertions
     * read back.
     */
    private BackendServer backend;
    /**
     * The signed-in customer's row, as add returned it. Tests use its id to tie addresses and
     * orders to it and read its integral after a purchase, so they rely on the backend updating
     * this same map.
     */
    private Map<String, Object> customer;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        // Points the app's requests at this backend, so it has to run after start and before any
        // screen opens.
        backend.useAsAppBackend();
        // Starts the customer with 500 points, the balance the purchase test spends.
        customer = backend.add("customer", Map.of("phone", "13800000006", "name", "driver", "integral", 500));
        backend.add("session", Map.of("token", "t-6", "customerId", customer.get("id")));
        // No login screen is passed through. Putting the session's token and phone straight into
        // UserContext is what ties the screens' requests to this customer.
        UserContext.getInstance().setOrgToken("t-6");
        UserContext.getInstance().setUserName("13800000006");
    }

    @After
    public void tearDown() {
        // UserContext is reached as a shared instance, so the token set in setUp is cleared here
        // before the next test.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Seeds a shipping address for the customer, deriving its text from the receiver. isDefault
     * sets the defaultAddress flag that the confirm screen chooses by. The fields are copied into
     * a HashMap so the map handed to add is mutable, which a Map.of map is not.
     */
    private Map<String, Object> address(String receiver, boolean isDefault) {
        Map<String, Object> fields = new HashMap<>(Map.of("customerId", customer.get("id"), "receiver", receiver,
                "receivePhone", "13800000006", "address", receiver + "的家", "defaultAddress", isDefault));
        return backend.add("customerAddress", fields);
    }

    @Test
    public void anOrderIsPaidWithPointsAndShippedToTheDefaultAddress() {
        // Five in stock, at 200 points each.
        Map<String, Object> product = backend.add("storeProduct", Map.of("productName", "车载香薰", "costIntegral", 200, "restStock", 5));
        // The non-default address is added first. If the confirm screen shows the second one, it
        // chose by the flag and not by position.
        address("老王", false);
        address("小李", true);
        // The order is built by hand and passed as JSON, the form ConfirmOrderFragment.getParam
        // takes.
        Order order = new Order();
        Order.OrderItemListBean item = new Order.OrderItemListBean();
        item.setProductId(((Number) product.get("id")).longValue());
        item.setProductName("车载香薰");
        // Two items at 200 points each give the 400 shown as the cost, and paying should leave 500
        // - 400 = 100 points.
        item.setProductNum(2);
        item.setProductCostIntegral(200);
        List<Order.OrderItemListBean> items = new ArrayList<>();
        items.add(item);
        order.setOrderItemList(items);

        NavScreen host = NavScreen.open(R.id.confirmOrderFragment, ConfirmOrderFragment.getParam(new Gson().toJson(order)));
        ConfirmOrderFragment confirm = FragmentViews.shown(host, ConfirmOrderFragment.class);
        // The default address arrives by request, so the shown name is polled rather than read at
        // once.
        MainLooper.waitUntil("the address", () -> "小李".contentEquals(confirm.tvName.getText()));
        assertEquals("400", confirm.tvCost.getText().toString());
        confirm.getView().findViewById(R.id.tv_pay).performClick();

        // The backend checks below run right after the screen changes, so paying must already have
        // created the order and charged the points by then.
        MallUserFragment user = FragmentViews.shown(host, MallUserFragment.class);
        assertEquals(1, backend.rows("storeOrder").size());
        assertEquals(100, customer.get("integral"));
        // The order keeps its own copy of the chosen address, read here as a nested map.
        assertEquals("小李", ((Map<?, ?>) backend.rows("storeOrder").get(0).get("address")).get("receiver"));
        // The order list is a child fragment that fills its RecyclerView after its own request, so
        // both its presence and its row count are polled.
        MainLooper.waitUntil("the order in the list", () -> {
            OrderItemFragment all = FragmentViews.child(user, OrderItemFragment.class);
            return all != null && all.rv.getAdapter() != null && all.rv.getAdapter().getItemCount() == 1;
        });
        OrderItemFragment all = FragmentViews.child(user, OrderItemFragment.class);
        // The row shows the order number as S followed by the backend's id for the order.
        assertEquals("订单号: S" + backend.rows("storeOrder").get(0).get("id"), FragmentViews.rowText(all.rv, 0, R.id.tv_order_num));
    }

    @Test
    public void theStoreStillListsItsProductsAfterOneIsViewed() {
        backend.add("storeProduct", Map.of("productName", "车载香薰", "costIntegral", 200, "restStock", 5));
        NavScreen host = NavScreen.open(R.id.storeFragment, null);
        StoreFragment store = FragmentViews.shown(host, StoreFragment.class);
        MainLooper.waitUntil("the product", () -> ListRows.count(store.rv) == 1);
        // Tapping the only row opens its details. navigateUp then pops back to the store list.
        FragmentViews.tapRow(store.rv, 0);
        FragmentViews.shown(host, ProductDetailsFragment.class);
        host.navController().navigateUp();
        FragmentViews.shown(host, StoreFragment.class);
        // Polled again, since the list may be refilled after the return.
        MainLooper.waitUntil("the product again", () -> ListRows.count(store.rv) == 1);
    }

    @Test
    public void anAddressIsAddedAndThenEdited() {
        NavScreen host = NavScreen.open(R.id.addressFragment, null);
        AddressFragment list = FragmentViews.shown(host, AddressFragment.class);
        // tv_add opens an empty EditAddressFragment.
        list.getView().findViewById(R.id.tv_add).performClick();
        EditAddressFragment add = FragmentViews.shown(host, EditAddressFragment.class);
        add.etName.setText("老王");
        add.etPhone.setText("13800000006");
        add.etAddress.setText("东路 1 号");
        add.getView().findViewById(R.id.bt_save).performClick();
        // Saving is a request, so the new row is awaited on the backend.
        MainLooper.waitUntil("the new address", () -> backend.rows("customerAddress").size() == 1);

        AddressFragment back = FragmentViews.shown(host, AddressFragment.class);
        // The adapter is set only once the addresses load, so it is polled before a row is tapped.
        MainLooper.waitUntil("the list", () -> back.rv.getAdapter() != null && back.addressAdapter != null);
        FragmentViews.tapRow(back.rv, 0);
        // Tapping a row opens the same form, filled from that address.
        EditAddressFragment edit = FragmentViews.shown(host, EditAddressFragment.class);
        assertEquals("东路 1 号", edit.etAddress.getText().toString());
        edit.etAddress.setText("西路 2 号");
        edit.getView().findViewById(R.id.bt_save).performClick();
        MainLooper.waitUntil("the change", () -> "西路 2 号".equals(backend.rows("customerAddress").get(0).get("address")));
        // There is still one row, so saving an existing address changed it in place.
        assertEquals(1, backend.rows("customerAddress").size());
    }

    /**
     * Returns the child OrderItemFragment whose STATUS argument equals status, counting an unset
     * argument as 0. Returns null while the pager has not yet created that page, which the waits
     * below rely on.
     */
    private static OrderItemFragment page(MallUserFragment user, int status) {
        for (Fragment page : user.getChildFragmentManager().getFragments()) {
            if (page instanceof OrderItemFragment && page.getArguments().getInt(OrderItemFragment.STATUS, 0) == status) {
                return (OrderItemFragment) page;
            }
        }
        return null;
    }

    @Test
    public void theUserCentreListsOrdersByStateAndOpensOne() {
        // Two orders in different states: S1 has status 1, and S2 has status 2 with three items at
        // 50 points.
        backend.add("storeOrder", Map.of("customerId", customer.get("id"), "orderNo", "S1", "status", 1, "orderStatusDesc", "待发货",
                "orderItemList", List.of(Map.of("productName", "车载香薰", "productNum", 1, "productCostIntegral", 200))));
        backend.add("storeOrder", Map.of("customerId", customer.get("id"), "orderNo", "S2", "status", 2, "orderStatusDesc", "待收货",
                "orderItemList", List.of(Map.of("productName", "洗车液", "productNum", 3, "productCostIntegral", 50))));
        NavScreen host = NavScreen.open(R.id.mallUserFragment, null);
        MallUserFragment user = FragmentViews.shown(host, MallUserFragment.class);
        // Selecting page 2 makes the pager create the page that lists status-2 orders.
        user.viewPager.setCurrentItem(2);
        MainLooper.waitUntil("the orders to receive", () -> page(user, 2) != null && page(user, 2).rv.getAdapter() != null);
        OrderItemFragment toReceive = page(user, 2);
        // Only S2 is listed, since S1 has status 1.
        assertEquals(1, toReceive.rv.getAdapter().getItemCount());
        FragmentViews.tapRow(toReceive.rv, 0);
        OrderDetailFragment detail = FragmentViews.shown(host, OrderDetailFragment.class);
        assertEquals("订单号: S2", detail.tvOrderNum.getText().toString());
        // The cost is 3 × 50 = 150 points.
        assertEquals("150", detail.tvCost.getText().toString());
        assertTrue(detail.tvStatus.getText().toString().contains("待收货"));
    }
}
