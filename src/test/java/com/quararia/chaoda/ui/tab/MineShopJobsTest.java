package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.WebViewActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Map;

import io.dcloud.feature.sdk.DCUniMPSDK;
import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;

/**
 * Jobs 81, 82, 108 and 109 from the Mine tab: mall orders and their badges, the gift
 * mini-program, membership, VIP benefits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MineShopJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private ActivityController<MainActivity> app;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        backend.add("signSetting", Map.of("dailySign", 0, "continueSignDay", 7, "rewardMultiple", 2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        if (app != null) {
            app.pause().stop().destroy();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Starts the app shell and taps the fourth tab. */
    private View openMine() {
        app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        MainLooper.waitUntil("the tabs", () -> activity.findViewById(R.id.ll) != null);
        activity.findViewById(R.id.ll).findViewById(6).performClick();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        MainLooper.waitUntil("the Mine tab", () -> FragmentViews.child(host, TabMineFragment.class) != null
                && FragmentViews.child(host, TabMineFragment.class).getView() != null);
        return FragmentViews.child(host, TabMineFragment.class).getView();
    }

    private Uri webPageOpened() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        return Uri.parse(started.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void mallOrderBadgesCountTheOrdersAndAStatusOpensItsList() {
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
    public void myBenefitsShowTheCarsPackages() {
        backend.add("memberPackage", Map.of("carId", owner.car.get("id"), "name", "道路救援", "stopTime", "2999-12-31"));
        View mine = openMine();

        RecyclerView icons = mine.findViewById(R.id.rv);
        MainLooper.waitUntil("the benefit icons", () -> icons.getAdapter() != null && icons.getAdapter().getItemCount() == 1);
        assertEquals(activity.getString(R.string.vip_desc_has), ((TextView) mine.findViewById(R.id.tv_vip_desc)).getText().toString());
    }

    @Test
    public void theGiftMiniProgramOpensAtItsPageWithTheToken() throws Exception {
        Map<String, Object> shop = backend.add("shop", Map.of("name", "4S", "giftSetup", true));
        owner.car.put("fsSId", shop.get("id"));
        // the package file is fetched from the host like any download
        backend.add("appVersion", Map.of("appCode", "__UNI__APP_ID", "sysType", 2, "code", 3,
                "downloadUrl", backend.baseUrl() + "common/selectAppVersion?sysType=2&appCode=__UNI__APP_ID"));
        View mine = openMine();
        MainLooper.waitUntil("the gift entry", () -> mine.findViewById(R.id.iv_recommend_inner).getVisibility() == View.VISIBLE);

        mine.findViewById(R.id.iv_recommend_inner).performClick();

        DCUniMPSDK uni = DCUniMPSDK.getInstance();
        MainLooper.waitUntil("the mini-program", () -> "pages/gift/index".equals(uni.getRunningPage()));
        assertEquals(UserContext.getInstance().getSwzToken(), uni.getRunningArguments().getString("token"));
    }
}

