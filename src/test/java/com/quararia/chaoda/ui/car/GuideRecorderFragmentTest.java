/*
 * Drives the app from login to the recorder screen against a local BackendServer. The seeded
 * device's ability map has xingchejilu true and isqingchengqi false. setUp starts the backend and
 * points the app at it before seeding the owner. tearDown closes the shell, clears the logged-in
 * user and stops the backend, so no login or data carries into the next test.
 */
package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertNotNull;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.recorder.RecorderActivity;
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
import testsupport.Texts;

/** From the app's start: the car map's recorder entry shows the guide, whose button opens the recorder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GuideRecorderFragmentTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", true)));
    }

    @After
    public void tearDown() {
        // shell stays null when login throws before the assignment, and the check keeps tearDown
        // from failing on top of that error.
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void guideLeadsToTheRecorder() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecorderActivity recorder = shell.recorder();
        // Passes when any view in the recorder window's tree shows the text "行车记录".
        assertNotNull(Texts.find(recorder.getWindow().getDecorView(), "行车记录"));
    }
}
