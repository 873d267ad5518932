package com.quararia.chaoda.ui.movecar;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.movecar.MoveCarCode;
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
import testsupport.FragmentViews;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 101 and 103: my move-car codes, the sticker a code opens, and my application records. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MoveCarCodesTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        Map<String, Object> customer = backend.add("customer", Map.of("phone", "13800000010", "name", "driver"));
        Map<String, Object> car = backend.add("car", Map.of("customerId", customer.get("id"), "carNum", "浙A10010"));
        backend.add("session", Map.of("token", "t-10", "customerId", customer.get("id")));
        UserContext.getInstance().setOrgToken("t-10");
        UserContext.getInstance().setUserName("13800000010");
        backend.add("moveCarCode", Map.of("carId", car.get("id"), "carNum", "浙A10010", "phone", "13800000010", "pid", 2001,
                "url", "https://move.example/c/2001", "bindDate", "2026-12-01"));
        backend.add("moveCarApply", Map.of("customerId", customer.get("id"), "name", "王师傅", "phone", "13800000010",
                "bindTime", "2026-12-01 09:00:00", "createTime", "2026-11-30 10:00:00"));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void myCodesOpenTheirStickerAndTheRecordsListTheApplications() {
        NavScreen host = NavScreen.open(R.id.applyForMoveCarQrFragment, null);
        ApplyForMoveCarQrFragment codes = FragmentViews.shown(host, ApplyForMoveCarQrFragment.class);
        MainLooper.waitUntil("my codes", () -> codes.rv.getAdapter() != null && codes.rv.getAdapter().getItemCount() > 1);
        // the code, then the footer that opens the application form
        assertEquals("浙A10010", FragmentViews.rowText(codes.rv, 0, R.id.tv_car_num));

        ListRows.row(codes.rv, 0).findViewById(R.id.iv_download).performClick();
        MyMoveCarCodeFragment sticker = FragmentViews.shown(host, MyMoveCarCodeFragment.class);
        assertEquals("https://move.example/c/2001",
                new Gson().fromJson(sticker.getArguments().getString(MyMoveCarCodeFragment.CODE), MoveCarCode.class).getUrl());

        host.navController().navigate(R.id.applyRecordFragment);
        ApplyRecordFragment records = FragmentViews.shown(host, ApplyRecordFragment.class);
        MainLooper.waitUntil("my applications", () -> records.rv.getAdapter() != null && records.rv.getAdapter().getItemCount() == 1);
        assertEquals("王师傅  13800000010", FragmentViews.rowText(records.rv, 0, R.id.tv_info));
    }
}
