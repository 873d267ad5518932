/*
 * Checks the move-car sticker from start to end. It seeds one owner with one code and one bound
 * application, logs in, goes from the home tile to the codes list, opens the sticker from the
 * code's download icon and saves it. The saved PNG is then read back from the app's external
 * pictures directory. ZXing decodes it to show that the picture carries the code's URL. Native
 * graphics mode is set because the QR has to be drawn for real for the reader to find it.
 */
package com.quararia.chaoda.ui.movecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * From the home tab's move-car tile: my move-car sticker is drawn from its code and saved
 * to the pictures; the saved picture holds the code's QR (drawn for real, so native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMoveCarCodeFragmentTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // The owner stays local because only its customer and car ids are needed to link the rows
        // below.
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        backend.add("memberFunction", Map.of("name", "挪车码", "code", "moveCar", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0));
        // This code's url is the text that the saved QR must decode to in the final assertion.
        backend.add("moveCarCode", Map.of("carId", owner.car.get("id"), "carNum", "A12345", "phone", CarOwner.PHONE, "pid", 1001,
                "url", "https://move.example/c/1001", "bindDate", "2026-12-01"));
        // The application has a bindTime, so the codes screen lists codes instead of asking for a
        // scan.
        backend.add("moveCarApply", Map.of("customerId", owner.customer.get("id"), "name", "王师傅", "phone", CarOwner.PHONE,
                "bindTime", "2026-12-01 09:00:00", "createTime", "2026-11-30 10:00:00"));
        // Grants the storage write permission before any screen starts, because the save step
        // below expects it to be held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void myStickerIsDrawnAndSaved() throws Exception {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the move-car tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        MainLooper.waitUntil("my codes", () -> shell.current() instanceof ApplyForMoveCarQrFragment && shell.currentView() != null);
        RecyclerView codes = shell.currentView().findViewById(R.id.rv);
        // Two items are the single code plus the footer row, so the first row is the code.
        MainLooper.waitUntil("my code", () -> codes.getAdapter() != null && codes.getAdapter().getItemCount() == 2);
        ListRows.first(codes).findViewById(R.id.iv_download).performClick();
        MainLooper.waitUntil("the sticker", () -> shell.current() instanceof MyMoveCarCodeFragment && shell.currentView() != null);
        MyMoveCarCodeFragment sticker = (MyMoveCarCodeFragment) shell.current();
        // The sticker is drawn after its screen shows, so the save waits until the ImageView has a
        // drawable.
        MainLooper.waitUntil("the drawn sticker", () -> sticker.iv.getDrawable() != null);

        ButterKnifeClicks.allow();
        sticker.getView().findViewById(R.id.bt_save).performClick();

        // The toast is the signal that the file is written, so the directory is read only after it
        // appears.
        MainLooper.waitUntil("the saved sticker", () -> "保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = shell.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        // listFiles returns null when the directory does not exist, so this check comes before the
        // length check.
        assertNotNull(saved);
        // One file shows that the single save click wrote one picture.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
        byte[] png = Files.readAllBytes(saved[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Copies every pixel as an ARGB int, row by row with a stride equal to the width, which is
        // the form RGBLuminanceSource takes.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // HybridBinarizer turns the luminance values into the black-and-white matrix that
        // QRCodeReader scans.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)));
        // TRY_HARDER makes ZXing spend more effort locating the code, since the QR is only part of
        // the saved picture.
        assertEquals("https://move.example/c/1001", new QRCodeReader().decode(image, Map.of(DecodeHintType.TRY_HARDER, true)).getText());
    }
}
