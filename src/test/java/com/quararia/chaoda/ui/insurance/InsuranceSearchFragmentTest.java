/*
 * Seeds a car owner and one policy for that customer and car, carrying PNG bytes and two PDF
 * links, then drives the Mine tab to the policy list. Three actions on the same row's popup run in
 * order: send adds an "email" row on the backend, download ends with a saved toast, and preview
 * opens the PDF browser with two pages. tapMore serves all three, reaching the adapter's popup by
 * reflection.
 */
package com.quararia.chaoda.ui.insurance;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** From the Mine tab: the car's policies are listed, one is e-mailed, downloaded and its documents previewed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InsuranceSearchFragmentTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Taps the row's "more" button and then the entry of the popup it shows. */
    private void tapMore(RecyclerView rv, int entry) throws Exception {
        // allow runs before every row tap, because each action is a separate click sequence.
        ButterKnifeClicks.allow();
        ListRows.row(rv, 0).findViewById(R.id.tv_more).performClick();
        // The first child fragment of the current screen is taken to be the InsuranceCardFragment
        // that owns the row's adapter, and the cast fails if that order changes.
        InsuranceCardFragment all = (InsuranceCardFragment) shell.current().getChildFragmentManager().getFragments().get(0);
        // mPopWindow is a private field of the adapter's class. Reflection reads the same
        // PopupWindow that the tap shows, and a rename fails here with NoSuchFieldException.
        Field popup = all.adapter.getClass().getDeclaredField("mPopWindow");
        popup.setAccessible(true);
        PopupWindow window = (PopupWindow) popup.get(all.adapter);
        // The entry is clicked only after the window reports it is showing.
        MainLooper.waitUntil("the popup", window::isShowing);
        window.getContentView().findViewById(entry).performClick();
    }

    @Test
    public void aPolicyIsListedEmailedDownloadedAndPreviewed() throws Exception {
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4×4 PNG is encoded so that the download step gets image bytes that decode;
        // "_image" hands those bytes to the backend.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Map<String, Object> policy = backend.add("insurance", Map.of("customerId", owner.customer.get("id"), "carId", owner.car.get("id"),
                "insuranceNo", "P001", "name", "Owner", "targetEmail", "owner@mail.example", "expireDays", 100, "_image", png.toByteArray(),
                "policyPdf", "http://files.app.example/policy.pdf", "trafficInsurePdf", "http://files.app.example/traffic.pdf"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        View mine = shell.mine().getView();
        // Each poll taps tv_insuranceSearch again until the destination shows, so a tap made
        // before the Mine view was ready is retried, not lost.
        MainLooper.waitUntil("the policies", () -> {
            if (shell.shown() != R.id.insuranceSearchFragment) {
                mine.findViewById(R.id.tv_insuranceSearch).performClick();
                return false;
            }
            return true;
        });
        RecyclerView rv = shell.currentView().findViewById(R.id.rv);
        MainLooper.waitUntil("the policy", () -> ListRows.count(rv) == 1);

        tapMore(rv, R.id.tv_send);
        MainLooper.waitUntil("the e-mail", () -> !backend.rows("email").isEmpty());
        assertEquals("owner@mail.example", backend.rows("email").get(0).get("to"));
        // Both ids go through String.valueOf, so a numeric id and the same id stored as a string
        // still match.
        assertEquals(String.valueOf(policy.get("id")), String.valueOf(backend.rows("email").get(0).get("insuranceId")));
        MainLooper.waitUntil("the notice", () -> "已发送至邮箱".equals(ShadowToast.getTextOfLatestToast()));

        tapMore(rv, R.id.tv_download);
        MainLooper.waitUntil("the saved picture", () -> "已保存至相册".equals(ShadowToast.getTextOfLatestToast()));

        tapMore(rv, R.id.tv_pre);
        MainLooper.waitUntil("the documents", () -> shell.shown() == R.id.pdfBrowserFragment);
        // One page per PDF field, policyPdf and trafficInsurePdf, gives the count of 2.
        MainLooper.waitUntil("the two documents", () -> {
            ViewPager pager = shell.currentView().findViewById(R.id.view_pager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
        });
    }
}
