package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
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
import testsupport.MainLooper;
import testsupport.NavScreen;
import testsupport.Texts;

/** Job 27: remote control by phone key; a command goes out only once it is confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PhoneControlFragmentTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "手机控车4.1"));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private Object engine() {
        Map<String, Object> state = (Map<String, Object>) owner.device.get("_aoduo");
        return state == null ? null : state.get("engine");
    }

    @Test
    public void startIsSentOnConfirmAndNotOnCancel() {
        NavScreen screen = NavScreen.open(R.id.phoneControlFragment, null);
        CarOwner.loadInto(screen);

        MainLooper.waitUntil("the car's state", () -> "0".equals(String.valueOf(engine())));

        screen.findViewById(R.id.tv_start).performClick();
        Texts.tapInDialog("取消");
        long until = System.currentTimeMillis() + 500;
        MainLooper.waitUntil("a moment", () -> System.currentTimeMillis() > until);
        assertEquals("0", String.valueOf(engine()));

        screen.findViewById(R.id.tv_start).performClick();
        Texts.tapInDialog("确定");
        MainLooper.waitUntil("the engine started", () -> "3".equals(String.valueOf(engine())));
    }
}
