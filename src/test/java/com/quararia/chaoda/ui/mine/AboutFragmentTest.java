package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.ReadMeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.NavScreen;

/** Job 118: About shows the version and opens the user agreement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AboutFragmentTest {

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        NavScreen host = NavScreen.open(R.id.abountFragment, null);
        AboutFragment about = FragmentViews.shown(host, AboutFragment.class);
        assertTrue(FragmentViews.text(about, R.id.tv_version).startsWith("版本"));

        about.getView().findViewById(R.id.tv_need_know1).performClick();
        assertEquals(ReadMeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
