/*
 * Logs a seeded car owner in, goes from the Mine tab to the garage list, taps the only car's edit
 * button and waits for the car information tab inside the car detail screen. One test runs the
 * licence scan through the OCR camera activity, using an image path supplied by a system property,
 * then saves new frame and engine numbers. The other deletes the car after confirming a dialog.
 * The system property is cleared in tearDown so it cannot reach later tests.
 */
package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/** From the Mine tab's garage: editing the car (with the licence scan) and removing it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarDetailJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
        // The plate is set before login so the save test can check it comes through the edit
        // unchanged.
        owner.car.put("carNum", "浙A12345");
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.ocr.camera.image");
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Mine tab → garage → the car's edit button; returns its details tab. */
    private Fragment openCarInformation() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        shell.mine().getView().findViewById(R.id.tv_garage).performClick();
        // Both the screen and its one-row list are awaited, because the list fills only after the
        // screen is shown.
        MainLooper.waitUntil("the garage", () -> shell.shown() == R.id.carSettingFragment
                && ListRows.count(shell.currentView().findViewById(R.id.rv)) == 1);
        RecyclerView cars = shell.currentView().findViewById(R.id.rv);
        ListRows.row(cars, 0).findViewById(R.id.iv_edit).performClick();
        // A one-element array lets the lambda hand back the fragment it found, since a lambda
        // cannot assign a local variable.
        Object[] found = new Object[1];
        MainLooper.waitUntil("the car tab", () -> {
            if (shell.shown() != R.id.carDetailFragment) {
                return false;
            }
            // The information tab is a child fragment of the detail screen and counts as ready
            // only once its view exists.
            for (Fragment child : shell.current().getChildFragmentManager().getFragments()) {
                if (child instanceof CarInformationFragment && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        // Re-allowed so the first tap inside the tab is not dropped by ButterKnife's debounce
        // after the edit tap.
        ButterKnifeClicks.allow();
        return (Fragment) found[0];
    }

    @Test
    public void editedCarDetailsAreSaved() throws Exception {
        Fragment info = openCarInformation();
        // the licence photo goes to the recognition service, which the stand-in cannot reach
        File photo = File.createTempFile("licence", ".jpg");
        // The content does not matter; a file only has to exist at the path given to the camera
        // screen through the property.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        System.setProperty("baidu.ocr.camera.image", photo.getAbsolutePath());
        info.getView().findViewById(R.id.tv_scan).performClick();
        CameraActivity camera = shell.follow(shell.activity, CameraActivity.class);
        // Under Robolectric a finished activity's result is not delivered on its own, so the
        // camera's intent and result code are passed back to the shell activity by hand.
        shadowOf(shell.activity).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), null);
        // The recognition-failure toast is the expected end of the scan, after which the fields
        // are filled in by hand.
        MainLooper.waitUntil("the recognition answer", () -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        ((EditText) info.getView().findViewById(R.id.et_carFrame)).setText("LVSHCAMB1CE000009");
        ((EditText) info.getView().findViewById(R.id.et_carEngine)).setText("E12345");
        ButterKnifeClicks.allow();
        info.getView().findViewById(R.id.tv_editInfo).performClick();

        MainLooper.waitUntil("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LVSHCAMB1CE000009", owner.car.get("carFrame"));
        assertEquals("E12345", owner.car.get("carEngine"));
        // The plate was never edited, so it must keep its seeded value after the save.
        assertEquals("浙A12345", owner.car.get("carNum"));
    }

    @Test
    public void aRemovedCarLeavesTheGarage() {
        Fragment info = openCarInformation();

        info.getView().findViewById(R.id.tv_delete).performClick();
        // Confirms the deletion by tapping the dialog button whose label is R.string.sure.
        Texts.tapInDialog(info.getString(R.string.sure));

        MainLooper.waitUntil("the car removed", () -> backend.rows("car").isEmpty());
        // Once the car is gone, the app leaves the detail screen.
        MainLooper.waitUntil("back", () -> shell.shown() != R.id.carDetailFragment);
    }
}
