package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;
import testsupport.Texts;

/** From the app's start: remote control by phone key; a command or a scheduled start goes out only once it is confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PhoneControlFragmentTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "手机控车4.1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", false)));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Reads the engine value from the "_aoduo" state map that the backend keeps on the seeded
     * device, and gives null until that map exists.
     */
    @SuppressWarnings("unchecked")
    private Object engine() {
        Map<String, Object> state = (Map<String, Object>) owner.device.get("_aoduo");
        return state == null ? null : state.get("engine");
    }

    /** Logs in, taps the car-map tab and its control entry; returns the phone-key screen. */
    private View openPhoneKey() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        CarMapFragment car = shell.tab(2, CarMapFragment.class);
        ButterKnifeClicks.allow();
        car.getView().findViewById(R.id.tv_control).performClick();
        MainLooper.waitUntil("the phone key", () -> shell.shown() == R.id.phoneControlFragment);
        ButterKnifeClicks.allow();
        return shell.currentView();
    }

    @Test
    public void startIsSentOnConfirmAndNotOnCancel() {
        View screen = openPhoneKey();
        // Waiting for "0" gives a known starting value, so a later change can only come from the
        // commands below.
        MainLooper.waitUntil("the car's state", () -> "0".equals(String.valueOf(engine())));

        screen.findViewById(R.id.tv_start).performClick();
        Texts.tapInDialog("取消");
        ButterKnifeClicks.allow();
        // No event signals that nothing was sent, so the test waits a fixed half second before
        // checking that the engine is still "0".
        long until = System.currentTimeMillis() + 500;
        MainLooper.waitUntil("a moment", () -> System.currentTimeMillis() > until);
        assertEquals("0", String.valueOf(engine()));

        screen.findViewById(R.id.tv_start).performClick();
        Texts.tapInDialog("确定");
        // Only after confirming does the engine value move from "0" to "3".
        MainLooper.waitUntil("the engine started", () -> "3".equals(String.valueOf(engine())));
    }

    @Test
    public void aStartIsScheduledForTheChosenMinutes() {
        View screen = openPhoneKey();
        // Any engine value will do here: the test only needs the state to be loaded before
        // scheduling.
        MainLooper.waitUntil("the car's state", () -> engine() != null);

        screen.findViewById(R.id.tv_pre).performClick();
        Dialog minutes = ShadowDialog.getLatestDialog();
        // One tap on the plus button adds a single step to the number of minutes in the dialog.
        minutes.findViewById(R.id.iv_plus1).performClick();
        minutes.findViewById(R.id.tv_confirm).performClick();
        Texts.tapInDialog("确定");

        MainLooper.waitUntil("the start scheduled", () -> owner.device.get("_aoduoStartAt") != null);
        long inMillis = ((Number) owner.device.get("_aoduoStartAt")).longValue() - System.currentTimeMillis();
        // Rounding to whole minutes absorbs the time between the request and this check, so a
        // start stored 5.9 minutes ahead still counts as 6.
        assertEquals(6, Math.round(inMillis / 60_000.0));
        MainLooper.waitUntil("the answer", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theViolationsEntryOpensTheViolations() {
        View screen = openPhoneKey();

        screen.findViewById(R.id.tv_break_rule).performClick();

        MainLooper.waitUntil("the violations screen", () -> shell.shown() == R.id.breakRuleFragment);
    }
}
