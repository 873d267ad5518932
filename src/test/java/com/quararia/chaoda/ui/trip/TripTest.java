package com.quararia.chaoda.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import testsupport.ButterKnifeClicks;
import com.quararia.chaoda.ui.car.CarOwner;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 94-100: the trip section's cards, spots and bookings on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TripTest {
    private BackendServer backend;
    private Map<String, Object> cardType;
    private Map<String, Object> spot;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E1"));
        cardType = backend.add("tripCardType", Map.of("name", "年卡", "price", "99", "originalPrice", "199", "preMonth", 12));
        spot = backend.add("tripSpot", Map.of("name", "西湖", "city", "杭州", "top", true, "blat", 30.25, "blng", 120.15,
                "cardTypeIds", List.of(cardType.get("id"))));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** A paid order of one card of the type; active when holder is given. */
    private Map<String, Object> boughtCard(String holder) {
        Map<String, Object> customer = backend.rows("customer").get(0);
        Map<String, Object> order = backend.add("tripCardOrder", Map.of("status", 2, "totalFee", "99", "_customerId", customer.get("id")));
        Map<String, Object> card = backend.add("tripCard", Map.of("cardNo", "TC1", "typeName", "年卡", "status", 0,
                "_orderId", order.get("id"), "_typeId", cardType.get("id")));
        if (holder != null) {
            card.put("status", 1);
            card.put("name", holder);
            card.put("idcard", "330100199001011234");
            card.put("serviceEndTime", "2999-01-01");
        }
        return card;
    }

    private static int items(NavScreen screen, int rvId) {
        RecyclerView rv = screen.findViewById(rvId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static void tapItem(NavScreen screen, int rvId, int position) {
        RecyclerView rv = screen.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void job94_theTripSectionOpensOnItsIndex() {
        TripActivity.startActivity(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TripActivity trip = Robolectric.buildActivity(TripActivity.class, started).setup().get();

        NavHostFragment host = (NavHostFragment) trip.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(R.id.tripIndexFragment, host.getNavController().getCurrentDestination().getId());
        MainLooper.waitUntil("the card types", () -> {
            RecyclerView rv = trip.findViewById(R.id.rv_card);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void job94_theTripIndexShowsCardsAndHotSpots() {
        NavScreen screen = NavScreen.open(R.navigation.trip_navigation, R.id.tripIndexFragment, null);
        MainLooper.waitUntil("the card types", () -> items(screen, R.id.rv_card) == 1);
        MainLooper.waitUntil("the hot spots", () -> items(screen, R.id.rv) == 1);

        tapItem(screen, R.id.rv_card, 0);

        assertEquals(R.id.tripCardDetailFragment, screen.shown());
    }

    @Test
    public void job95_aCardIsPaidOnlyWhenWechatReportsIt() {
        Bundle args = new Bundle();
        args.putInt("position", 0);
        NavScreen screen = NavScreen.open(R.navigation.trip_navigation, R.id.tripCardDetailFragment, args);
        MainLooper.waitUntil("the card", () -> "年卡".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
        screen.findViewById(R.id.tv_buy).performClick();
        TripCardDetailFragment detail = (TripCardDetailFragment) screen.current();
        assertTrue(detail.payPopupWindow.isShowing());

        detail.payPopupWindow.getContentView().findViewById(R.id.tv_pay).performClick();

        MainLooper.waitUntil("the order", () -> !backend.rows("tripCardOrder").isEmpty());
        MainLooper.waitUntil("the WeChat request", () -> detail.mTripCardOrder != null);
        assertEquals("1", String.valueOf(backend.rows("tripCardOrder").get(0).get("status")));
        assertEquals(R.id.tripCardDetailFragment, screen.shown());

        PayResp paid = new PayResp();
        paid.extData = "trip_card";
        paid.errCode = 0;
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_WX_PAY_RESULT, paid));
        MainLooper.waitUntil("the success screen", () -> screen.shown() == R.id.buySuccessFragment);
    }

    @Test
    public void job96_aBoughtCardIsActivatedInTheHoldersName() {
        Map<String, Object> card = boughtCard(null);
        Bundle args = new Bundle();
        args.putString("cardNum", "TC1");
        args.putLong("cardId", ((Number) card.get("id")).longValue());
        NavScreen screen = NavScreen.open(R.navigation.trip_navigation, R.id.activeTripCardFragment, args);
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_idcard)).setText("330100199001011234");

        screen.findViewById(R.id.bt_confirm).performClick();

        MainLooper.waitUntil("the activation", () -> "1".equals(String.valueOf(card.get("status"))));
        assertEquals("张三", card.get("name"));
    }

    @Test
    public void job97_aSpotIsBookedWithAUsableCard() {
        boughtCard("张三");
        Bundle args = new Bundle();
        args.putLong("id", ((Number) spot.get("id")).longValue());
        NavScreen screen = NavScreen.open(R.navigation.trip_navigation, R.id.spotDetailFragment, args);
        MainLooper.waitUntil("the spot", () -> "西湖".equals(((TextView) screen.findViewById(R.id.tv_name)).getText().toString()));
        screen.findViewById(R.id.tv_appoint).performClick();
        assertEquals(R.id.appointFragment, screen.shown());
        MainLooper.waitUntil("my cards", () -> items(screen, R.id.rv) == 1);

        tapItem(screen, R.id.rv, 0);
        screen.findViewById(R.id.tv_appoint).performClick();

        MainLooper.waitUntil("the success screen", () -> screen.shown() == R.id.appointSuccessFragment);
        Map<String, Object> ticket = backend.rows("tripTicket").get(0);
        assertEquals("西湖", ticket.get("spotName"));
        assertNotNull(ticket.get("appointTime"));
    }

    @Test
    public void job98_spotsAreFoundByName() {
        backend.add("tripSpot", Map.of("name", "灵隐寺", "city", "杭州", "blat", 30.24, "blng", 120.10));
        NavScreen screen = NavScreen.open(R.navigation.trip_navigation, R.id.tripSpotSearchFragment, null);
        ((EditText) screen.findViewById(R.id.et)).setText("灵隐");

        screen.findViewById(R.id.tv_search).performClick();

        MainLooper.waitUntil("the result", () -> items(screen, R.id.rv) == 1);
        tapItem(screen, R.id.rv, 0);
        assertEquals(R.id.spotDetailFragment, screen.shown());
    }

    @Test
    public void job99and100_bookingsAndCardOrdersAreListed() {
        Map<String, Object> customer = backend.rows("customer").get(0);
        backend.add("tripTicket", Map.of("spotName", "西湖", "appointTime", "2030-01-01", "status", 1, "_customerId", customer.get("id")));
        backend.add("tripCardOrder", Map.of("status", 1, "totalFee", "99", "_customerId", customer.get("id")));

        NavScreen bookings = NavScreen.open(R.navigation.trip_navigation, R.id.appointRecordFragment, null);
        MainLooper.waitUntil("the booking", () -> items(bookings, R.id.rv) == 1);

        NavScreen orders = NavScreen.open(R.navigation.trip_navigation, R.id.tripCardOrderFragment, null);
        MainLooper.waitUntil("the order", () -> items(orders, R.id.rv) == 1);
    }
}
