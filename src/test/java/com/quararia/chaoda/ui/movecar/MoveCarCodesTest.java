/*
 * Drives the move-car screens against an in-process backend. Each test seeds a car owner, a single
 * move-car home tile and, as needed, codes and applications, then logs in through AppShell, taps
 * the tile and checks the codes screen or the screens it leads to. Every test adds its rows before
 * it calls openCodes. The shell exists only after openCodes runs, which is why tearDown checks it
 * for null before closing it.
 */
package com.quararia.chaoda.ui.movecar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import testsupport.ListRows;
import testsupport.MainLooper;

/** From the home tab's move-car tile: my move-car codes and my application records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MoveCarCodesTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        // Called again before later clicks in these tests, such as the records test's tap on
        // tv_right.
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The owner's customer and car maps supply the ids that later link application and code
        // rows to this owner.
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // Exactly one memberFunction row gives exactly one home tile, which openCodes waits for
        // with a count of 1.
        backend.add("memberFunction", Map.of("name", "挪车码", "code", "moveCar", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        // UserContext is a process-wide singleton, so its login is cleared here and does not carry
        // into the next test.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Adds one application for the owner's customer. A null bindTime leaves it unbound, which is
     * the case the scan test needs.
     */
    private void apply(String bindTime) {
        Map<String, Object> row = backend.add("moveCarApply", Map.of("customerId", owner.customer.get("id"), "name", "王师傅",
                "phone", CarOwner.PHONE, "createTime", "2026-11-30 10:00:00"));
        // bindTime is put on the returned row afterwards because Map.of rejects null values.
        if (bindTime != null) {
            row.put("bindTime", bindTime);
        }
    }

    /** Logs in and taps the home tab's move-car tile: my move-car codes. */
    private View openCodes() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        // The tile list fills asynchronously, so the click waits until the one seeded tile is
        // there.
        MainLooper.waitUntil("the move-car tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        // Waits for both the destination id and its view, so callers never get a null root view.
        MainLooper.waitUntil("my codes", () -> shell.shown() == R.id.applyForMoveCarQrFragment && shell.currentView() != null);
        return shell.currentView();
    }

    @Test
    public void myCodesAreListedAndTheFooterOpensTheApplication() {
        backend.add("moveCarCode", Map.of("carId", owner.car.get("id"), "carNum", "A12345", "phone", CarOwner.PHONE, "pid", 2001,
                "url", "https://move.example/c/2001", "bindDate", "2026-12-01"));
        apply("2026-12-01 09:00:00");
        // Links a shop to the car through fsSId, next to the bound code and application.
        owner.car.put("fsSId", backend.add("shop", Map.of("companyName", "城东店", "address", "东路 1 号")).get("id"));
        View codes = openCodes();
        RecyclerView rv = codes.findViewById(R.id.rv);
        // Two items means the one seeded code plus the footer row that the test taps later.
        MainLooper.waitUntil("my code and the footer", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        MainLooper.waitUntil("the code panel", () -> codes.findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals("A12345", ((TextView) ListRows.first(rv).findViewById(R.id.tv_car_num)).getText().toString());

        // Row 1 is the footer, the item after the single code.
        ListRows.row(rv, 1).performClick();

        MainLooper.waitUntil("the application form", () -> shell.shown() == R.id.loggingForApplyFragment);
    }

    @Test
    public void aSingleUnboundApplicationAsksToScanInsteadOfListingCodes() {
        apply(null);
        View codes = openCodes();
        TextView get = codes.findViewById(R.id.bt_get);
        // The text is compared with the string resource, not a literal, so the check holds in any
        // locale.
        MainLooper.waitUntil("the scan button", () -> get.getText().toString().equals(shell.activity.getString(R.string.scan_for_bind)));
        // With no bound application, the code panel stays hidden.
        assertEquals(View.GONE, codes.findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void theRecordsListMyApplications() {
        apply("2026-12-01 09:00:00");
        View codes = openCodes();
        ButterKnifeClicks.allow();
        codes.findViewById(R.id.tv_right).performClick();

        MainLooper.waitUntil("my records", () -> shell.shown() == R.id.applyRecordFragment && shell.currentView() != null);
        RecyclerView rv = shell.currentView().findViewById(R.id.rv);
        MainLooper.waitUntil("my application", () -> ListRows.count(rv) == 1);
        // The info line is the applicant's name, two spaces, then the phone number.
        assertEquals("王师傅  " + CarOwner.PHONE, ((TextView) ListRows.first(rv).findViewById(R.id.tv_info)).getText().toString());
    }
}
