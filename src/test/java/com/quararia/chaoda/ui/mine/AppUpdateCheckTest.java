/*
 * Checks the About screen's version text and its update check against version rows seeded on the
 * BackendServer, on a 320 by 480 dp screen drawn with native graphics. The test logs in, scrolls
 * the Mine tab's about entry into view, opens About and taps the check twice. The first check sees
 * a row equal to the installed version and should show a toast. The second follows a much higher
 * forced version and should show an uncancelable dialog whose confirm downloads the file the
 * backend hosts. Toast counts, the dialog's shadow and the download listener's log carry the
 * results.
 */
package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * The About screen (Mine tab, "about") shows the installed version; its update check says
 * the app is up to date, or shows a newer version the server offers and, on confirm, downloads it.
 * On a small screen the Mine tab scrolls its "about" entry into view (native graphics measure its word).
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
        // A customer with a password, so AppShell.login below can use this phone and password.
        backend.add("customer", Map.of("phone", "13800000012", "name", "driver", "nickName", "driver", "_pwd", "Secret123"));
    }

    @After
    public void tearDown() {
        shell.close();
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void checkSaysUpToDateOrShowsTheNewerVersionAndDownloadsIt() throws Exception {
        // the installed app's version, as the manifest sets it: code 1, "1.0.0"
        backend.add("appVersion", Map.of("appCode", "zhijianchaoda", "sysType", "2", "code", "1", "name", "1.0.0"));
        shell = AppShell.login(backend, "13800000012", "Secret123");
        TextView entry = shell.mine().getView().findViewById(R.id.tv_about);
        // The width stays 0 until the first layout pass, and the scroll below needs the real size.
        MainLooper.waitUntil("the laid-out entry", () -> entry.getWidth() > 0);
        // Passing true asks for the scroll without animation. Idling the main looper then runs the
        // pending scroll and layout.
        entry.requestRectangleOnScreen(new Rect(0, 0, entry.getWidth(), entry.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // The entry counts as shown only if at least 8 by 8 pixels of it lie inside the window.
        assertTrue(entry.getGlobalVisibleRect(shown) && shown.width() >= 8 && shown.height() >= 8);
        assertEquals("关于我们", entry.getText().toString());
        entry.performClick();
        MainLooper.waitUntil("the about screen", () -> shell.shown() == R.id.abountFragment);
        View about = shell.currentView();
        // The prefix joined with the installed name 1.0.0.
        assertEquals("版本1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // Called again before this click, as before each click that follows an earlier one in a
        // test.
        ButterKnifeClicks.allow();
        // Counted before the first check. After both checks the total should be exactly one more,
        // the up-to-date toast, so the forced update must show no toast of its own.
        int toasts = ShadowToast.shownToastCount();
        about.findViewById(R.id.tv_check).performClick();
        // The seeded row's code 1 equals the installed code 1, which gives the up-to-date message.
        MainLooper.waitUntil("the up-to-date message", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // above any version the app may carry; a forced update whose file is on the backend's file host
        byte[] apk = "the new app".getBytes(StandardCharsets.UTF_8);
        // The APK bytes are stored under the key that the download address below points at.
        backend.add("ossObject", Map.of("key", "app/chaoda-100000.apk", "_bytes", apk));
        // Code 100000 is above the installed 1. The address is the backend's base URL with its
        // swzapp/ segment replaced by the file key, so the same backend serves the download.
        backend.add("appVersion", Map.of("appCode", "zhijianchaoda", "sysType", "2", "code", "100000", "name", "10.0",
                "downloadUrl", backend.baseUrl().replace("swzapp/", "app/chaoda-100000.apk"), "mustUpgrade", true,
                "updateLog", "新的车况页"));
        ButterKnifeClicks.allow();
        about.findViewById(R.id.tv_check).performClick();
        MainLooper.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title joins the fixed text with the version name, and the message is the update log.
        assertEquals("发现新版本 10.0", shadowOf(dialog).getTitle().toString());
        assertEquals("新的车况页", shadowOf(dialog).getMessage().toString());
        // With mustUpgrade set, the dialog cannot be cancelled and has no visible negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // Confirming starts the download.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the app's download listener logs the downloaded file's path
        String[] path = new String[1];
        // The path is the message after its five-character path: prefix. It is stored in a
        // one-element array because a lambda can only capture effectively final locals, and the
        // assignment inside anyMatch keeps the matching entry.
        MainLooper.waitUntil("the download", () -> ShadowLog.getLogsForTag("HHHHHHHHHHHHHHH").stream()
                .anyMatch(log -> log.msg.startsWith("path:") && (path[0] = log.msg.substring(5)) != null));
        // The saved file must hold exactly the bytes the backend served.
        assertArrayEquals(apk, Files.readAllBytes(Paths.get(path[0])));
        // A forced update's dialog stays open after the download.
        assertTrue(dialog.isShowing());
    }
}
