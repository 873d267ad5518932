package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.util.LocationHelper;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** From the app's start, on the car-map tab: my own position, navigation to the car, the device's cloud pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarMapTabJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        // ButterKnifeClicks.allow is called again after each screen change in the helpers below.
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", true)));
        // The car is at 30.27, 120.15, which differs from the phone's 30.20, 120.10, so the two
        // positions can be told apart.
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        System.setProperty("baidu.location.lat", "30.20");
        System.setProperty("baidu.location.lng", "120.10");
    }

    @After
    public void tearDown() {
        // shell stays null when a test fails before login, so the close is guarded.
        if (shell != null) {
            shell.close();
        }
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        // The logged-in user lives in a singleton that outlives the test, so it is cleared for the
        // next one.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Logs in and taps the car-map tab (the third) once the car's address is shown. */
    private CarMapFragment openCarTab() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        CarMapFragment car = shell.tab(2, CarMapFragment.class);
        // The test waits for the car's address so that the tab has loaded the car before anything
        // is tapped.
        MainLooper.waitUntil("the car's address", () -> ((TextView) car.getView().findViewById(R.id.tv_address)).length() > 0);
        ButterKnifeClicks.allow();
        return car;
    }

    private static BaiduMap map(CarMapFragment car) {
        return ((TextureMapView) car.getView().findViewById(R.id.mapview)).getMap();
    }

    @Test
    public void myLocationShowsMeOnTheMap() {
        CarMapFragment car = openCarTab();

        car.getView().findViewById(R.id.iv_location).performClick();
        // the location SDK's next fix of the phone
        System.setProperty("baidu.location.lat", "30.21");
        LocationHelper.getInstance().init(RuntimeEnvironment.getApplication());

        // The test waits for a second overlay because the phone's marker is added after the
        // overlay that is already shown.
        MainLooper.waitUntil("the phone's marker", () -> map(car).getOverlays().size() == 2);
        Overlay person = map(car).getOverlays().get(1);
        assertEquals(30.21, ((Marker) person).getPosition().latitude, 1e-6);
        // The map center is 30.21 from the new fix and 120.10 from the unchanged longitude
        // property.
        LatLng center = map(car).getMapStatus().target;
        assertEquals(30.21, center.latitude, 1e-6);
        assertEquals(120.10, center.longitude, 1e-6);
    }

    @Test
    public void findCarOffersTheMapAppsAndSaysWhenOneIsMissing() {
        CarMapFragment car = openCarTab();

        car.getView().findViewById(R.id.tv_findCar).performClick();
        // find returns the first ListView in the dialog's view tree, which is the sheet of map
        // apps.
        ListView sheet = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, sheet.getAdapter().getCount());
        // Item 1 leads to the toast "您未安装百度地图" here because no Baidu Map package has been
        // installed in the test's package manager.
        sheet.performItemClick(null, 1, 1);

        assertEquals("您未安装百度地图", ShadowToast.getTextOfLatestToast());

        // with AMap installed, its navigation opens
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        car.getView().findViewById(R.id.tv_findCar).performClick();
        sheet = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // After the AMap package is installed, item 0 starts an activity aimed at that package.
        sheet.performItemClick(null, 0, 0);
        Intent navigation = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
    }

    @Test
    public void aCloudPictureOfTheDeviceIsListedAndDeleted() {
        // Two pictures for device E1, with alarmId 7 and 8, so the test can see which of them is
        // deleted.
        backend.add("devicePic", Map.of("simNo", "E1", "alarmId", 7, "ossType", 0, "ossUrl", "https://oss.example/a.jpg"));
        backend.add("devicePic", Map.of("simNo", "E1", "alarmId", 8, "ossType", 0, "ossUrl", "https://oss.example/b.jpg"));
        CarMapFragment car = openCarTab();

        car.getView().findViewById(R.id.bt_pic).performClick();
        MainLooper.waitUntil("the pictures screen", () -> shell.shown() == R.id.recorderPicFragment);
        RecyclerView grid = shell.currentView().findViewById(R.id.rv);
        MainLooper.waitUntil("the pictures", () -> ListRows.count(grid) == 2);
        // The long press opens a sheet, and item 1 of that sheet deletes the picture.
        ListRows.first(grid).findViewById(R.id.iv).performLongClick();
        ListView sheet = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        sheet.performItemClick(null, 1, 1);

        MainLooper.waitUntil("the picture deleted", () -> backend.rows("devicePic").size() == 1);
        // Only alarmId 8 is left, so the first row listed was the picture with alarmId 7.
        assertEquals("8", String.valueOf(backend.rows("devicePic").get(0).get("alarmId")));
    }

    /**
     * A depth-first search that returns the first ListView it finds, or null when the tree has
     * none.
     */
    private static View find(View root) {
        if (root instanceof ListView) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
