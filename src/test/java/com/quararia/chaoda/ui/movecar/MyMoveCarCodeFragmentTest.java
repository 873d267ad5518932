package com.quararia.chaoda.ui.movecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import com.google.gson.Gson;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.movecar.MoveCarCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 104: my move-car sticker is drawn from its code and saved to the pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyMoveCarCodeFragmentTest {

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theStickerIsDrawnAndSaved() {
        MoveCarCode code = new MoveCarCode();
        code.setPid(1001L);
        code.setUrl("https://move.example/c/1001");
        NavScreen host = NavScreen.open(R.id.myMoveCarCodeFragment, MyMoveCarCodeFragment.getParam(new Gson().toJson(code)));
        MyMoveCarCodeFragment sticker = FragmentViews.shown(host, MyMoveCarCodeFragment.class);
        MainLooper.waitUntil("the sticker", () -> sticker.iv.getDrawable() != null);

        sticker.getView().findViewById(R.id.bt_save).performClick();
        MainLooper.waitUntil("the saved sticker", () -> "保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = host.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }
}
