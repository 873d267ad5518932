package com.quararia.chaoda.ui.feedback;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import testsupport.ButterKnifeClicks;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendServer;
import com.quararia.chaoda.ui.LifeCustomer;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 119 (feedback): a complaint is sent for the car and shows in the feedback record. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FeedbackFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        LifeCustomer.seedAndLoad(backend);
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job119_aComplaintIsSentAndListed() {
        NavScreen screen = NavScreen.open(R.id.feedbackFragment, null);
        ((EditText) screen.findViewById(R.id.et_desc)).setText("空调不制冷");

        screen.findViewById(R.id.bt_confirm).performClick();

        MainLooper.waitUntil("the feedback", () -> !backend.rows("feedback").isEmpty());
        assertEquals("空调不制冷", backend.rows("feedback").get(0).get("content"));
        assertEquals("1", String.valueOf(backend.rows("feedback").get(0).get("type")));

        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(R.id.feedbackRecordFragment, screen.shown());
        MainLooper.waitUntil("the record", () -> {
            RecyclerView rv = screen.findViewById(R.id.rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1;
        });
    }
}
