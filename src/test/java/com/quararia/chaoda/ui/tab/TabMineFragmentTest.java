/*
 * Robolectric tests of the Mine tab against the test backend: each seeds a car owner plus the rows
 * the tab reads, then logs in through AppShell and opens the tab with openMine. The overview test
 * polls until counts and points arrive. The other two tap an entry and check what it starts: a
 * mini-program run with the login passed in, or a web activity on the mall's order list. tearDown
 * closes the app and clears the user before stopping the backend.
 */
package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.util.UniSmallProgramHelper;
import com.tencent.smtt.sdk.WebView;
import com.xh.baselibrary.model.UserContext;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;

/** The Mine tab shows the name, unused coupons, points (and those about to expire), membership and mall orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TabMineFragmentTest {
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
    public void theOverviewShowsTheCustomersCountsAndPoints() throws Exception {
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E113"));
        owner.customer.put("nickName", "老张");
        // integral and monthExpireIntegral show as the points count and the expiring-points line,
        // 320 and 20 here.
        owner.customer.put("integral", 320);
        owner.customer.put("monthExpireIntegral", 20);
        Object id = owner.customer.get("id");
        // Two coupons with status 1 and one with status 2, while the tab must show 2, so only
        // status 1 is counted.
        backend.add("coupon", Map.of("customerId", id, "couponStatus", 1));
        backend.add("coupon", Map.of("customerId", id, "couponStatus", 1));
        backend.add("coupon", Map.of("customerId", id, "couponStatus", 2));
        backend.add("memberPackage", Map.of("carId", owner.car.get("id"), "projectName", "保养套餐"));
        // One mall order with status 0, expected as the count on the first order-status entry.
        backend.add("mallOrder", Map.of("customerId", id, "status", 0));
        backend.add("signSetting", Map.of("dailySign", 5, "continueSignDay", 7, "rewardMultiple", 2));

        TabMineFragment mine = openMine();

        // All three fields are polled in one condition, so the test goes on only once each holds
        // its value.
        MainLooper.waitUntil("the overview", () -> FragmentViews.text(mine, R.id.tv_integral_number).equals("320")
                && FragmentViews.text(mine, R.id.tv_coupon_number).equals("2")
                && mine.getString(R.string.vip_desc_has).equals(FragmentViews.text(mine, R.id.tv_vip_desc)));
        assertEquals("老张", FragmentViews.text(mine, R.id.tv_name));
        assertEquals("20积分快到期", FragmentViews.text(mine, R.id.tv_integral_desc));
        View unpaid = mine.getView().findViewById(R.id.tv_status1);
        MainLooper.waitUntil("the unpaid order", () -> "1".equals(((TextView) unpaid.findViewById(R.id.tv_number)).getText().toString()));
    }

    @Test
    public void thePointsCardOpensTheMallMiniProgramWithTheLogin() throws Exception {
        CarOwner.seed(backend, Map.of("equipNum", "E127"));
        backend.add("signSetting", Map.of("dailySign", 5));
        // downloadUrl is set after add because it has to carry the id the backend gave the row.
        Map<String, Object> version = backend.add("appVersion", Map.of("appCode", "__UNI__APP_ID", "sysType", 2, "code", 3,
                "_package", "wgt-127".getBytes(StandardCharsets.UTF_8)));
        version.put("downloadUrl", backend.baseUrl() + "common/appPackage?id=" + version.get("id"));
        TabMineFragment mine = openMine();

        mine.getView().findViewById(R.id.c_integral).performClick();

        // Waits for the SDK to report a running app id, which must be the helper's program,
        // started with the seeded appCode and the logged-in phone and token as arguments.
        MainLooper.waitUntil("the mini-program", () -> DCUniMPSDK.getInstance().getRunningAppid() != null);
        assertEquals(UniSmallProgramHelper.getInstance().programId(), DCUniMPSDK.getInstance().getRunningAppid());
        assertEquals("__UNI__APP_ID", UniSmallProgramHelper.getInstance().currentCode);
        assertEquals(CarOwner.PHONE, DCUniMPSDK.getInstance().getRunningArguments().getString("phone"));
        assertEquals(UserContext.getInstance().getSwzToken(), DCUniMPSDK.getInstance().getRunningArguments().getString("token"));
    }

    @Test
    public void anOrderStatusOpensTheMallsOrderListInTheWebActivity() throws Exception {
        CarOwner.seed(backend, Map.of("equipNum", "E120"));
        TabMineFragment mine = openMine();

        mine.getView().findViewById(R.id.tv_status1).performClick();

        Application app = RuntimeEnvironment.getApplication();
        // Peek leaves the intent queued, so getNextStartedActivity can take it afterwards and
        // build the activity from it.
        MainLooper.waitUntil("the web activity", () -> shadowOf(app).peekNextStartedActivity() != null);
        WebViewActivity page = shell.start(Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()));
        String url = ((WebView) page.findViewById(R.id.webview)).getUrl();
        // The URL, also used as the failure message, must be the mall list page with name=0 and
        // the user's token.
        assertTrue(url, url.startsWith("https://app.example/mallApp/list2?") && url.contains("name=0")
                && url.contains(UserContext.getInstance().getSwzToken()));
    }

    private TabMineFragment openMine() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        return shell.mine();
    }
}
