package com.selnoria.appointment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.model.UserContext;
import com.selnoria.appointment.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The car-life tab's way in: AppointRecordActivity lists the current car's appointments and opens
 * the AppointActivity wizard, against a loopback backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointFlowTest {
    private HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private static final String CAR = "{\"id\":7,\"carNum\":\"粤A12345\",\"annualFee\":\"SUV\",\"fsSId\":3,\"fourSShopVo\":{\"foursId\":3,\"shortName\":\"一店\"}}";

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + exchange.getRequestURI().getQuery());
            String data;
            if (path.endsWith("customer/selectCustomerCarProduct")) {
                data = "{\"customer\":{\"name\":\"张三\"},\"car\":" + CAR + "}";
            } else if (path.endsWith("as/appoint/getAppointRecordByCarId")) {
                data = "{\"pageNum\":1,\"pageSize\":15,\"total\":1,\"list\":[{\"appointDate\":\"2020-06-01 00:00:00\","
                        + "\"projectName\":\"保养\",\"shopName\":\"一店\",\"status\":0,"
                        + "\"appointConfig\":{\"beginTime\":\"09:00\",\"endTime\":\"10:00\"}}]}";
            } else if (path.endsWith("car/selectCarList")) {
                data = "[" + CAR + "]";
            } else if (path.endsWith("move/car/info/getShopList")) {
                data = "[{\"foursId\":3,\"shortName\":\"一店\"},{\"foursId\":4,\"shortName\":\"二店\"}]";
            } else if (path.endsWith("as/appoint/getAppointInfoByDate")) {
                data = "[{\"id\":1,\"beginTime\":\"09:00\",\"endTime\":\"10:00\",\"carPortRemained\":2,\"configCouponRelationVOS\":[]}]";
            } else {
                data = "{}";
            }
            byte[] bytes = ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty(BaseModule.API_BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/swzapp/");
        UserContext.init(RuntimeEnvironment.getApplication());
        UserContext.getInstance().setOrgToken("abc");
    }

    @After
    public void tearDown() {
        System.clearProperty(BaseModule.API_BASE_PROPERTY);
        UserContext.getInstance().clearUserInfo();
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void recordListOpensTheThreeStepWizard() throws Exception {
        AppointRecordActivity records = Robolectric.buildActivity(AppointRecordActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) records.findViewById(R.id.rv)).getAdapter() != null);

        assertEquals("维保预约", ((TextView) records.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("粤A12345", ((TextView) records.findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals(7L, (long) UserContext.getInstance().getCar().getId());
        assertTrue(requests.contains("/swzapp/as/appoint/getAppointRecordByCarId?carId=7&page=1&size=15"));
        assertEquals(1, ((com.xh.baselibrary.adapter.CustomAdapter<?>) ((RecyclerView) records.findViewById(R.id.rv)).getAdapter()).getDatas().size());

        records.findViewById(R.id.tv_appoint).performClick();
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(AppointActivity.class.getName(), next.getComponent().getClassName());

        AppointActivity appoint = Robolectric.buildActivity(AppointActivity.class, next).setup().get();
        AppointViewModel viewModel = new ViewModelProvider(appoint).get(AppointViewModel.class);
        waitFor(() -> viewModel.carShops.getValue() != null);
        ViewPager pager = (ViewPager) appoint.findViewById(R.id.view_pager);
        assertEquals("预约", ((TextView) appoint.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((RecyclerView) appoint.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(7L, (long) viewModel.selectedCar.getValue().getId());
        // the car's own shop is chosen and marked as such; maintenance is the chosen service
        assertEquals("一店", viewModel.selectedShop.getValue().getShortName());
        View step1 = pager.getChildAt(0);
        assertNotNull(step1);
        assertEquals(View.VISIBLE, step1.findViewById(R.id.bt_label).getVisibility());
        assertTrue(step1.findViewById(R.id.tv_maintain).isSelected());
        assertFalse(step1.findViewById(R.id.tv_fix).isSelected());

        step1.findViewById(R.id.tv_fix).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step1.findViewById(R.id.tv_fix).isSelected());
        assertFalse(step1.findViewById(R.id.tv_maintain).isSelected());

        step1.findViewById(R.id.tv_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        // back steps back within the wizard before it closes the page
        appoint.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(appoint.isFinishing());
        appoint.onBackPressed();
        assertTrue(appoint.isFinishing());
    }
}
