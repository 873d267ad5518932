/*
 * These tests drive the refuel screens end to end through a logged-in AppShell, against a
 * BackendServer that each test starts and fills with rows. setUp seeds a car owner, a single home
 * tile and a fixed phone location. tearDown undoes each of these, so no login, position or user
 * carries into the next test. The helpers move the shell from one screen to the next, and each one
 * waits on MainLooper before it returns, because screens, child tabs and lists all fill in after
 * the call that opens them. The tests then assert on the texts the screens show or on the rows the
 * backend recorded.
 */
package com.quararia.chaoda.ui.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.ejiayou.EjiayouOrderFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouRefuelDiscountFragment;
import com.quararia.chaoda.util.LocationHelper;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/**
 * From the home tab's refuel tile: the hub, a station of each partner, the
 * orders, the invoice form and an invoice. The older station filter (GasStationFragment)
 * has no entry in the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RefuelScreensTest {
    /**
     * A new backend is started for each test and stopped in tearDown.
     */
    private BackendServer backend;
    private CarOwner owner;
    /**
     * The shell stays null until a test logs in, so tearDown closes it only when a login happened.
     */
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        // Tests call allow again before later button taps, so each confirm tap in this class
        // follows its own allow.
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The owner's car and customer ids are what later rows use to belong to this owner.
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // Exactly one function is seeded for the home page, so openHub can wait for a tile count
        // of one and tap the first row.
        backend.add("memberFunction", Map.of("name", "团油", "code", "czbOil", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0));
        // The stations are placed around this fixed position, 30.0, 120.0. G1 at 30.01, 120.01 is
        // about 1.5 km away. G2 at 31.5, 121.5 is well over 100 km away, and the hub test relies
        // on that gap.
        System.setProperty("baidu.location.lat", "30.0");
        System.setProperty("baidu.location.lng", "120.0");
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        // LocationHelper is a singleton, so its last position is cleared here along with the
        // properties; otherwise one test's fix would remain for the next.
        LocationHelper.getInstance().latLngLiveData.setValue(null);
        // The UserContext singleton would otherwise keep the logged-in user across tests.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private void station() {
        // G1 has two grades. The second, 95#, with 7.20 and 8.00, is the one the booking test
        // selects and reads back.
        backend.add("gasStation", Map.of("gasId", "G1", "gasName", "中石化一站", "gasAddress", "东路 9 号",
                "gasAddressLatitude", 30.01, "gasAddressLongitude", 120.01,
                "oilPriceList", List.of(Map.of("oilNo", 92, "oilName", "92#", "priceYfq", "6.80", "priceOfficial", "7.50"),
                        Map.of("oilNo", 95, "oilName", "95#", "priceYfq", "7.20", "priceOfficial", "8.00"))));
    }

    private void ejiayouStation() {
        // Ejiayou stations use their own field shape: string coordinates, stationId and oilCode
        // prices.
        backend.add("ejiayouStation", Map.of("stationId", "7", "stationName", "易加油一站", "latitude", "30.02", "longitude", "120.02",
                "prices", List.of(Map.of("oilCode", "92#", "discountPrice", "6.50", "countryPrice", "7.50"))));
    }

    /** Logs in and taps the home tab's refuel tile: the hub. */
    private RefuelMergeFragment openHub() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // The home tab's tile list is read from the view of the home fragment.
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the refuel tile", () -> ListRows.count(tiles) == 1);
        // The refuel tile is the only row, so the first row is the one tapped.
        ListRows.first(tiles).performClick();
        return screen(RefuelMergeFragment.class);
    }

    private <T extends Fragment> T screen(Class<T> type) {
        // Both conditions are needed, because a fragment can be current before its view exists,
        // and callers read its views at once.
        MainLooper.waitUntil(type.getSimpleName(), () -> type.isInstance(shell.current()) && shell.currentView() != null);
        return type.cast(shell.current());
    }

    /** The hub's station page under the partner's tab, once its list is in. */
    private static RefuelDiscountItemFragment stations(Fragment partner) {
        // The station page is a child that appears after the partner fragment, and its adapter is
        // set only once the list loads, so both are polled.
        MainLooper.waitUntil("the stations", () -> {
            RefuelDiscountItemFragment page = FragmentViews.child(partner, RefuelDiscountItemFragment.class);
            return page != null && page.rv.getAdapter() != null;
        });
        // The page is looked up again here, because the lambda cannot hand its local back out.
        return FragmentViews.child(partner, RefuelDiscountItemFragment.class);
    }

    /** The hub's Ejiayou tab, tapped by its title. */
    private EjiayouRefuelDiscountFragment ejiayouTab(RefuelMergeFragment hub) {
        // The tab is found by its visible title, not by its position.
        Texts.find(hub.tabLayout, "易加油").performClick();
        MainLooper.waitUntil("the Ejiayou tab", () -> FragmentViews.child(hub, EjiayouRefuelDiscountFragment.class) != null);
        return FragmentViews.child(hub, EjiayouRefuelDiscountFragment.class);
    }

    /** From the hub, its orders icon, then "开发票": the orders that can be invoiced. */
    private InvoiceFragment openInvoices() {
        // The hub's right icon opens the orders screen, and that screen's right text opens the
        // invoice list.
        openHub().ivRight.performClick();
        screen(RefuelOrderMergeFragment.class).tvRight.performClick();
        return screen(InvoiceFragment.class);
    }

    @Test
    public void theHubListsEachPartnersStationsNearby() {
        station();
        // G2 is the far station. It has a cheaper 92# price, so only distance can keep it out of
        // the list.
        backend.add("gasStation", Map.of("gasId", "G2", "gasName", "远处的站", "gasAddressLatitude", 31.5, "gasAddressLongitude", 121.5,
                "oilPriceList", List.of(Map.of("oilNo", 92, "oilName", "92#", "priceYfq", "6.10", "priceOfficial", "7.50"))));
        ejiayouStation();
        RefuelMergeFragment hub = openHub();

        RefuelDiscountItemFragment czb = stations(FragmentViews.child(hub, RefuelDiscountFragment.class));
        // the far station is outside the 5 km the list keeps
        assertEquals(1, czb.rv.getAdapter().getItemCount());
        // Row 0 of the CZB list is the near station G1.
        assertEquals("中石化一站", FragmentViews.rowText(czb.rv, 0, R.id.tv_gas_station_name));

        RefuelDiscountItemFragment ejiayou = stations(ejiayouTab(hub));
        assertEquals("易加油一站", FragmentViews.rowText(ejiayou.rv, 0, R.id.tv_gas_station_name));
    }

    @Test
    public void aCzbStationShowsTheGradesPriceAndAsksForTheBenefit() {
        station();
        RefuelMergeFragment hub = openHub();
        // The only station row opens the booking screen for it.
        FragmentViews.tapRow(stations(FragmentViews.child(hub, RefuelDiscountFragment.class)).rv, 0);
        RefuelBookingFragment booking = screen(RefuelBookingFragment.class);
        assertEquals("中石化一站", booking.tvName.getText().toString());

        // Row 1 is the 95# grade, so the price line shows its 7.20 member price against the 8.00
        // official price.
        FragmentViews.tapRow(booking.rv, 1);
        assertEquals("会员价 ¥7.20（国标价 ¥8.00）", booking.tvPrice.getText().toString());
        // no refuel benefit on the car: the membership offer instead of the way there
        ButterKnifeClicks.allow();
        booking.getView().findViewById(R.id.bt_confirm).performClick();
        // The dialog must be both present and showing before its text is read.
        MainLooper.waitUntil("the membership offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(booking.getString(R.string.vip_no1),
                FragmentViews.text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign)));
    }

    @Test
    public void anEjiayouStationOpensItsPaymentPageWithTheBenefit() {
        // A package plus a benefit with two uses gives the car the Ejiayou benefit, and h5Page
        // supplies the base URL that the station's query is appended to.
        backend.add("memberPackage", Map.of("carId", owner.car.get("id")));
        backend.add("benefit", Map.of("carId", owner.car.get("id"), "code", "ejiayou", "totalCanUseTimes", 2));
        backend.add("h5Page", Map.of("name", "ejiayou", "url", "https://h5.example/ejiayou"));
        ejiayouStation();
        EjiayouRefuelDiscountFragment ejiayou = ejiayouTab(openHub());
        RefuelDiscountItemFragment page = stations(ejiayou);
        // The row is tapped only after the page has loaded the benefit, so the tap sees it.
        MainLooper.waitUntil("the benefit", () -> page.mBenefit != null);

        FragmentViews.tapRow(page.rv, 0);

        // peek only checks for the started activity; get on the next line takes it.
        MainLooper.waitUntil("the payment page", () -> shadowOf(shell.activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(shell.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        // Only the start of the URL is checked, so any parameters after stationId=7 are not.
        assertTrue(pay.getStringExtra(WebViewActivity.URL).startsWith("https://h5.example/ejiayou?stationId=7"));
    }

    @Test
    public void fuelOrderTotalsAddUpWhatWasPaidAndTheDiscounts() {
        // With one CZB order the totals are its own values in one-decimal form: 30 gives "30.0L",
        // 200.00 gives "¥200.0" and 16.00 gives "¥16.0".
        backend.add("czbOrder", Map.of("orderId", "O1", "phone", CarOwner.PHONE, "gasName", "中石化一站", "litre", "30",
                "amountPay", "200.00", "amountDiscounts", "16.00", "orderStatusName", "已支付"));
        // The Ejiayou amounts carry a "元" suffix, yet they still sum. Litres are 20 + 10 = 30.0,
        // paid is 130.00 + 65.50 = 195.5 and discounts are 10.00 + 4.50 = 14.5. originalCost is
        // not asserted.
        backend.add("ejiayouOrder", Map.of("userPhone", CarOwner.PHONE, "orderId", "E1", "oilMass", "20", "orderSum", "130.00元",
                "reduceSum", "10.00元", "originalCost", "140.00", "orderState", 3));
        backend.add("ejiayouOrder", Map.of("userPhone", CarOwner.PHONE, "orderId", "E2", "oilMass", "10", "orderSum", "65.50元",
                "reduceSum", "4.50元", "originalCost", "70.00", "orderState", 3));
        openHub().ivRight.performClick();
        RefuelOrderMergeFragment orders = screen(RefuelOrderMergeFragment.class);
        MainLooper.waitUntil("the CZB orders", () -> {
            RefuelOrderFragment page = FragmentViews.child(orders, RefuelOrderFragment.class);
            // Waiting for the filled litre total keeps the later assertions from reading
            // placeholder text.
            return page != null && page.getView() != null && FragmentViews.text(page, R.id.tv_total_oil).equals("30.0L");
        });
        RefuelOrderFragment czb = FragmentViews.child(orders, RefuelOrderFragment.class);
        assertEquals("¥200.0", FragmentViews.text(czb, R.id.tv_total_money));
        assertEquals("¥16.0", FragmentViews.text(czb, R.id.tv_total_discount));

        Texts.find(orders.tabLayout, "易加油").performClick();
        MainLooper.waitUntil("the Ejiayou orders", () -> {
            EjiayouOrderFragment page = FragmentViews.child(orders, EjiayouOrderFragment.class);
            // Both partners total 30.0L, so this wait also depends on the page being the Ejiayou
            // child, not the CZB one.
            return page != null && page.getView() != null && FragmentViews.text(page, R.id.tv_total_oil).equals("30.0L");
        });
        EjiayouOrderFragment page = FragmentViews.child(orders, EjiayouOrderFragment.class);
        assertEquals("¥195.5", FragmentViews.text(page, R.id.tv_total_money));
        assertEquals("¥14.5", FragmentViews.text(page, R.id.tv_total_discount));
    }

    @Test
    public void theChosenOrdersAreInvoicedOnceTheCompanysTaxNumberIsGiven() {
        // Two paid orders of 100.00 and 50.50 are selected together below, giving 150.50. That
        // total is shown with two decimals, unlike the order totals.
        backend.add("czbOrder", Map.of("orderId", "O1", "phone", CarOwner.PHONE, "orderStatusName", "已支付", "litre", "15", "amountPay", "100.00", "amountDiscounts", "8.00"));
        backend.add("czbOrder", Map.of("orderId", "O2", "phone", CarOwner.PHONE, "orderStatusName", "已支付", "litre", "7", "amountPay", "50.50", "amountDiscounts", "4.00"));
        InvoiceFragment invoices = openInvoices();
        MainLooper.waitUntil("the orders", () -> ListRows.count(invoices.rv) == 2);
        // "全选" below the list
        invoices.checkBox.performClick();
        invoices.getView().findViewById(R.id.bt_confirm).performClick();
        InvoiceStepFragment step = screen(InvoiceStepFragment.class);
        // The form shows the sum of the chosen orders.
        assertEquals("¥150.50", step.tvPrice.getText().toString());

        // A company name without a tax number is set first, so the first confirm must not issue an
        // invoice.
        step.etName.setText("某某公司");
        ButterKnifeClicks.allow();
        step.getView().findViewById(R.id.bt_confirm).performClick();
        // a company invoice needs the tax number
        MainLooper.waitUntil("the form's check", () -> true);
        // No invoice row exists yet after the first confirm.
        assertTrue(backend.rows("czbInvoice").isEmpty());
        // Adding the tax number and an email lets the second confirm go through.
        step.etTaxNo.setText("91330000TAX");
        step.etEmail.setText("fin@example.com");
        ButterKnifeClicks.allow();
        step.getView().findViewById(R.id.bt_confirm).performClick();

        MainLooper.waitUntil("the invoice", () -> !backend.rows("czbInvoice").isEmpty());
        Map<String, Object> invoice = backend.rows("czbInvoice").get(0);
        // The stored total is the string "150.50", the same sum the form showed.
        assertEquals("150.50", invoice.get("invoiceTotalPriceTax"));
        assertEquals("fin@example.com", invoice.get("buyerEmail"));
    }

    @Test
    public void anIssuedInvoiceIsSentToTheEmailAgain() {
        // An invoice row tied to this owner by _customerId, with invoiceStatus 1, which the detail
        // screen shows as "已开票".
        backend.add("czbInvoice", Map.of("serialNo", "INV9", "_customerId", owner.customer.get("id"), "invoiceStatus", 1,
                "invoiceTotalPriceTax", "88.00", "createTime", "2026-12-01 10:00:00", "buyerName", "某某公司", "buyerEmail", "old@example.com"));
        // The invoice screen's right text opens the list of invoice records.
        openInvoices().tvRight.performClick();
        InvoiceRecordFragment records = screen(InvoiceRecordFragment.class);
        RecyclerView rv = records.getView().findViewById(R.id.rv);
        MainLooper.waitUntil("my invoice", () -> ListRows.count(rv) == 1);
        ListRows.first(rv).performClick();
        InvoiceDetailFragment detail = screen(InvoiceDetailFragment.class);
        assertEquals("已开票", detail.tvStatus.getText().toString());
        assertEquals("¥88.00", detail.tvPrice.getText().toString());

        ((EditText) detail.getView().findViewById(R.id.et_email)).setText("new@example.com");
        ButterKnifeClicks.allow();
        detail.getView().findViewById(R.id.bt_confirm).performClick();

        // Resending records an "email" row in the backend, which holds the new address and the
        // invoice's serial number, not the stored old address.
        MainLooper.waitUntil("the email", () -> !backend.rows("email").isEmpty());
        assertEquals("new@example.com", backend.rows("email").get(0).get("to"));
        assertEquals("INV9", backend.rows("email").get(0).get("invoice"));
    }
}
