package com.quararia.chaoda.ui.maintain;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import testsupport.ButterKnifeClicks;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import com.quararia.chaoda.ui.LifeCustomer;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 51 and 52: the inspection/renewal reminder and the maintenance history of the car. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MaintainScreensTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        Map<String, Object> shop = backend.add("shop", Map.of("companyName", "西湖4S店", "phone", "057100000000"));
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        owner.car.put("fsSId", shop.get("id"));
        LifeCustomer.load();
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job52_theCarsMaintenanceRecordsAreListed() {
        backend.add("maintainRecord", Map.of("carId", owner.car.get("id"), "workOrderNo", "WO1", "maintenanceType", "保养",
                "totalCost", "300", "receptionTime", "2024-01-01", "giveCarTime", "2024-01-02"));
        NavScreen screen = NavScreen.open(R.id.fixRecordFragment, null);
        MainLooper.waitUntil("the records", () -> {
            RecyclerView rv = screen.findViewById(R.id.rv);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
    }

    @Test
    public void job51_theRenewalReminderShowsTheDateAndTheShop() {
        NavScreen screen = NavScreen.open(R.id.lastMaintainFragment, LastMaintainFragment.getParam(4, "2030-05-01"));
        assertEquals("续保提醒", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2030-05-01", ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
        MainLooper.waitUntil("the shop", () -> "西湖4S店".equals(((TextView) screen.findViewById(R.id.tv_shop_name)).getText().toString()));
    }
}
