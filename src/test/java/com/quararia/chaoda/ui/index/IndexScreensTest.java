package com.quararia.chaoda.ui.index;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Edit;
import testsupport.ButterKnifeClicks;
import com.quararia.chaoda.ui.LifeCustomer;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;
import com.zhouwei.mzbanner.MZBannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 66 and 114: traffic violations of the car, and editing a profile field. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class IndexScreensTest {
    private BackendServer backend;
    private final List<Edit> edits = new ArrayList<>();

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Subscribe
    public void onEdit(EventMessage<Edit> message) {
        if (EventBusMessageType.TYPE_EDIT.equals(message.getType())) {
            edits.add(message.getData());
        }
    }

    @Test
    public void job66_theCarsViolationsAreTotalled() throws Exception {
        LifeCustomer.seedAndLoad(backend);
        backend.add("violation", Map.of("carNum", "A12345", "money", 200, "degree", 3, "reason", "超速"));
        backend.add("violation", Map.of("carNum", "A12345", "money", 50, "degree", 0, "reason", "违停"));
        backend.add("violation", Map.of("carNum", "B99999", "money", 100, "degree", 1, "reason", "闯红灯"));
        NavScreen screen = NavScreen.open(R.id.breakRuleFragment, null);
        MZBannerView<?> cars = screen.findViewById(R.id.banner);
        MainLooper.waitUntil("the car", () -> cars.getViewPager().getChildCount() > 0);

        screen.findViewById(R.id.tv_search).performClick();

        RecyclerView rv = screen.findViewById(R.id.rv_breakRule);
        MainLooper.waitUntil("the violations", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        View page = cars.getViewPager().getChildAt(0);
        assertEquals("250", ((TextView) page.findViewById(R.id.tv_pay)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void job114_anEditedFieldIsHandedBackByItsTitle() {
        EventBus.getDefault().register(this);
        Bundle args = new Bundle();
        args.putString("title", String.valueOf(R.string.save));
        args.putString("inputType", "text");
        NavScreen screen = NavScreen.open(R.id.editInfoFragment, args);
        ((EditText) screen.findViewById(R.id.et)).setText("new name");

        screen.findViewById(R.id.tv_right).performClick();
        MainLooper.waitUntil("the edit", () -> !edits.isEmpty());

        assertEquals(String.valueOf(R.string.save), edits.get(0).getTitle());
        assertEquals("new name", edits.get(0).getValue());
    }
}
