/*
 * Drives the scanner end to end against an in-process backend, feeding ScanFragment a decoded QR
 * result directly instead of using the camera. Each test logs in through AppShell, taps the scan
 * icon on Mine, then passes the code text to barcodeResult. The manager test checks that the car
 * row takes the manager's shop id. The cashier test walks the points screen through four cases in
 * order: a refused URL, an amount above the balance, an amount it rejects at once, and a valid
 * spend. The backend rows are maps the assertions read back after each step.
 */
package com.quararia.chaoda.ui.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * From the Mine tab's scan icon: a shop manager's code binds the car to the shop,
 * a counter's code spends points there. The camera's decoder hands the scanner the code's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ScanScreensTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        // Called again before every later performClick in these tests, so each click runs with it
        // freshly applied.
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // Seeds a customer, car and device with equipment number E1; owner exposes those rows as
        // maps that later assertions read.
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // A balance of 300 fixes the cashier test's numbers: 500 is refused and leaves 300, while
        // 120 leaves 180.
        owner.customer.put("integral", 300);
        // Camera permission is granted before the scanner opens, so the scanner is not met by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // shell is assigned only in scanner(), so a test that fails before logging in leaves it
        // null.
        if (shell != null) {
            shell.close();
        }
        // UserContext is a process-wide singleton, so the login must be cleared or it carries into
        // the next test.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Logs in, taps the scan icon on Mine and waits until the current fragment is a ScanFragment
     * with its view inflated; returning earlier would hand back a fragment without a view.
     */
    private ScanFragment scanner() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        shell.mine().getView().findViewById(R.id.iv_scan).performClick();
        MainLooper.waitUntil("the scanner", () -> shell.current() instanceof ScanFragment && shell.currentView() != null);
        return (ScanFragment) shell.current();
    }

    /**
     * Builds what the decoder would deliver: a QR_CODE Result carrying only text, with no raw
     * bytes, result points or source image.
     */
    private static BarcodeResult code(String text) {
        return new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null);
    }

    @Test
    public void aManagersCodeBindsTheCarToTheShop() {
        Map<String, Object> manager = backend.add("manager", Map.of("name", "经理", "shopId", 42));
        // The manager reaches the scanner only by the sysUserId query parameter, so shop 42 can
        // reach the car only through that id.
        scanner().barcodeResult(code("https://shop.example/am?sysUserId=" + manager.get("id")));
        MainLooper.waitUntil("the binding screen", () -> shell.current() instanceof BindShopFragment && shell.currentView() != null);
        ButterKnifeClicks.allow();
        shell.currentView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the binding", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // fsSId must equal the manager's shopId 42, and the _managerId key shows the binding also
        // recorded the manager.
        assertEquals(42, ((Number) owner.car.get("fsSId")).intValue());
        assertTrue(owner.car.containsKey("_managerId"));
        // the scanner was left too: back on the tabs
        MainLooper.waitUntil("the tabs", () -> shell.shown() == R.id.tabMainFragment);
    }

    @Test
    public void aCountersCodeSpendsPointsThere() {
        Map<String, Object> cashier = backend.add("cashier", Map.of("name", "收银一号"));
        ScanFragment scan = scanner();
        // The cashierId is valid but the path is /am, and the code is refused; assertSame then
        // proves the scanner stayed the current screen.
        scan.barcodeResult(code("https://shop.example/am?cashierId=" + cashier.get("id") + "&consumeItemId=x"));
        MainLooper.waitUntil("the refusal of the code", () -> "无法识别的二维码".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(scan, shell.current());

        // A /pay path with cashierId, a numeric consumeItemId and the item name is accepted;
        // Uri.encode keeps the Chinese name intact in the query, so the points screen can show it
        // unchanged.
        scan.barcodeResult(code("https://shop.example/pay?cashierId=" + cashier.get("id") + "&consumeItemId=3&consumeItem=" + Uri.encode("精洗")));
        MainLooper.waitUntil("the points screen", () -> shell.current() instanceof IntegralSubFragment && shell.currentView() != null);
        IntegralSubFragment sub = (IntegralSubFragment) shell.current();
        assertEquals("精洗", sub.tvName.getText().toString());

        // 500 is above the 300 balance, so the refusal comes and the balance stays 300.
        sub.etIntegral.setText("500");
        ButterKnifeClicks.allow();
        sub.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(300, owner.customer.get("integral"));

        // An 11-digit value, beyond the int maximum 2147483647, gets the entry prompt at once; the
        // assertion runs without a wait, so this case is settled before any request.
        sub.etIntegral.setText("99999999999");
        ButterKnifeClicks.allow();
        sub.getView().findViewById(R.id.bt_confirm).performClick();
        assertEquals("请输入抵扣积分", ShadowToast.getTextOfLatestToast());

        // 120 out of 300 is accepted: the balance drops to 180 and one offlineConsume row keeps
        // the item name.
        sub.etIntegral.setText("120");
        ButterKnifeClicks.allow();
        sub.getView().findViewById(R.id.bt_confirm).performClick();
        MainLooper.waitUntil("the payment", () -> "抵扣成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(180, owner.customer.get("integral"));
        assertEquals("精洗", backend.rows("offlineConsume").get(0).get("consumeItem"));
    }
}
