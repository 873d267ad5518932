/*
 * Exercises the trip section, reached from the home tab's trip tile, through the destinations of
 * TripActivity's navigation graph. setUp seeds a car owner, a single member function with code
 * "trip" that becomes the only home tile, one card type and one top spot tied to that card type.
 * openTrip logs in and stores host; shown, current, waitFor, tap and rows all read host, so
 * openTrip must run before any of them. Backend rows are plain maps, and the tests watch fields
 * such as status change in them to confirm which requests the screens made. Payment results are
 * delivered by posting a WeChat pay response on EventBus.
 */
package com.quararia.chaoda.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/** From the home tab's trip tile: the trip section's cards, spots, bookings and card orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TripTest {
    private BackendServer backend;
    private Map<String, Object> cardType;
    private Map<String, Object> spot;
    private AppShell shell;
    private NavHostFragment host;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // Being the only member function, this row is why openTrip waits for exactly one tile.
        backend.add("memberFunction", Map.of("name", "旅游", "code", "trip", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0));
        cardType = backend.add("tripCardType", Map.of("name", "年卡", "price", "99", "originalPrice", "199", "preMonth", 12));
        // The only spot seeded by default: the index's hot list should show it, and the booking
        // test books it with the seeded card type.
        spot = backend.add("tripSpot", Map.of("name", "西湖", "city", "杭州", "top", true, "blat", 30.25, "blng", 120.15,
                "cardTypeIds", List.of(cardType.get("id"))));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Logs in, taps the home tab's trip tile and follows it into the trip section's index. */
    private void openTrip() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the trip tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        TripActivity trip = shell.follow(shell.activity, TripActivity.class);
        // The nav host lives in R.id.frame; every helper below goes through it, so later tests
        // fail fast here if the layout changes.
        host = (NavHostFragment) trip.getSupportFragmentManager().findFragmentById(R.id.frame);
        waitFor(R.id.tripIndexFragment);
    }

    /** Waits for the trip destination and its view. */
    private View waitFor(int destination) {
        // Both conditions are needed because callers read current().getView() immediately, and a
        // destination can be current before its fragment's view exists.
        MainLooper.waitUntil("the trip screen", () -> shown() == destination && current().getView() != null);
        return current().getView();
    }

    private int shown() {
        return host.getNavController().getCurrentDestination().getId();
    }

    private Fragment current() {
        // The primary navigation fragment of the host's child manager is the fragment of the
        // destination being shown.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps a view of the screen shown. */
    private void tap(int id) {
        // Called before every tap, since each tap may land on a freshly created screen.
        ButterKnifeClicks.allow();
        current().getView().findViewById(id).performClick();
    }

    /** The list with the id on the screen shown, once it has the given number of rows. */
    private RecyclerView rows(int rvId, int count) {
        RecyclerView rv = current().getView().findViewById(rvId);
        // The count must match exactly; a list that keeps an extra row is waited on until the poll
        // gives up.
        MainLooper.waitUntil("the rows", () -> ListRows.count(rv) == count);
        return rv;
    }

    /** A paid order of one card of the type; active when holder is given. */
    private Map<String, Object> boughtCard(String holder) {
        // The first customer row is the one CarOwner.seed created, and the orders must belong to
        // it to appear in the logged-in user's lists.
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

    @Test
    public void theTripSectionOpensOnItsCardsAndHotSpots() {
        openTrip();

        // Both lists must settle: one card type in rv_card and the one seeded spot in the hot
        // list.
        rows(R.id.rv_card, 1);
        RecyclerView hot = rows(R.id.rv, 1);
        assertEquals("西湖", ((TextView) ListRows.first(hot).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aCardIsPaidOnlyWhenWechatReportsIt() {
        openTrip();
        tap(R.id.tv_card);
        waitFor(R.id.tripCardFragment);
        ListRows.first(rows(R.id.rv, 1)).performClick();
        View detail = waitFor(R.id.tripCardDetailFragment);
        // Waiting for the card's name ensures the detail has loaded before buying, so the order is
        // made for this card type.
        MainLooper.waitUntil("the card", () -> "年卡".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        tap(R.id.tv_buy);
        TripCardDetailFragment screen = (TripCardDetailFragment) current();
        assertTrue(screen.payPopupWindow.isShowing());

        screen.payPopupWindow.getContentView().findViewById(R.id.tv_pay).performClick();

        // Tapping pay only creates the order; it stays at status 1 and the screen stays on the
        // detail until the pay result arrives.
        MainLooper.waitUntil("the order", () -> !backend.rows("tripCardOrder").isEmpty());
        MainLooper.waitUntil("the WeChat request", () -> screen.mTripCardOrder != null);
        assertEquals("1", String.valueOf(backend.rows("tripCardOrder").get(0).get("status")));
        assertEquals(R.id.tripCardDetailFragment, shown());
        // what WXPayEntryActivity posts when WeChat answers the request tagged by the screen
        PayResp paid = new PayResp();
        paid.extData = "trip_card";
        // An errCode of 0 is WeChat's success code; any other value should leave the screen where
        // it is.
        paid.errCode = 0;
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_WX_PAY_RESULT, paid));
        waitFor(R.id.buySuccessFragment);
    }

    @Test
    public void aBoughtCardIsActivatedInTheHoldersName() {
        Map<String, Object> card = boughtCard(null);
        openTrip();
        tap(R.id.tv_my_card);
        Banner<?, ?> banner = waitFor(R.id.buyTripCardFragment).findViewById(R.id.banner);
        // The banner gets its adapter only after the user's cards have loaded.
        MainLooper.waitUntil("my card", () -> banner.getAdapter() != null);
        // ViewPager2's first child is its internal RecyclerView, and the row at the current item
        // is the visible page whose R.id.c control starts activation.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        ListRows.row(pages, banner.getViewPager2().getCurrentItem()).findViewById(R.id.c).performClick();
        View form = waitFor(R.id.activeTripCardFragment);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_idcard)).setText("330100199001011234");

        tap(R.id.bt_confirm);

        // The backend row itself is polled: activation must move the card from status 0 to 1 and
        // store the holder's name.
        MainLooper.waitUntil("the activation", () -> "1".equals(String.valueOf(card.get("status"))));
        assertEquals("张三", card.get("name"));
    }

    @Test
    public void aHotSpotIsBookedWithAUsableCard() {
        // An active card with a holder gives the booking flow a card it can use.
        boughtCard("张三");
        openTrip();
        ListRows.first(rows(R.id.rv, 1)).performClick();
        View detail = waitFor(R.id.spotDetailFragment);
        MainLooper.waitUntil("the spot", () -> "西湖".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        tap(R.id.tv_appoint);
        waitFor(R.id.appointFragment);
        ListRows.first(rows(R.id.rv, 1)).performClick();

        tap(R.id.tv_appoint);

        waitFor(R.id.appointSuccessFragment);
        // The backend must have recorded the booking with the spot's name and a chosen time.
        Map<String, Object> ticket = backend.rows("tripTicket").get(0);
        assertEquals("西湖", ticket.get("spotName"));
        assertNotNull(ticket.get("appointTime"));
    }

    @Test
    public void spotsAreFoundByName() {
        // A second spot with neither the top flag nor card types; "灵隐" matches only its name, not
        // "西湖", so the search should return one row.
        backend.add("tripSpot", Map.of("name", "灵隐寺", "city", "杭州", "blat", 30.24, "blng", 120.10));
        openTrip();
        tap(R.id.tv_search);
        View search = waitFor(R.id.tripSpotSearchFragment);
        ((EditText) search.findViewById(R.id.et)).setText("灵隐");

        // The same id serves as the index's search entry and as the search screen's submit button,
        // so this tap submits the typed words.
        tap(R.id.tv_search);

        ListRows.first(rows(R.id.rv, 1)).performClick();
        View detail = waitFor(R.id.spotDetailFragment);
        MainLooper.waitUntil("the spot", () -> "灵隐寺".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
    }

    @Test
    public void aBookingIsCancelled() {
        Map<String, Object> customer = backend.rows("customer").get(0);
        // A booked ticket with status 1; cancelling it must change the row's status to 5.
        Map<String, Object> ticket = backend.add("tripTicket", Map.of("spotName", "西湖", "appointTime", "2030-01-01", "status", 1,
                "_customerId", customer.get("id")));
        openTrip();
        tap(R.id.tv_appoint_record);
        waitFor(R.id.appointRecordFragment);

        ListRows.first(rows(R.id.rv, 1)).findViewById(R.id.bt_cancel).performClick();
        // Cancelling goes through a confirmation dialog; without tapping its confirm button the
        // ticket stays booked.
        Texts.tapInDialog("确定");

        MainLooper.waitUntil("the cancel", () -> "5".equals(String.valueOf(ticket.get("status"))));
    }

    @Test
    public void anUnpaidCardOrderIsPaidWhenWechatReportsIt() {
        Map<String, Object> customer = backend.rows("customer").get(0);
        Map<String, Object> order = backend.add("tripCardOrder", Map.of("status", 1, "totalFee", "99", "_customerId", customer.get("id")));
        openTrip();
        tap(R.id.tv_order);
        waitFor(R.id.tripCardOrderFragment);
        ListRows.first(rows(R.id.rv, 1)).findViewById(R.id.tv_pay).performClick();
        // This screen's pay popup is taken from Robolectric's record of the latest popup window.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());

        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        MainLooper.waitUntil("the WeChat request", () -> !pay.isShowing());
        MainLooper.waitUntil("the pay answer", () -> true);
        PayResp paid = new PayResp();
        paid.extData = "trip_card";
        paid.errCode = 0;
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_WX_PAY_RESULT, paid));

        waitFor(R.id.buySuccessFragment);
        // The success screen's "order" argument is JSON; Gson reads untyped numbers as Double, so
        // longValue() turns, say, 1.0 back into 1 to match the seeded order's id.
        assertEquals(String.valueOf(order.get("id")), String.valueOf(((Number) new com.google.gson.Gson().fromJson(
                current().getArguments().getString("order"), Map.class).get("id")).longValue()));
    }

    @Test
    public void anUnpaidCardOrderIsCancelled() {
        Map<String, Object> customer = backend.rows("customer").get(0);
        // An unpaid order (status 1); cancelling it must set the row's status to 3.
        Map<String, Object> order = backend.add("tripCardOrder", Map.of("status", 1, "totalFee", "99", "_customerId", customer.get("id")));
        openTrip();
        tap(R.id.tv_order);
        waitFor(R.id.tripCardOrderFragment);

        ListRows.first(rows(R.id.rv, 1)).findViewById(R.id.tv_cancel).performClick();
        Texts.tapInDialog("确定");

        MainLooper.waitUntil("the cancel", () -> "3".equals(String.valueOf(order.get("status"))));
    }
}
