/*
 * Seeds one home function, "查违章" with code "querywz", and three violations: two for car number
 * A12345 and one for B99999. The test then opens the violations screen from the home tile and runs
 * the search. The function is the only tile, so the tile list settles at exactly one row. The
 * assertions check the count and the sums shown on the car's banner page.
 */
package com.quararia.chaoda.ui.index;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;
import com.zhouwei.mzbanner.MZBannerView;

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

/** From the home tab's function tile: traffic violations of the car. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class IndexScreensTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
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
    public void theCarsViolationsAreTotalled() throws Exception {
        CarOwner.seed(backend, Map.of("equipNum", "E1"));
        backend.add("memberFunction", Map.of("name", "查违章", "code", "querywz", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0, "_memberOnly", false));
        // The expected totals assume only the A12345 rows belong to the seeded car: money 200 + 50
        // = 250 and degree 3 + 0 = 3. Counting the B99999 row would change both totals and the row
        // count.
        backend.add("violation", Map.of("carNum", "A12345", "money", 200, "degree", 3, "reason", "超速"));
        backend.add("violation", Map.of("carNum", "A12345", "money", 50, "degree", 0, "reason", "违停"));
        backend.add("violation", Map.of("carNum", "B99999", "money", 100, "degree", 1, "reason", "闯红灯"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the function tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        MainLooper.waitUntil("the violations screen", () -> shell.shown() == R.id.breakRuleFragment);
        View screen = shell.currentView();
        MZBannerView<?> cars = screen.findViewById(R.id.banner);
        // Banner pages exist only once the car list has loaded, and searching before that would
        // have no car to query.
        MainLooper.waitUntil("the car", () -> cars.getViewPager().getChildCount() > 0);

        ButterKnifeClicks.allow();
        screen.findViewById(R.id.tv_search).performClick();

        RecyclerView rv = screen.findViewById(R.id.rv_breakRule);
        // Two rows means only the A12345 violations came back.
        MainLooper.waitUntil("the violations", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View page = cars.getViewPager().getChildAt(0);
        // The page's tv_pay holds the summed money, 250, and tv_num holds the summed degree, 3.
        assertEquals("250", ((TextView) page.findViewById(R.id.tv_pay)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
    }
}
