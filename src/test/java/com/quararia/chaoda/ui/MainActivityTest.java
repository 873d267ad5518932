/*
 * Drives the main shell under Robolectric against a local BackendServer that the app is pointed
 * at, seeded with one customer flagged for a first login. One test logs in through AppShell and
 * waits until that customer row's first-login flag turns false, then checks the shown tab and the
 * customer held in UserContext. The other fakes a saved session with a backend session row plus
 * the same token and user name in UserContext, then builds MainActivity directly and follows the
 * permission screen. Teardown closes whichever of the shell or the bare controller was used, then
 * clears UserContext and stops the backend.
 */
package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.xh.baselibrary.base.MyNavHostFragment;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * After logging in from a fresh start the app shell opens on the tabs, loads the customer
 * and reports the first login; without location permission it shows the screen that asks for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainActivityTest {
    /**
     * Set only by the permission test; tearDown falls back to it when no shell was opened.
     */
    private ActivityController<MainActivity> controller;
    private AppShell shell;
    private BackendServer backend;
    private Map<String, Object> customer;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The returned row map is kept because the first test watches its first-login flag change
        // after the app reports the login.
        customer = backend.add("customer", Map.of("phone", "13800000013", "name", "driver", "nickName", "driver", "_pwd", "Secret123", "_firstLogin", true));
    }

    @After
    public void tearDown() {
        // the tabs leave EventBus, which outlives the test, so no later test's events reach them
        if (shell != null) {
            shell.close();
        } else {
            // Walks the activity through pause, stop and destroy in the order Android would.
            controller.pause().stop().destroy();
        }
        // UserContext is a singleton that outlives the test, so a token or user name left here
        // would carry into the next test.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private MyNavHostFragment host(MainActivity activity) {
        // The nav host sits in the R.id.frame container, and its NavController supplies the
        // destination ids the assertions compare.
        return (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void startUpOpensTheTabsLoadsTheCustomerAndReportsTheFirstLogin() {
        shell = AppShell.login(backend, "13800000013", "Secret123");
        // Polls the main looper until the app has sent the first-login report, seen as the flag on
        // the held customer row becoming false.
        MainLooper.waitUntil("the first-login report", () -> Boolean.FALSE.equals(customer.get("_firstLogin")));
        assertEquals(R.id.tabMainFragment, shell.shown());
        assertEquals("13800000013", UserContext.getInstance().getCustomer().getPhone());
    }

    @Test
    public void withoutLocationPermissionThePermissionScreenAsksForIt() {
        // A session row with the same token and user name in UserContext lets MainActivity start
        // as if already logged in, with no login screen.
        backend.add("session", Map.of("token", "t-13", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-13");
        UserContext.getInstance().setUserName("13800000013");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Runs the posted navigation so the current destination is settled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.permissionFragment, host(activity).getNavController().getCurrentDestination().getId());

        // The test never grants the permission, so the tabs must be reached after the request is
        // made and before any answer arrives.
        activity.findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the request instead of showing a system dialog; the last one carries
        // its request code and permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionFragment.REQUEST_LOCATION, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals(R.id.tabMainFragment, host(activity).getNavController().getCurrentDestination().getId());
    }
}
