/*
 * Drives the car-map tab end to end under Robolectric. Each test seeds a customer, car and device
 * on the backend, posts a position report for that device, logs in through AppShell and then reads
 * or taps the tab's views. Replies arrive asynchronously, so every check of server-fed state goes
 * through MainLooper.waitUntil. Commands and settings are checked on the backend side, through the
 * device map the backend updates and through its command rows. Tests that need other abilities or
 * controls change owner.device before openCar, because the tab reads the device only when it
 * loads.
 */
package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.WebViewActivity;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.CodeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * From the app's start, on the car-map tab: the car's live state, map
 * options, the panorama, a remote command, a remote photo, the air purifier, the offer without a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarMapFragmentTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;
    /**
     * Set only by openCar, so view() and text() work only after a test has opened the tab.
     */
    private CarMapFragment car;

    @Before
    public void setUp() throws Exception {
        // Called again in openCar after the login taps, so the test's own taps on
        // ButterKnife-bound views are delivered.
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The default device has no purifier or recorder ability and a single visible command with
        // code "1" and no password check; the tests below build on this.
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", false),
                "control", List.of(Map.of("name", "设防", "code", "1", "visibility", true, "isCheckPwd", false))));
    }

    @After
    public void tearDown() {
        // shell stays null when a test fails before openCar, hence the guard.
        if (shell != null) {
            shell.close();
        }
        // Undoes the computation-scheduler override installed by the command test, so later tests'
        // timers run on real time again.
        RxJavaPlugins.reset();
        // UserContext is a process-wide singleton that CarOwner.seed filled with the login token;
        // clearing it keeps one test's login out of the next.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Logs in and taps the car-map tab (the third). */
    private void openCar() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        car = shell.tab(2, CarMapFragment.class);
        ButterKnifeClicks.allow();
    }

    private View view(int id) {
        // findViewById returns null for an id missing from the fragment's layout; text() then
        // casts that result to TextView.
        return car.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void report(Map<String, ?> fields) {
        // The fields are keyed to the device's backend id, so the tab shows them as the car's
        // latest state on its next fetch.
        backend.report(owner.device.get("id"), fields);
    }

    @Test
    public void theCarsPositionAndStateAreShown() {
        // The report is posted before the tab opens, so the tab's first fetch already carries
        // speed 42.
        report(Map.of("lat", "30.27", "lng", "120.15", "spe", "42", "hax", "90"));
        openCar();

        // Checked by prefix, so any unit text the view adds after the number does not matter.
        MainLooper.waitUntil("the car's state", () -> text(R.id.tv_speed).startsWith("42"));
        assertEquals(car.getString(R.string.device_online), text(R.id.tv_online_status));
        // This status combines motion and arming: a report with spe 42 gives this moving form,
        // while the reports without spe in later tests give the still form.
        assertEquals("行驶撤防", text(R.id.tv_status));
        // The address has its own wait because it can appear after the state does.
        MainLooper.waitUntil("the address", () -> text(R.id.tv_address).length() > 0);
    }

    @Test
    public void aDeviceWithNoAbilitiesAndNoCommandShownStillShowsTheCar() {
        // With no ability map and the only command hidden, the state must still render; the wait
        // below is the whole check.
        owner.device.remove("ability");
        owner.device.put("control", List.of(Map.of("name", "设防", "code", "1", "visibility", false, "isCheckPwd", false)));
        report(Map.of("lat", "30.27", "lng", "120.15", "spe", "42", "hax", "90"));
        openCar();

        MainLooper.waitUntil("the car's state", () -> text(R.id.tv_speed).startsWith("42"));
    }

    @Test
    public void aCommandFromTheGridArmsTheCarAndTheNextPollShowsIt() {
        TestScheduler clock = new TestScheduler();
        // Every task on the computation scheduler, including the tab's polling timer, now runs on
        // this TestScheduler, so time moves only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        report(Map.of("lat", "30.27", "lng", "120.15"));
        openCar();
        MainLooper.waitUntil("the car's state", () -> text(R.id.tv_online_status).length() > 0);

        // tv_control opens the function panel, whose grid lists the device's visible control
        // entries, here exactly one.
        view(R.id.tv_control).performClick();
        assertEquals(View.VISIBLE, view(R.id.func_view).getVisibility());
        RecyclerView grid = (RecyclerView) view(R.id.rv);
        MainLooper.waitUntil("the commands", () -> ListRows.count(grid) == 1);
        // isCheckPwd is false, so tapping the entry's image sends the command without a dialog.
        ListRows.first(grid).findViewById(R.id.img).performClick();

        // The backend sets _armed on the device when the command arrives, and exactly one command
        // row shows it was sent once.
        MainLooper.waitUntil("the device armed", () -> Boolean.TRUE.equals(owner.device.get("_armed")));
        assertEquals(1, backend.rows("command").size());
        // The status still reads disarmed: the screen takes the armed state only from a later
        // poll.
        assertEquals("静止撤防", text(R.id.tv_status));

        // Moving the virtual clock 15 seconds fires the next poll, which brings the armed state.
        clock.advanceTimeBy(15, TimeUnit.SECONDS);
        MainLooper.waitUntil("the armed state polled", () -> "静止设防".equals(text(R.id.tv_status)));
    }

    @Test
    public void aCommandWithAPasswordCheckGoesOutOnlyWithTheRightCaptcha() {
        // With isCheckPwd true, the tap opens a captcha dialog instead of sending the command.
        owner.device.put("control", List.of(Map.of("name", "设防", "code", "1", "visibility", true, "isCheckPwd", true)));
        report(Map.of("lat", "30.27", "lng", "120.15"));
        openCar();
        MainLooper.waitUntil("the car's state", () -> text(R.id.tv_online_status).length() > 0);
        view(R.id.tv_control).performClick();
        RecyclerView grid = (RecyclerView) view(R.id.rv);
        MainLooper.waitUntil("the commands", () -> ListRows.count(grid) == 1);
        ListRows.first(grid).findViewById(R.id.img).performClick();
        EditText captcha = ShadowDialog.getLatestDialog().findViewById(R.id.et_code);
        // CodeUtils holds the code the dialog generated, so the test can type the right answer.
        String code = CodeUtils.getInstance().getCode();

        // Replacing every character with '#' gives a wrong code of the same length; the dialog
        // rejects it at once with a toast and sends nothing.
        captcha.setText(code.replaceAll(".", "#"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The upper-cased code is accepted, and the command then goes out.
        captcha.setText(code.toUpperCase());

        MainLooper.waitUntil("the device armed", () -> Boolean.TRUE.equals(owner.device.get("_armed")));
        assertEquals(1, backend.rows("command").size());
    }

    @Test
    public void baseStationPositioningAsksForTheBaseStationFix() {
        // Formats a time 120000 ms (two minutes) in the past, so the first report is older than
        // the second.
        String earlier = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 120_000));
        report(Map.of("lat", "30.27", "lng", "120.15", "time", earlier));
        // The newer report has gps false and different coordinates. The tab starts with GPS
        // positioning and shows the older fix.
        report(Map.of("lat", "31.23", "lng", "121.47", "gps", false));
        openCar();
        MainLooper.waitUntil("the GPS fix's address", () -> text(R.id.tv_address).length() > 0);
        String gpsAddress = text(R.id.tv_address);
        assertEquals(car.getString(R.string.location_gps), text(R.id.tv_location_way));

        // iv_layer opens the map-options popup; its tv_base item switches to base-station
        // positioning.
        view(R.id.iv_layer).performClick();
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        settings.findViewById(R.id.tv_base).performClick();

        // The two fixes lie at different coordinates, so a changed address shows that the
        // base-station fix was loaded.
        MainLooper.waitUntil("the base-station fix", () -> !gpsAddress.equals(text(R.id.tv_address)));
        assertEquals(car.getString(R.string.location_base), text(R.id.tv_location_way));
    }

    @Test
    public void thePanoramaOpensAtTheCar() {
        report(Map.of("lat", "30.27", "lng", "120.15"));
        openCar();
        MainLooper.waitUntil("the car's address", () -> text(R.id.tv_address).length() > 0);

        view(R.id.iv_layer).performClick();
        // The popup's tv_full item opens the panorama.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_full).performClick();

        MainLooper.waitUntil("the panorama", () -> shell.shown() == R.id.panoramaFragment);
        // The panorama gets the reported latitude 30.27 as an argument, compared within 0.01.
        assertEquals(30.27, shell.current().getArguments().getDouble("lat"), 0.01);
    }

    @Test
    public void withoutADeviceTheControlsOfferMembership() {
        // Clearing every product row and the car's default product leaves the owner with no
        // device.
        backend.rows("product").clear();
        owner.car.remove("defaultProductId");
        openCar();

        view(R.id.tv_control).performClick();

        // Without a device the panel stays hidden, and a dialog offers membership instead.
        assertEquals(View.GONE, view(R.id.func_view).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        // The dialog's iv_open starts WebViewActivity with a URL that contains the membership
        // path.
        Intent offer = shadowOf(shell.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), offer.getComponent().getClassName());
        assertTrue(offer.getStringExtra(WebViewActivity.URL).contains("/cdMember/"));
    }

    @Test
    public void thePurifierOpensFromItsAnimationAndSetsTheMode() {
        // isqingchengqi true makes the purifier entry, animation_view, visible once the tab has
        // loaded.
        owner.device.put("ability", Map.of("isqingchengqi", true, "xingchejilu", false));
        report(Map.of("lat", "30.27", "lng", "120.15"));
        openCar();
        MainLooper.waitUntil("the purifier entry", () -> view(R.id.animation_view).getVisibility() == View.VISIBLE);
        View purifier = view(R.id.purifierWindow);
        // hidden until its entry is tapped
        assertEquals(View.GONE, purifier.getVisibility());

        view(R.id.animation_view).performClick();
        assertEquals(View.VISIBLE, purifier.getVisibility());
        purifier.findViewById(R.id.iv_mode2).performClick();

        // iv_mode2 selects mode 2. The backend records it as _purifierMode, which is compared as a
        // string so its stored type does not matter.
        MainLooper.waitUntil("the fresh mode", () -> "2".equals(String.valueOf(owner.device.get("_purifierMode"))));
    }

    @Test
    public void aRemotePhotoIsRequestedOnce() {
        // A visible control entry with code "9" makes the photo entry, c_take_photo, appear.
        owner.device.put("control", List.of(Map.of("name", "拍照", "code", "9", "visibility", true, "isCheckPwd", false)));
        report(Map.of("lat", "30.27", "lng", "120.15"));
        openCar();
        MainLooper.waitUntil("the photo entry", () -> view(R.id.c_take_photo).getVisibility() == View.VISIBLE);
        MainLooper.waitUntil("the car's state", () -> text(R.id.tv_online_status).length() > 0);

        view(R.id.c_take_photo).performClick();
        // The label switches to the uploading text at once, before the request completes.
        assertEquals(car.getString(R.string.device_uploading), text(R.id.tv_takePhoto));
        MainLooper.waitUntil("the command", () -> backend.rows("command").size() == 1);
        // A second tap while the photo is uploading must not send another command.
        view(R.id.c_take_photo).performClick();

        // Waits 300 ms of real time, so a second request would have reached the backend before the
        // count is checked.
        long until = System.currentTimeMillis() + 300;
        MainLooper.waitUntil("a moment", () -> System.currentTimeMillis() > until);
        assertEquals(1, backend.rows("command").size());
        assertEquals("9", backend.rows("command").get(0).get("code"));
    }
}
