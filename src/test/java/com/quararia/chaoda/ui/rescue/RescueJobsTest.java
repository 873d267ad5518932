/*
 * These tests exercise the rescue screens reached from the home tab's rescue tile, against a
 * backend started for each test. setUp seeds an owner whose device has reported 30.27, 120.15,
 * plus a single roadRescue tile. openCentre logs in and taps that tile. page waits for the
 * activity-scoped RescueViewModel to hold the car's position and for the wanted tab to have a
 * view. confirmWithCode requests an SMS code, reads it from the backend, confirms and accepts the
 * dialog. Outcomes are checked through the backend's rescueTicket and benefit rows and through the
 * shell's shown destination.
 */
package com.quararia.chaoda.ui.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/** From the home tab's rescue tile: the centre, road rescue, emergency call, my orders, progress, rating. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RescueJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The device type and reported position give the rescue screens a car to locate.
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        // A single function means the home list has one tile, which openCentre waits for and taps.
        backend.add("memberFunction", Map.of("name", "道路救援", "code", "roadRescue", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0));
    }

    @After
    public void tearDown() {
        // The shell is closed only if a test logged in.
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Logs in and taps the home tab's rescue tile: the rescue centre. */
    private Fragment openCentre() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the rescue tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        // Both the destination id and a created view are awaited, because callers read views from
        // the current fragment at once.
        MainLooper.waitUntil("the rescue centre", () -> shell.shown() == R.id.rescueFragment && shell.currentView() != null);
        return shell.current();
    }

    /** The centre's tab page of the given class, once the centre has located the car. */
    private <T extends Fragment> T page(Fragment centre, Class<T> tab) {
        // Scoping to the activity gets the same RescueViewModel the centre shares, so its position
        // shows that the tabs can send a located request.
        RescueViewModel shared = new ViewModelProvider(shell.activity).get(RescueViewModel.class);
        MainLooper.waitUntil("the car's position", () -> shared.getLatLng() != null);
        // A one-slot array carries the match out of the lambda, which cannot assign a local
        // variable.
        Object[] found = new Object[1];
        MainLooper.waitUntil("the tab page", () -> {
            for (Fragment child : centre.getChildFragmentManager().getFragments()) {
                // A tab page counts only once its view exists, since callers then look up views in
                // it.
                if (tab.isInstance(child) && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return tab.cast(found[0]);
    }

    /** Types the SMS code the backend sent and confirms the request. */
    private void confirmWithCode(Fragment form) {
        ButterKnifeClicks.allow();
        // Tapping send makes the backend record a code for the phone, which is polled for and then
        // typed in.
        form.getView().findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode(CarOwner.PHONE) != null);
        ((EditText) form.getView().findViewById(R.id.et_code)).setText(backend.smsCode(CarOwner.PHONE));
        ButterKnifeClicks.allow();
        form.getView().findViewById(R.id.bt_confirm).performClick();
        // Confirming raises a dialog, and its sure button is tapped to send the request.
        Texts.tapInDialog(form.getString(R.string.sure));
    }

    private List<Map<String, Object>> tickets() {
        return backend.rows("rescueTicket");
    }

    /** My orders, from the centre's "我的订单", once the one order is listed. */
    private RecyclerView myOrders() {
        Fragment centre = openCentre();
        ButterKnifeClicks.allow();
        centre.getView().findViewById(R.id.tv_right).performClick();
        MainLooper.waitUntil("my orders", () -> shell.shown() == R.id.myRescueOrderFragment && shell.currentView() != null);
        RecyclerView rv = shell.currentView().findViewById(R.id.rv);
        MainLooper.waitUntil("my order", () -> ListRows.count(rv) == 1);
        return rv;
    }

    private Map<String, Object> ticket(int status) {
        // Each call seeds ticket R-9 of type 1 for this owner with the given status. Tests pass 2
        // for one still running and 10 for a finished one that can be rated.
        Map<String, Object> ticket = backend.add("rescueTicket", Map.of("_customerId", owner.customer.get("id"),
                "ticketId", "R-9", "crmTicketType", 1, "crmTicketStatus", status, "createTime", "2024-05-01 10:00:00",
                "vehRegNo", "A12345", "bdLatitude", "30.27", "bdLongitude", "120.15"));
        // One status row is seeded here, so a test adding one more gets a timeline of two.
        backend.add("rescueStatus", Map.of("ticketId", "R-9", "createTime", "2024-05-01 10:00:00", "statusComment", "已提交救援申请"));
        return ticket;
    }

    @Test
    public void theCentreShowsWhereTheCarIs() {
        TextView location = openCentre().getView().findViewById(R.id.tv_location);

        // The centre's location text is checked only for containing the reported latitude.
        MainLooper.waitUntil("the car's address", () -> location.getText().toString().contains("30.27"));
    }

    @Test
    public void roadRescueIsRequestedAtTheCarsPosition() {
        // The dictionary maps the rescue type name to TC, and the created ticket stores it as
        // salvationTypeCode.
        backend.add("dictionary", Map.of("typeCode", "anlianRescueType", "name", "拖车", "pronunciation", "TC"));
        // The package stays valid for a long time ahead, and the benefit allows one use.
        backend.add("memberPackage", Map.of("carId", owner.car.get("id"), "stopTime", "2999-12-31"));
        Map<String, Object> benefit = backend.add("benefit", Map.of("carId", owner.car.get("id"), "code", "roadRescue", "totalCanUseTimes", 1));
        RoadRescueFragment road = page(openCentre(), RoadRescueFragment.class);

        confirmWithCode(road);

        MainLooper.waitUntil("the SOS screen", () -> shell.shown() == R.id.sosSuccessFragment);
        assertEquals(1, tickets().size());
        assertEquals("1", String.valueOf(tickets().get(0).get("crmTicketType")));
        assertEquals("TC", tickets().get(0).get("salvationTypeCode"));
        assertNotNull(tickets().get(0).get("bdLatitude"));
        // benefit is the map that add returned, read again after the request. It went from 1 to 0,
        // so the request used up the single use.
        assertEquals("0", String.valueOf(benefit.get("totalCanUseTimes")));
    }

    @Test
    public void roadRescueWithNoUseLeftOffersMembershipInstead() {
        backend.add("dictionary", Map.of("typeCode", "anlianRescueType", "name", "拖车", "pronunciation", "TC"));
        backend.add("memberPackage", Map.of("carId", owner.car.get("id"), "stopTime", "2999-12-31"));
        // Zero uses left is the case that brings up the membership offer.
        backend.add("benefit", Map.of("carId", owner.car.get("id"), "code", "roadRescue", "totalCanUseTimes", 0));
        RoadRescueFragment road = page(openCentre(), RoadRescueFragment.class);

        confirmWithCode(road);

        MainLooper.waitUntil("the membership offer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign) != null);
        assertEquals(road.getString(R.string.vip_no1), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign)).getText().toString());
        assertTrue(tickets().isEmpty());
        // No ticket was created and the shell stayed on the rescue centre.
        assertEquals(R.id.rescueFragment, shell.shown());
    }

    @Test
    public void theEmergencyCallTabOpensATicketOfTheSecondKind() {
        Fragment centre = openCentre();
        // The emergency tab is chosen by its title text.
        Texts.find(centre.getView().findViewById(R.id.tab), "紧急呼叫服务").performClick();
        CallRescueFragment call = page(centre, CallRescueFragment.class);
        // The form must show the car's plate A12345 before confirming, and the ticket later
        // carries the same plate.
        MainLooper.waitUntil("the car", () -> "A12345".contentEquals(((TextView) call.getView().findViewById(R.id.tv_car_num)).getText()));

        confirmWithCode(call);

        MainLooper.waitUntil("the SOS screen", () -> shell.shown() == R.id.sosSuccessFragment);
        // The emergency call creates a ticket of type 2, where road rescue creates type 1.
        assertEquals("2", String.valueOf(tickets().get(0).get("crmTicketType")));
        assertEquals("A12345", tickets().get(0).get("vehRegNo"));
    }

    @Test
    public void myOrderShowsItsProgressAndTechnician() {
        // Status 2, a second status row and a technician give the progress screen two timeline
        // entries and a name.
        ticket(2);
        backend.add("rescueStatus", Map.of("ticketId", "R-9", "createTime", "2024-05-01 10:05:00", "statusComment", "技师已出发"));
        backend.add("technician", Map.of("ticketId", "R-9", "name", "李师傅", "regNo", "B88888", "phone", "13700000000"));

        ListRows.first(myOrders()).findViewById(R.id.bt_service_status).performClick();

        MainLooper.waitUntil("the progress screen", () -> shell.shown() == R.id.rescueStatusFragment && shell.currentView() != null);
        RecyclerView timeline = shell.currentView().findViewById(R.id.rv);
        MainLooper.waitUntil("the timeline", () -> ListRows.count(timeline) == 2);
        TextView technician = shell.currentView().findViewById(R.id.tv_name);
        MainLooper.waitUntil("the technician", () -> "李师傅".contentEquals(technician.getText()));
    }

    @Test
    public void aFinishedRescueIsRated() {
        Map<String, Object> done = ticket(10);
        ListRows.first(myOrders()).findViewById(R.id.bt_evaluate).performClick();
        MainLooper.waitUntil("the rating screen", () -> shell.shown() == R.id.orderEvaluateFragment && shell.currentView() != null);
        for (int star : new int[]{R.id.star_view1, R.id.star_view2, R.id.star_view3}) {
            // The same child of each of the three star views is tapped.
            shell.currentView().findViewById(star).findViewById(3).performClick();
        }
        ((EditText) shell.currentView().findViewById(R.id.et_desc)).setText("很及时");
        ButterKnifeClicks.allow();

        shell.currentView().findViewById(R.id.bt_confirm).performClick();

        // done is the ticket map returned by add, and the backend attaches the rating to it under
        // _evaluation.
        MainLooper.waitUntil("the rating", () -> done.get("_evaluation") != null);
        assertEquals("很及时", ((Map<?, ?>) done.get("_evaluation")).get("feedback"));
        // After rating, the shell returns to my orders and shows a success toast.
        MainLooper.waitUntil("back to my orders", () -> shell.shown() == R.id.myRescueOrderFragment);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
