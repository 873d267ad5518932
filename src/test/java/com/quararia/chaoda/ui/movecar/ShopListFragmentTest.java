/*
 * Covers applying for a move-car sticker at a shop. setUp seeds two shops with coordinates, binds
 * the car to the first one through fsSId, and adds a member package and an unlimited move-car
 * benefit for the car. openForm and apply then go through login, the home tile, the codes screen,
 * the form, the SMS code and submission. Each test checks which shop id the stored application
 * carries: the car's own shop by default, or the one picked in ShopListFragment. ShopListFragment
 * hands its pick back through mViewModel's current value, and the form clears that value once it
 * takes the pick.
 */
package com.quararia.chaoda.ui.movecar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** From the home tab's move-car tile: apply for a sticker at my shop or at a shop picked from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ShopListFragmentTest {
    private BackendServer backend;
    private AppShell shell;
    /**
     * Kept as fields so each test can compare the stored application's shopId with these rows'
     * ids.
     */
    private Map<String, Object> bound;
    private Map<String, Object> picked;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        backend.add("memberFunction", Map.of("name", "挪车码", "code", "moveCar", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0));
        bound = backend.add("shop", Map.of("companyName", "城东店", "address", "东路 1 号", "lat", "30.1", "lng", "120.1"));
        picked = backend.add("shop", Map.of("companyName", "城西店", "address", "西路 2 号", "lat", "30.2", "lng", "120.2"));
        // Binding the car to the first shop is why the form first shows that shop's name.
        owner.car.put("fsSId", bound.get("id"));
        backend.add("memberPackage", Map.of("carId", owner.car.get("id")));
        backend.add("benefit", Map.of("carId", owner.car.get("id"), "code", "moveCar", "unlimited", true));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** From the move-car tile, "领取挪车码" with no code yet: the form, once it shows my car's shop. */
    private LoggingForApplyFragment openForm() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the move-car tile", () -> ListRows.count(tiles) == 1);
        ListRows.first(tiles).performClick();
        MainLooper.waitUntil("my codes", () -> shell.shown() == R.id.applyForMoveCarQrFragment && shell.currentView() != null);
        MainLooper.waitUntil("my applications", () -> true);
        // Allowed again right before each click these tests make.
        ButterKnifeClicks.allow();
        shell.currentView().findViewById(R.id.bt_get).performClick();
        MainLooper.waitUntil("the form", () -> shell.current() instanceof LoggingForApplyFragment && shell.currentView() != null);
        LoggingForApplyFragment form = (LoggingForApplyFragment) shell.current();
        // Returns the form only once its address shows the bound shop, so the tests start from a
        // loaded form.
        MainLooper.waitUntil("the bound shop", () -> form.tvAddress.getText().toString().startsWith("城东店"));
        return form;
    }

    /** Fills in the form with the SMS code the backend sent and submits it. */
    private void apply(LoggingForApplyFragment form) {
        form.etName.setText("王师傅");
        form.etPhone.setText(CarOwner.PHONE);
        ButterKnifeClicks.allow();
        // Tapping tv_code makes the backend record an sms row, and its code is copied into the
        // form so the real code is submitted.
        form.getView().findViewById(R.id.tv_code).performClick();
        MainLooper.waitUntil("the SMS code", () -> !backend.rows("sms").isEmpty());
        form.etCode.setText((String) backend.rows("sms").get(0).get("code"));
        ButterKnifeClicks.allow();
        form.getView().findViewById(R.id.bt_confirm).performClick();
        // Waits for both the stored row and the success panel, so the assertions see a finished
        // submission.
        MainLooper.waitUntil("the application", () -> !backend.rows("moveCarApply").isEmpty());
        MainLooper.waitUntil("the success panel", () -> form.success.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aStickerIsAppliedForAtMyCarsShop() {
        apply(openForm());

        // With no pick, the application goes to the shop the car is bound to.
        assertEquals(bound.get("id"), backend.rows("moveCarApply").get(0).get("shopId"));
    }

    @Test
    public void theShopPickedFromTheListIsTheOneAppliedTo() {
        LoggingForApplyFragment form = openForm();
        ButterKnifeClicks.allow();
        form.getView().findViewById(R.id.tv_address).performClick();
        MainLooper.waitUntil("the shops", () -> shell.current() instanceof ShopListFragment && shell.currentView() != null);
        ShopListFragment list = (ShopListFragment) shell.current();
        MainLooper.waitUntil("the shops", () -> ListRows.count(list.rv) == 2);
        // Row 1 is the second shop seeded, the one the test means to pick.
        ListRows.row(list.rv, 1).performClick();
        MainLooper.waitUntil("the form again", () -> shell.current() instanceof LoggingForApplyFragment && shell.currentView() != null);
        LoggingForApplyFragment back = (LoggingForApplyFragment) shell.current();
        MainLooper.waitUntil("the picked shop", () -> back.tvAddress.getText().toString().startsWith("城西店"));
        // The address view shows the shop's company name, a newline, then its address.
        assertEquals("城西店\n西路 2 号", back.tvAddress.getText().toString());
        // the form has taken the pick: a later visit starts from the bound shop again
        assertNull(list.mViewModel.getCurrent().getValue());

        apply(back);

        // The stored application carries the picked shop's id, not the bound one.
        assertEquals(picked.get("id"), backend.rows("moveCarApply").get(0).get("shopId"));
    }
}
