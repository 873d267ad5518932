/*
 * Follows the path from Mine through the garage to the car's details form, then picks brand,
 * series and model, and checks what the car row on the backend holds after saving. The seed has
 * one brand with one series, so each list has a single row to tap. The model list is empty unless
 * a test adds a carModel, which decides whether the picked model or the series name is saved. The
 * details form is a child fragment of the detail screen, so carInformation looks it up among that
 * screen's children.
 */
package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/** The car's model as the user reaches it: from the garage's car form (login → Mine → garage → car), the picked model (or, without models, the series) is saved with the car. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarPickedModelJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private Map<String, Object> audi;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // Fills the car's engine number before login, so the details form has it when it loads.
        owner.car.put("carEngine", "E12345");
        Map<String, Object> brand = backend.add("brand", Map.of("name", "奥迪", "firstLetter", "A"));
        // One brand with first letter A and one series under it, so the brand and series lists
        // each show one row.
        audi = backend.add("carAudi", Map.of("brandId", brand.get("id"), "name", "A4L"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Mine tab → garage → the car's edit button → its details tab → the model line → brand → series. */
    private AppShell openModels() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        shell.mine().getView().findViewById(R.id.tv_garage).performClick();
        // The garage is ready once carSettingFragment shows the one seeded car.
        MainLooper.waitUntil("the garage", () -> shell.shown() == R.id.carSettingFragment
                && ListRows.count(shell.currentView().findViewById(R.id.rv)) == 1);
        ListRows.row(shell.currentView().findViewById(R.id.rv), 0).findViewById(R.id.iv_edit).performClick();
        MainLooper.waitUntil("the car's details", () -> carInformation() != null);
        // Clicks are allowed again after the navigation taps, so the tap on the model line is
        // delivered.
        ButterKnifeClicks.allow();
        // tv_carYear is the model line; tapping it opens the brand list.
        carInformation().getView().findViewById(R.id.tv_carYear).performClick();
        MainLooper.waitUntil("the brands", () -> shell.shown() == R.id.carBrandFragment
                && ListRows.count(shell.currentView().findViewById(R.id.rv)) == 1);
        ButterKnifeClicks.allow();
        ListRows.row(shell.currentView().findViewById(R.id.rv), 0).performClick();
        // Tapping a brand fills rv_car_series on the same screen rather than opening a new one.
        RecyclerView series = shell.currentView().findViewById(R.id.rv_car_series);
        MainLooper.waitUntil("the series", () -> ListRows.count(series) == 1);
        ListRows.row(series, 0).performClick();
        // Tapping the series opens carModelFragment whether or not it has models.
        MainLooper.waitUntil("the models", () -> shell.shown() == R.id.carModelFragment);
        return shell;
    }

    /**
     * Returns the CarInformationFragment child of the detail screen once its view exists, else
     * null, so waits can poll it.
     */
    private Fragment carInformation() {
        if (shell.shown() != R.id.carDetailFragment) {
            return null;
        }
        for (Fragment child : shell.current().getChildFragmentManager().getFragments()) {
            if (child instanceof CarInformationFragment && child.getView() != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Waits for the model line to show the expected text, saves, waits for the success toast, then
     * checks the car row. The shown text is stored as annualFee and the series id as seriesId.
     */
    private void saveAndCheck(String shown) {
        MainLooper.waitUntil("the car's details again", () -> carInformation() != null
                && shown.equals(((TextView) carInformation().getView().findViewById(R.id.tv_carYear)).getText().toString()));
        ButterKnifeClicks.allow();
        carInformation().getView().findViewById(R.id.tv_editInfo).performClick();
        // The label embeds the toast read when the wait starts, which helps when the wait times
        // out.
        MainLooper.waitUntil("the save (" + ShadowToast.getTextOfLatestToast() + ")", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(shown, owner.car.get("annualFee"));
        // Compared as strings, since the two ids may be held as different numeric types.
        assertEquals(String.valueOf(audi.get("id")), String.valueOf(owner.car.get("seriesId")));
    }

    @Test
    public void thePickedModelIsSavedWithTheCar() {
        // A single model under the seeded series and brand, so the model list shows one row.
        backend.add("carModel", Map.of("brandId", audi.get("brandId"), "audiId", audi.get("id"), "name", "2020款 40 TFSI", "modelYear", "2020"));
        openModels();
        RecyclerView models = shell.currentView().findViewById(R.id.rv);
        MainLooper.waitUntil("the model", () -> ListRows.count(models) == 1);

        ListRows.row(models, 0).performClick();

        saveAndCheck("2020款 40 TFSI");
    }

    @Test
    public void withoutModelsTheSeriesNameIsUsed() {
        openModels();
        // With no models a dialog appears, and confirming it uses the series name instead.
        MainLooper.waitUntil("the notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());

        Texts.tapInDialog(shell.activity.getString(R.string.sure));

        // With no model the series name A4L is what the form shows and saves.
        saveAndCheck("A4L");
    }
}
