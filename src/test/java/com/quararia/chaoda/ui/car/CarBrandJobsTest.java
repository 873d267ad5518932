package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.viewmodel.CarBrandViewModel;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 60: brand, then series (in the side drawer), then model; the choice is kept for the car form. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarBrandJobsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
        Map<String, Object> brand = backend.add("brand", Map.of("name", "大众", "firstLetter", "D", "pPinpaiLogo", "dz.png"));
        Map<String, Object> audi = backend.add("carAudi", Map.of("brandId", brand.get("id"), "name", "朗逸"));
        backend.add("carModel", Map.of("brandId", brand.get("id"), "audiId", audi.get("id"), "name", "朗逸 1.5L 自动", "modelYear", "2020"));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void aModelIsChosenThroughBrandAndSeries() {
        NavScreen screen = NavScreen.open(R.id.carBrandFragment, null);
        RecyclerView brands = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the brands", () -> ListRows.count(brands) == 1);
        ListRows.first(brands).performClick();

        RecyclerView series = screen.findViewById(R.id.rv_car_series);
        MainLooper.waitUntil("the series", () -> ListRows.count(series) == 1);
        ListRows.first(series).performClick();

        MainLooper.waitUntil("the models", () -> screen.shown() == R.id.carModelFragment);
        RecyclerView models = screen.current().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the model list", () -> ListRows.count(models) == 1);
        ListRows.first(models).performClick();

        CarBrandViewModel chosen = new ViewModelProvider(screen).get(CarBrandViewModel.class);
        MainLooper.waitUntil("the choice", () -> chosen.getSelectedCarModel().getValue() != null);
        assertEquals("朗逸 1.5L 自动", chosen.getSelectedCarModel().getValue().getName());
        assertEquals("朗逸", chosen.getSelectedCarAudi().getValue().getName());
    }
}
