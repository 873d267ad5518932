/*
 * Feeds WeChat SDK responses straight into the app's callback activities and checks what follows.
 * The test registers itself on EventBus and records every EventMessage, so the first test can
 * prove that a cancelled share and a denied login post nothing. The second test walks from login
 * through the home tile, the trip section's card and its buy popup until an order exists, then
 * hands a successful PayResp to WXPayEntryActivity and waits for the trip section's navigation to
 * reach the success screen.
 */
package com.quararia.chaoda.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.trip.TripActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * WeChat's answers, as its SDK hands them to the app's callback screens: a cancelled
 * share says so, a denied login closes quietly, and a paid trip card (bought from the start)
 * moves on to its success screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WeChatCallbacksTest {
    /**
     * Every EventMessage posted while the test runs lands here; the first test requires it to stay
     * empty.
     */
    private final List<EventMessage<?>> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<Object> message) {
        posted.add(message);
    }

    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        // Registered before anything else runs, so no event from setup or the screens is missed.
        EventBus.getDefault().register(this);
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void aCancelledShareFailsAndADeniedLoginClosesQuietly() {
        // The activity is built with an empty Intent and onResp is called directly.
        WXEntryActivity share = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        share.onResp(cancelled);
        // A share response with ERR_USER_CANCEL shows the "分享失败" (share failed) toast and the
        // activity finishes.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());

        // Resetting makes the null check below prove that the login callback showed no toast of
        // its own.
        ShadowToast.reset();
        WXEntryActivity login = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        login.onResp(denied);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // Neither response may post an event, so a denied login notifies nothing.
        assertTrue(posted.isEmpty());
    }

    @Test
    public void aWeChatPaymentOfATripCardShowsItsSuccess() throws Exception {
        CarOwner.seed(backend, Map.of("equipNum", "E132"));
        backend.add("memberFunction", Map.of("name", "畅游卡", "code", "trip", "funPageName", "车辆服务", "indexSort", 1,
                "funPageSort", 1, "devType", 0, "_memberOnly", false));
        Map<String, Object> cardType = backend.add("tripCardType", Map.of("name", "年卡", "price", "99", "originalPrice", "199", "preMonth", 12));
        backend.add("tripSpot", Map.of("name", "西湖", "city", "杭州", "top", true, "blat", 30.25, "blng", 120.15,
                "cardTypeIds", List.of(cardType.get("id"))));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // the home tab's trip tile, the trip section's card, its buy button, WeChat Pay
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the trip tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The tile starts TripActivity through the application; the test waits for the started
        // intent, then builds the activity from it itself.
        MainLooper.waitUntil("the trip section", () -> shadowOf(app).peekNextStartedActivity() != null);
        TripActivity trip = shell.start(Robolectric.buildActivity(TripActivity.class, shadowOf(app).getNextStartedActivity()));
        NavController nav = ((NavHostFragment) trip.getSupportFragmentManager().findFragmentById(R.id.frame)).getNavController();
        RecyclerView cards = trip.findViewById(R.id.rv_card);
        MainLooper.waitUntil("the card", () -> ListRows.count(cards) == 1);
        ListRows.first(cards).performClick();
        // The destination and the loaded name are both required before tapping buy, so the order
        // is made for the seeded card type.
        MainLooper.waitUntil("the card's details", () -> nav.getCurrentDestination().getId() == R.id.tripCardDetailFragment
                && "年卡".contentEquals(((TextView) trip.findViewById(R.id.tv_name)).getText()));
        ButterKnifeClicks.allow();
        trip.findViewById(R.id.tv_buy).performClick();
        // The pay popup is taken from Robolectric's record of the latest popup window.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pay).performClick();
        // The order row appears only once pay is tapped, which shows the request was made before
        // the WeChat answer is simulated.
        MainLooper.waitUntil("the order", () -> !backend.rows("tripCardOrder").isEmpty());

        // WeChat answers the payment through the app's pay callback screen
        WXPayEntryActivity pay = shell.start(Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // The extData tag is what sends the result to the trip card's flow.
        paid.extData = "trip_card";
        pay.onResp(paid);

        // The callback finishes itself after handling the response.
        assertTrue(pay.isFinishing());
        // The trip section's navigation, not the callback, moves on to the success destination.
        MainLooper.waitUntil("the success screen", () -> nav.getCurrentDestination().getId() == R.id.buySuccessFragment);
    }
}
