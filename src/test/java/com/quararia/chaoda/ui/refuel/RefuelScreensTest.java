package com.quararia.chaoda.ui.refuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.czb.CzbHasInvoice;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.ejiayou.EjiayouOrderFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouRefuelDiscountFragment;
import com.quararia.chaoda.util.LocationHelper;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 74 to 80: the refuel hub, a station of each partner, the orders, the invoice form and an invoice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RefuelScreensTest {
    private BackendServer backend;
    private Map<String, Object> customer;
    private Map<String, Object> car;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        customer = backend.add("customer", Map.of("phone", "13800000008", "name", "driver"));
        car = backend.add("car", Map.of("customerId", customer.get("id"), "carNum", "浙A12345"));
        backend.add("session", Map.of("token", "t-8", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-8");
        UserContext.getInstance().setUserName("13800000008");
        Car userCar = new Car();
        userCar.setId(((Number) car.get("id")).longValue());
        UserContext.getInstance().setCar(userCar);
        // the partner's sign-in, which no screen makes yet
        backend.add("czbSession", Map.of("token", "czb-8", "customerId", customer.get("id")));
        SPUtils.put(RuntimeEnvironment.getApplication(), "czbToken", "czb-8");
    }

    @After
    public void tearDown() {
        LocationHelper.getInstance().latLngLiveData.setValue(null);
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private Map<String, Object> station() {
        return backend.add("gasStation", Map.of("gasId", "G1", "gasName", "中石化一站", "gasAddress", "东路 9 号",
                "gasAddressLatitude", 30.01, "gasAddressLongitude", 120.01,
                "oilPriceList", List.of(Map.of("oilNo", 92, "oilName", "92#", "priceYfq", "6.80", "priceOfficial", "7.50"),
                        Map.of("oilNo", 95, "oilName", "95#", "priceYfq", "7.20", "priceOfficial", "8.00"))));
    }

    @Test
    public void theHubListsEachPartnersStationsNearby() {
        station();
        backend.add("gasStation", Map.of("gasId", "G2", "gasName", "远处的站", "gasAddressLatitude", 31.5, "gasAddressLongitude", 121.5,
                "oilPriceList", List.of(Map.of("oilNo", 92, "oilName", "92#", "priceYfq", "6.10", "priceOfficial", "7.50"))));
        backend.add("ejiayouStation", Map.of("stationId", "7", "stationName", "易加油一站", "latitude", "30.02", "longitude", "120.02",
                "prices", List.of(Map.of("oilCode", "92#", "discountPrice", "6.50", "countryPrice", "7.50"))));
        LocationHelper.getInstance().latLngLiveData.setValue(new LatLng(30.0, 120.0));

        NavScreen host = NavScreen.open(R.id.refuelMergeFragment, null);
        RefuelMergeFragment hub = FragmentViews.shown(host, RefuelMergeFragment.class);
        RefuelDiscountFragment czb = FragmentViews.child(hub, RefuelDiscountFragment.class);
        MainLooper.waitUntil("the CZB stations", () -> {
            RefuelDiscountItemFragment page = FragmentViews.child(czb, RefuelDiscountItemFragment.class);
            return page != null && page.rv.getAdapter() != null;
        });
        RefuelDiscountItemFragment czbPage = FragmentViews.child(czb, RefuelDiscountItemFragment.class);
        // the far station is outside the 5 km the list keeps
        assertEquals(1, czbPage.rv.getAdapter().getItemCount());
        assertEquals("中石化一站", FragmentViews.rowText(czbPage.rv, 0, R.id.tv_gas_station_name));

        hub.viewPager.setCurrentItem(1);
        EjiayouRefuelDiscountFragment ejiayou = FragmentViews.child(hub, EjiayouRefuelDiscountFragment.class);
        MainLooper.waitUntil("the Ejiayou stations", () -> {
            RefuelDiscountItemFragment page = FragmentViews.child(ejiayou, RefuelDiscountItemFragment.class);
            return page != null && page.rv.getAdapter() != null;
        });
        RefuelDiscountItemFragment ejiayouPage = FragmentViews.child(ejiayou, RefuelDiscountItemFragment.class);
        assertEquals("易加油一站", FragmentViews.rowText(ejiayouPage.rv, 0, R.id.tv_gas_station_name));
    }

    @Test
    public void anEjiayouStationOpensItsPaymentPageWithTheBenefit() {
        backend.add("memberPackage", Map.of("carId", car.get("id")));
        backend.add("benefit", Map.of("carId", car.get("id"), "code", "ejiayou", "totalCanUseTimes", 2));
        backend.add("h5Page", Map.of("name", "ejiayou", "url", "https://h5.example/ejiayou"));
        backend.add("ejiayouStation", Map.of("stationId", "7", "stationName", "易加油一站", "latitude", "30.02", "longitude", "120.02",
                "prices", List.of(Map.of("oilCode", "92#", "discountPrice", "6.50", "countryPrice", "7.50"))));
        LocationHelper.getInstance().latLngLiveData.setValue(new LatLng(30.0, 120.0));

        NavScreen host = NavScreen.open(R.id.refuelMergeFragment, null);
        RefuelMergeFragment hub = FragmentViews.shown(host, RefuelMergeFragment.class);
        hub.viewPager.setCurrentItem(1);
        EjiayouRefuelDiscountFragment ejiayou = FragmentViews.child(hub, EjiayouRefuelDiscountFragment.class);
        MainLooper.waitUntil("the Ejiayou stations", () -> {
            RefuelDiscountItemFragment page = FragmentViews.child(ejiayou, RefuelDiscountItemFragment.class);
            return page != null && page.rv.getAdapter() != null && page.mBenefit != null;
        });
        RefuelDiscountItemFragment page = FragmentViews.child(ejiayou, RefuelDiscountItemFragment.class);
        FragmentViews.tapRow(page.rv, 0);
        MainLooper.waitUntil("the payment page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra(WebViewActivity.URL).startsWith("https://h5.example/ejiayou?stationId=7"));
    }

    @Test
    public void fuelOrderTotalsAddUpWhatWasPaidAndTheDiscounts() {
        backend.add("czbOrder", Map.of("orderId", "O1", "phone", "13800000008", "gasName", "中石化一站", "litre", "30",
                "amountPay", "200.00", "amountDiscounts", "16.00", "orderStatusName", "已支付"));
        backend.add("ejiayouOrder", Map.of("userPhone", "13800000008", "orderId", "E1", "oilMass", "20", "orderSum", "130.00元",
                "reduceSum", "10.00元", "originalCost", "140.00", "orderState", 3));
        backend.add("ejiayouOrder", Map.of("userPhone", "13800000008", "orderId", "E2", "oilMass", "10", "orderSum", "65.50元",
                "reduceSum", "4.50元", "originalCost", "70.00", "orderState", 3));
        NavScreen host = NavScreen.open(R.id.refuelOrderMergeFragment, null);
        RefuelOrderMergeFragment orders = FragmentViews.shown(host, RefuelOrderMergeFragment.class);
        MainLooper.waitUntil("the CZB orders", () -> {
            RefuelOrderFragment page = FragmentViews.child(orders, RefuelOrderFragment.class);
            return page != null && page.getView() != null && FragmentViews.text(page, R.id.tv_total_oil).equals("30.0L");
        });
        RefuelOrderFragment czb = FragmentViews.child(orders, RefuelOrderFragment.class);
        assertEquals("¥200.0", FragmentViews.text(czb, R.id.tv_total_money));
        assertEquals("¥16.0", FragmentViews.text(czb, R.id.tv_total_discount));

        orders.viewPager.setCurrentItem(1);
        MainLooper.waitUntil("the Ejiayou orders", () -> {
            EjiayouOrderFragment page = FragmentViews.child(orders, EjiayouOrderFragment.class);
            return page != null && page.getView() != null && FragmentViews.text(page, R.id.tv_total_oil).equals("30.0L");
        });
        EjiayouOrderFragment page = FragmentViews.child(orders, EjiayouOrderFragment.class);
        assertEquals("¥195.5", FragmentViews.text(page, R.id.tv_total_money));
        assertEquals("¥14.5", FragmentViews.text(page, R.id.tv_total_discount));
    }

    @Test
    public void aStationShowsTheGradesPriceAndAsksForTheBenefit() {
        GasInfo.Result result = new Gson().fromJson(new Gson().toJson(station()), GasInfo.Result.class);
        NavScreen host = NavScreen.open(R.id.refuelBookingFragment, RefuelBookingFragment.getParam(new Gson().toJson(result)));
        RefuelBookingFragment booking = FragmentViews.shown(host, RefuelBookingFragment.class);
        assertEquals("中石化一站", booking.tvName.getText().toString());

        FragmentViews.tapRow(booking.rv, 1);
        assertEquals("会员价 ¥7.20（国标价 ¥8.00）", booking.tvPrice.getText().toString());
        // no refuel benefit on the car: the membership offer instead of the way there
        booking.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the membership offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(booking.getString(R.string.vip_no1),
                FragmentViews.text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign)));
    }

    @Test
    public void theInvoiceFormIssuesAnInvoiceForTheChosenOrders() {
        backend.add("czbOrder", Map.of("orderId", "O1", "phone", "13800000008", "amountPay", 100.0));
        backend.add("czbOrder", Map.of("orderId", "O2", "phone", "13800000008", "amountPay", 50.5));
        Bundle args = new Bundle();
        args.putDouble("value", 150.5);
        args.putString("orders", "O1,O2");
        NavScreen host = NavScreen.open(R.id.invoiceStepFragment, args);
        InvoiceStepFragment step = FragmentViews.shown(host, InvoiceStepFragment.class);
        assertEquals("¥150.50", step.tvPrice.getText().toString());

        step.etName.setText("某某公司");
        step.getView().findViewById(R.id.bt_confirm).performClick();
        // a company invoice needs the tax number
        MainLooper.waitUntil("the form's check", () -> true);
        assertTrue(backend.rows("czbInvoice").isEmpty());
        step.etTaxNo.setText("91330000TAX");
        step.etEmail.setText("fin@example.com");
        step.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the invoice", () -> !backend.rows("czbInvoice").isEmpty());
        Map<String, Object> invoice = backend.rows("czbInvoice").get(0);
        assertEquals("150.50", invoice.get("invoiceTotalPriceTax"));
        assertEquals("fin@example.com", invoice.get("buyerEmail"));
    }

    @Test
    public void anIssuedInvoiceIsSentToTheEmailAgain() {
        Map<String, Object> row = backend.add("czbInvoice", Map.of("serialNo", "INV9", "_customerId", customer.get("id"), "invoiceStatus", 1,
                "invoiceTotalPriceTax", "88.00", "createTime", "2026-12-01 10:00:00", "buyerName", "某某公司", "buyerEmail", "old@example.com"));
        CzbHasInvoice.HasInvoice invoice = new Gson().fromJson(new Gson().toJson(row), CzbHasInvoice.HasInvoice.class);
        Bundle args = new Bundle();
        args.putString("hasInvoice", new Gson().toJson(invoice));
        NavScreen host = NavScreen.open(R.id.invoiceDetailFragment, args);
        InvoiceDetailFragment detail = FragmentViews.shown(host, InvoiceDetailFragment.class);
        assertEquals("已开票", detail.tvStatus.getText().toString());
        assertEquals("¥88.00", detail.tvPrice.getText().toString());

        ((EditText) detail.getView().findViewById(R.id.et_email)).setText("new@example.com");
        detail.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the email", () -> !backend.rows("email").isEmpty());
        assertEquals("new@example.com", backend.rows("email").get(0).get("to"));
        assertEquals("INV9", backend.rows("email").get(0).get("invoice"));
    }
}
