package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * Job 12: the About screen (Mine tab, "about") shows the installed version; its update check says
 * the app is up to date, or hands a newer version the server offers to the updater. On a small
 * screen the Mine tab scrolls its "about" entry into view (native graphics measure its word).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w320dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppUpdateCheckTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        backend.add("customer", Map.of("phone", "13800000012", "name", "driver", "nickName", "driver", "_pwd", "Secret123"));
    }

    @After
    public void tearDown() {
        shell.close();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job12_checkSaysUpToDateOrOffersTheNewerVersion() {
        // the installed app's version, as the manifest sets it: code 1, "1.0.0"
        backend.add("appVersion", Map.of("appCode", "zhijianchaoda", "sysType", "2", "code", "1", "name", "1.0.0"));
        shell = AppShell.login(backend, "13800000012", "Secret123");
        TextView entry = shell.mine().getView().findViewById(R.id.tv_about);
        MainLooper.waitUntil("the laid-out entry", () -> entry.getWidth() > 0);
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(entry.getGlobalVisibleRect(shown) && shown.width() >= 8 && shown.height() >= 8);
        assertEquals("关于我们", entry.getText().toString());
        entry.performClick();
        MainLooper.waitUntil("the about screen", () -> shell.shown() == R.id.abountFragment);
        View about = shell.currentView();
        assertEquals("版本1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        ButterKnifeClicks.allow();
        int toasts = ShadowToast.shownToastCount();
        about.findViewById(R.id.tv_check).performClick();
        MainLooper.waitUntil("the up-to-date message", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        backend.add("appVersion", Map.of("appCode", "zhijianchaoda", "sysType", "2", "code", "3", "name", "1.3",
                "downloadUrl", "https://app.example/chaoda-1.3.apk", "mustUpgrade", false));
        List<Boolean> latest = new ArrayList<>();
        AppUpdateUtils.getInstance().addAppUpdateInfoListener(latest::add);
        ButterKnifeClicks.allow();
        about.findViewById(R.id.tv_check).performClick();
        MainLooper.waitUntil("the updater", () -> !latest.isEmpty());
        assertEquals(false, latest.get(0));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }
}
