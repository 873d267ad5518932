package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;
import testsupport.NavScreen;
import testsupport.Texts;

/** Jobs 59, 61, 63: editing the car, removing it, correcting the odometer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarDetailJobsTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private Fragment openCarInformation(NavScreen[] screen) {
        Bundle args = new Bundle();
        args.putString("car", new Gson().toJson(Map.of("id", owner.car.get("id"), "carNum", "浙A12345",
                "carFrame", "LVSHCAMB1CE000001")));
        screen[0] = NavScreen.open(R.id.carDetailFragment, args);
        Object[] found = new Object[1];
        MainLooper.waitUntil("the car tab", () -> {
            for (Fragment child : screen[0].current().getChildFragmentManager().getFragments()) {
                if (child instanceof CarInformationFragment && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return (Fragment) found[0];
    }

    @Test
    public void editedCarDetailsAreSaved() {
        NavScreen[] screen = new NavScreen[1];
        Fragment info = openCarInformation(screen);
        ((EditText) info.getView().findViewById(R.id.et_carFrame)).setText("LVSHCAMB1CE000009");
        ((EditText) info.getView().findViewById(R.id.et_carEngine)).setText("E12345");

        info.getView().findViewById(R.id.tv_editInfo).performClick();

        MainLooper.waitUntil("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("LVSHCAMB1CE000009", owner.car.get("carFrame"));
        assertEquals("E12345", owner.car.get("carEngine"));
        assertEquals("浙A12345", owner.car.get("carNum"));
    }

    @Test
    public void aRemovedCarLeavesTheGarage() {
        NavScreen[] screen = new NavScreen[1];
        Fragment info = openCarInformation(screen);

        info.getView().findViewById(R.id.tv_delete).performClick();
        Texts.tapInDialog(info.getString(R.string.sure));

        MainLooper.waitUntil("the car removed", () -> backend.rows("car").isEmpty());
    }

    @Test
    public void theOdometerIsCorrected() {
        NavScreen screen = NavScreen.open(R.id.amendMileageFragment, null);
        CarOwner.loadInto(screen);
        ((EditText) screen.findViewById(R.id.et_mileage)).setText("12345");

        screen.findViewById(R.id.bt_confirm).performClick();

        MainLooper.waitUntil("the new mileage", () -> "12345".equals(String.valueOf(owner.device.get("_mileage"))));
    }
}
