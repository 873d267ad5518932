package com.quararia.chaoda.ui.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;
import testsupport.Texts;

/** Jobs 67-72: the rescue centre, road rescue, emergency call, my orders, progress and rating. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RescueJobsTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** The rescue centre, once it has located the car; its tab page of the given class. */
    private <T extends Fragment> T openCentreAt(NavScreen screen, Class<T> tab) {
        RescueViewModel shared = new ViewModelProvider(screen).get(RescueViewModel.class);
        MainLooper.waitUntil("the car's position", () -> shared.getLatLng() != null);
        Object[] found = new Object[1];
        MainLooper.waitUntil("the tab page", () -> {
            for (Fragment child : screen.current().getChildFragmentManager().getFragments()) {
                if (tab.isInstance(child) && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return tab.cast(found[0]);
    }

    private List<Map<String, Object>> tickets() {
        return backend.rows("rescueTicket");
    }

    @Test
    public void roadRescueUsesTheCarPositionTheCentreFound() {
        backend.add("dictionary", Map.of("typeCode", "anlianRescueType", "name", "拖车", "pronunciation", "TC"));
        backend.add("memberPackage", Map.of("carId", owner.car.get("id"), "stopTime", "2999-12-31"));
        Map<String, Object> benefit = backend.add("benefit", Map.of("carId", owner.car.get("id"), "code", "roadRescue", "totalCanUseTimes", 1));
        NavScreen screen = NavScreen.open(R.id.rescueFragment, null);
        CarOwner.loadInto(screen);
        RoadRescueFragment road = openCentreAt(screen, RoadRescueFragment.class);
        road.getView().findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode(CarOwner.PHONE) != null);
        ((EditText) road.getView().findViewById(R.id.et_code)).setText(backend.smsCode(CarOwner.PHONE));

        road.getView().findViewById(R.id.bt_confirm).performClick();
        Texts.tapInDialog(road.getString(R.string.sure));

        MainLooper.waitUntil("the SOS screen", () -> screen.shown() == R.id.sosSuccessFragment);
        assertEquals(1, tickets().size());
        assertEquals("1", String.valueOf(tickets().get(0).get("crmTicketType")));
        assertEquals("TC", tickets().get(0).get("salvationTypeCode"));
        assertNotNull(tickets().get(0).get("bdLatitude"));
        assertEquals("0", String.valueOf(benefit.get("totalCanUseTimes")));
    }

    @Test
    public void emergencyCallOpensATicketOfTheSecondKind() {
        NavScreen screen = NavScreen.open(R.id.rescueFragment, null);
        CallRescueFragment call = openCentreAt(screen, CallRescueFragment.class);
        MainLooper.waitUntil("the car", () -> "A12345".contentEquals(
                ((android.widget.TextView) call.getView().findViewById(R.id.tv_car_num)).getText()));
        call.getView().findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode(CarOwner.PHONE) != null);
        ((EditText) call.getView().findViewById(R.id.et_code)).setText(backend.smsCode(CarOwner.PHONE));

        call.getView().findViewById(R.id.bt_confirm).performClick();
        Texts.tapInDialog(call.getString(R.string.sure));

        MainLooper.waitUntil("the SOS screen", () -> screen.shown() == R.id.sosSuccessFragment);
        assertEquals("2", String.valueOf(tickets().get(0).get("crmTicketType")));
        assertEquals("A12345", tickets().get(0).get("vehRegNo"));
    }

    @Test
    public void myOrdersLeadToProgressAndToRating() {
        Map<String, Object> done = backend.add("rescueTicket", Map.of("_customerId", owner.customer.get("id"),
                "ticketId", "R-done", "crmTicketType", 1, "crmTicketStatus", 10, "createTime", "2024-05-01 10:00:00",
                "vehRegNo", "A12345", "bdLatitude", "30.27", "bdLongitude", "120.15"));
        backend.add("rescueStatus", Map.of("ticketId", "R-done", "createTime", "2024-05-01 10:00:00", "statusComment", "已提交救援申请"));
        NavScreen screen = NavScreen.open(R.id.myRescueOrderFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("my order", () -> ListRows.count(rv) == 1);

        ListRows.first(rv).findViewById(R.id.bt_evaluate).performClick();
        MainLooper.waitUntil("the rating screen", () -> screen.shown() == R.id.orderEvaluateFragment);
        assertEquals("R-done", screen.current().getArguments().getString("ID"));

        screen.navController().navigateUp();
        MainLooper.waitUntil("my orders again", () -> screen.shown() == R.id.myRescueOrderFragment);
        RecyclerView again = screen.current().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("my order again", () -> ListRows.count(again) == 1);
        ListRows.first(again).findViewById(R.id.bt_service_status).performClick();
        MainLooper.waitUntil("the progress screen", () -> screen.shown() == R.id.rescueStatusFragment);
        assertEquals(done.get("ticketId"), com.google.gson.JsonParser.parseString(
                screen.current().getArguments().getString("rescueOrder")).getAsJsonObject().get("ticketId").getAsString());
    }
}
