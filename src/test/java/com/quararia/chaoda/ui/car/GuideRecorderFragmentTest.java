package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.recorder.RecorderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.ButterKnifeClicks;
import testsupport.NavScreen;

/** Job 38: the car map's recorder entry shows the guide, whose button opens the recorder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GuideRecorderFragmentTest {

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
    }

    @Test
    public void guideLeadsToTheRecorder() {
        NavScreen screen = NavScreen.open(R.id.guideRecorderFragment, null);
        screen.findViewById(R.id.bt_confirm).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecorderActivity.class.getName(), next.getComponent().getClassName());
    }
}
