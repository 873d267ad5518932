/*
 * Opens the Mine tab after login and checks where its entries lead: order-status badges and lists,
 * the member page, and the gift mini-program. Web entries are followed into the WebViewActivity
 * started from the shell's activity. The path and query of the URL that view loaded are then
 * compared with the tokens kept in UserContext. The gift test needs a shop with giftSetup linked
 * to the car, plus an appVersion row whose downloadUrl points back at the backend.
 */
package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.dcloud.feature.sdk.DCUniMPSDK;
import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * From the Mine tab after login: mall orders and their badges, the gift
 * mini-program, membership.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineShopJobsTest {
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

    /** Logs in and taps the fourth tab. */
    private View openMine() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        return shell.mine().getView();
    }

    /** The page the web screen that a tap started has loaded. */
    private Uri webPageOpened() {
        // follow gets the WebViewActivity that the shell's activity started; its webview is the
        // com.tencent.smtt WebView, and getUrl gives the loaded page.
        WebViewActivity web = shell.follow(shell.activity, WebViewActivity.class);
        return Uri.parse(((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview)).getUrl());
    }

    @Test
    public void mallOrderBadgesCountTheOrdersAndAStatusOpensItsList() {
        // Two orders with status 0 and one with status 2 set the badges to 2 on tv_status1 and 1
        // on tv_status3.
        backend.add("mallOrder", Map.of("customerId", owner.customer.get("id"), "status", 0));
        backend.add("mallOrder", Map.of("customerId", owner.customer.get("id"), "status", 0));
        backend.add("mallOrder", Map.of("customerId", owner.customer.get("id"), "status", 2));
        View mine = openMine();
        TextView notPaid = mine.findViewById(R.id.tv_status1).findViewById(R.id.tv_number);
        MainLooper.waitUntil("the order badges", () -> "2".contentEquals(notPaid.getText()));
        assertEquals("1", ((TextView) mine.findViewById(R.id.tv_status3).findViewById(R.id.tv_number)).getText().toString());

        mine.findViewById(R.id.tv_status1).performClick();

        Uri page = webPageOpened();
        assertEquals("/mallApp/list2", page.getPath());
        // The name parameter carries the tapped status 0; the order list uses the swz token, while
        // the member page uses the org token.
        assertEquals("0", page.getQueryParameter("name"));
        assertEquals(UserContext.getInstance().getSwzToken(), page.getQueryParameter("token"));
    }

    @Test
    public void membershipOpensTheMemberPageWithTheToken() {
        View mine = openMine();

        mine.findViewById(R.id.tv_member).performClick();

        Uri page = webPageOpened();
        assertEquals("/cdMember/", page.getPath());
        assertEquals(UserContext.getInstance().getOrgToken(), page.getQueryParameter("token"));
    }

    @Test
    public void theGiftMiniProgramOpensAtItsPageWithTheToken() throws Exception {
        Map<String, Object> shop = backend.add("shop", Map.of("name", "4S", "giftSetup", true));
        // Linking the car to a shop with giftSetup is what makes the gift entry visible.
        owner.car.put("fsSId", shop.get("id"));
        // the package file is fetched from the host like any download
        backend.add("appVersion", Map.of("appCode", "__UNI__APP_ID", "sysType", 2, "code", 3,
                "downloadUrl", backend.baseUrl() + "common/selectAppVersion?sysType=2&appCode=__UNI__APP_ID"));
        View mine = openMine();
        MainLooper.waitUntil("the gift entry", () -> mine.findViewById(R.id.iv_recommend_inner).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.iv_recommend_inner).performClick();

        DCUniMPSDK uni = DCUniMPSDK.getInstance();
        // Success is judged by the mini-program runtime's running page, and its arguments must
        // carry the swz token.
        MainLooper.waitUntil("the mini-program", () -> "pages/gift/index".equals(uni.getRunningPage()));
        assertEquals(UserContext.getInstance().getSwzToken(), uni.getRunningArguments().getString("token"));
    }
}

