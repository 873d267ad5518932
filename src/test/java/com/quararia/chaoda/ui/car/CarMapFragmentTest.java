package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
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
import testsupport.Debounce;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 20 and 25: the car's live state on the map tab, and a remote command from its grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarMapFragmentTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        Debounce.reset();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", false),
                "control", List.of(Map.of("name", "设防", "code", "1", "visibility", true, "isCheckPwd", false))));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private static String text(NavScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCarsPositionAndStateAreShown() {
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15", "spe", "42", "hax", "90"));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);

        MainLooper.waitUntil("the car's state", () -> text(screen, R.id.tv_speed).startsWith("42"));
        assertEquals(screen.getString(R.string.device_online), text(screen, R.id.tv_online_status));
        assertEquals("行驶撤防", text(screen, R.id.tv_status));
        MainLooper.waitUntil("the address", () -> text(screen, R.id.tv_address).length() > 0);
    }

    @Test
    public void aCommandFromTheGridReachesTheDevice() {
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);
        MainLooper.waitUntil("the car's state", () -> text(screen, R.id.tv_online_status).length() > 0);

        screen.findViewById(R.id.tv_control).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.func_view).getVisibility());
        RecyclerView grid = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the commands", () -> ListRows.count(grid) == 1);
        ListRows.first(grid).findViewById(R.id.img).performClick();

        MainLooper.waitUntil("the device armed", () -> Boolean.TRUE.equals(owner.device.get("_armed")));
        assertTrue(backend.rows("command").size() == 1);
    }
}
