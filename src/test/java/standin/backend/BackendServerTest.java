package standin.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararia.chaoda.api.AoDuoApi;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.ActualMessage;
import com.quararia.chaoda.model.Track;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.model.push.CarTip;
import com.xh.baselibrary.base.BaseModule;
import com.xh.baselibrary.base.TokenInterceptor;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.service.wrap.AppServiceWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * The backend stand-in's rules that the app's jobs rest on, called through the app's own API
 * interfaces on the Retrofit that BaseModule builds (TokenInterceptor included).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {
    private BackendServer server;
    private Retrofit retrofit;
    private FingertipApi api;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        server.useAsAppBackend();
        Method newRetrofit = BaseModule.class.getDeclaredMethod("newRetrofit", TokenInterceptor.class);
        newRetrofit.setAccessible(true);
        retrofit = (Retrofit) newRetrofit.invoke(new BaseModule(), new TokenInterceptor());
        api = retrofit.create(FingertipApi.class);
        UserContext.getInstance().clearUserInfo();
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        AppServiceWrap.getInstance().setAppService(null);
        server.stop();
    }

    /**
     * Logs in as the app does after login: the token goes to UserContext (the header's source).
     */
    private void logIn(String phone, String pwd) throws Exception {
        BaseResponse<String> login = api.login(phone, pwd).execute().body();
        assertTrue(login.getMsg(), login.isSuccess());
        UserContext.getInstance().setOrgToken(login.getData());
    }

    private void registerAccount(String phone, String pwd) throws Exception {
        api.sendSmsCode(phone, 1).execute();
        assertTrue(api.register(phone, pwd, server.smsCode(phone), "chaoda", "Tester").execute().body().isSuccess());
    }

    @Test
    public void registerNeedsTheSentCodeAndLoginChecksThePassword() throws Exception {
        api.sendSmsCode("13800000001", 1).execute();
        String code = server.smsCode("13800000001");
        String wrong = code.equals("000000") ? "000001" : "000000";
        assertFalse(api.register("13800000001", "Abcdefg1", wrong, "chaoda", "Tester").execute().body().isSuccess());
        assertTrue(api.register("13800000001", "Abcdefg1", code, "chaoda", "Tester").execute().body().isSuccess());
        assertFalse(api.register("13800000001", "Other123", code, "chaoda", "Tester").execute().body().isSuccess());

        BaseResponse<String> bad = api.login("13800000001", "Abcdefg2").execute().body();
        assertFalse(bad.isSuccess());
        assertNull(bad.getData());
        logIn("13800000001", "Abcdefg1");

        CustomerCarProduct mine = api.selectCustomerCarProduct().execute().body().getData();
        assertEquals("13800000001", mine.getCustomer().getPhone());
        assertEquals("Tester", mine.getCustomer().getName());
        assertEquals(Boolean.TRUE, api.handleFirstLogin().execute().body().getData());
        assertEquals(Boolean.FALSE, api.handleFirstLogin().execute().body().getData());
    }

    @Test
    public void missingOrUnknownTokenAnswersCode10AndSendsTheAppToLogin() throws Exception {
        int[] loginPages = {0};
        AppServiceWrap.getInstance().setAppService(new AppServiceWrap.AppService() {
            @Override
            public void goLoginPage() {
                loginPages[0]++;
            }

            @Override
            public void goCarPage() {
            }
        });
        assertEquals(10, api.selectCustomerCarProduct().execute().body().getCode());
        UserContext.getInstance().setOrgToken("not-a-token");
        assertEquals(10, api.updatePwd("Newpass12", "x").execute().body().getCode());
        assertEquals(2, loginPages[0]);
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        registerAccount("13800000002", "Abcdefg1");
        logIn("13800000002", "Abcdefg1");
        assertFalse(api.updatePwd("Newpass12", "Wrong123").execute().body().isSuccess());
        assertTrue(api.updatePwd("Newpass12", "Abcdefg1").execute().body().isSuccess());
        assertFalse(api.login("13800000002", "Abcdefg1").execute().body().isSuccess());

        api.sendSmsCode("13800000002", 2).execute();
        assertTrue(api.forgetPwd("13800000002", "Reset1234", server.smsCode("13800000002")).execute().body().isSuccess());
        logIn("13800000002", "Reset1234");
    }

    @Test
    public void wechatCodeOfAnUnboundUserLeadsToRegisterThenLogsIn() throws Exception {
        BaseResponse<WxAccessInfo> first = api.thirdCodeLoginLogin("wx-user-1", 1, "app").execute().body();
        assertEquals(15, first.getCode());
        String accessToken = first.getData().getWxMsg().getAccess_token();

        api.sendSmsCode("13800000003", 3).execute();
        String code = server.smsCode("13800000003");
        WxAccessInfo check = api.bindThrid(accessToken, 1, "13800000003", code, "app").execute().body().getData();
        assertNull(check.getToken());
        assertNotNull(api.thridRegister(accessToken, 1, "13800000003", code, "Abcdefg1", "app", "chaoda", "Wx", "LFV00000000000001")
                .execute().body().getData().getToken());

        BaseResponse<WxAccessInfo> again = api.thirdCodeLoginLogin("wx-user-1", 1, "app").execute().body();
        assertTrue(again.isSuccess());
        UserContext.getInstance().setOrgToken(again.getData().getToken());
        CustomerCarProduct mine = api.selectCustomerCarProduct().execute().body().getData();
        assertEquals("13800000003", mine.getCustomer().getPhone());
        assertEquals("LFV00000000000001", mine.getCar().getCarFrame());
    }

    /**
     * A logged-in customer whose default car (of 4S shop "shopId") has one device; the device.
     */
    private Map<String, Object> seedCarWithDevice(Object shopId) throws Exception {
        Map<String, Object> customer = server.add("customer", Map.of("phone", "13900000009", "name", "Owner", "_pwd", "Abcdefg1"));
        Map<String, Object> car = server.add("car", Map.of("customerId", customer.get("id"), "carNum", "A12345", "fsSId", shopId));
        customer.put("defaultCar", car.get("id"));
        Map<String, Object> device = server.add("product", Map.of("_carId", car.get("id"), "equipNum", "E1", "type", "T1"));
        logIn("13900000009", "Abcdefg1");
        return device;
    }

    @Test
    public void articlesOfOtherShopsAreLeftOutAndTheRestIsPaged() throws Exception {
        Map<String, Object> shop = server.add("shop", Map.of("companyName", "Shop A"));
        seedCarWithDevice(shop.get("id"));
        for (int i = 1; i <= 5; i++) {
            server.add("carTip", Map.of("title", "t" + i, "createDate", "2024-01-0" + i, "shopId", shop.get("id")));
        }
        server.add("carTip", Map.of("title", "other shop", "createDate", "2024-01-09", "shopId", 999));
        Page<CarTip> first = api.getPushCarTip(1, 3).execute().body().getData();
        assertEquals(5, first.getTotal());
        assertEquals("t5", first.getList().get(0).getTitle());
        assertEquals(3, first.getList().size());
        Page<CarTip> second = api.getPushCarTip(2, 3).execute().body().getData();
        assertEquals(2, second.getList().size());
        assertEquals("t1", second.getList().get(1).getTitle());
        assertEquals("Shop A", api.getCarShop().execute().body().getData().getCompanyName());
    }

    @Test
    public void aRemoteCommandChangesTheStatusTheCarMapReads() throws Exception {
        Map<String, Object> device = seedCarWithDevice(0);
        device.put("control", List.of(Map.of("code", "1", "name", "远程设防"), Map.of("code", "2", "name", "远程解防")));
        long id = (Long) device.get("id");
        assertFalse(api.sendBodaoCommand(id, "1").execute().body().isSuccess());

        server.report(id, Map.of("lat", 30.5, "lng", 114.3, "spe", 0, "hax", 90));
        ActualMessage before = api.selectActualMessage(id, true).execute().body().getData();
        assertEquals("在线", before.getIsOnline());
        assertEquals("撤防", before.getEquinfo().getFortification().getDesc());
        assertTrue(api.sendBodaoCommand(id, "1").execute().body().isSuccess());
        assertEquals("设防", api.selectActualMessage(id, true).execute().body().getData().getEquinfo().getFortification().getDesc());
        assertFalse(api.sendBodaoCommand(id, "9").execute().body().isSuccess());

        AoDuoApi aoDuo = retrofit.create(AoDuoApi.class);
        assertEquals(0, aoDuo.getCarStatus(id).execute().body().getData().getDoor().getLf());
        assertTrue(aoDuo.sendCmd(id, "unlock").execute().body().isSuccess());
        assertEquals(1, aoDuo.getCarStatus(id).execute().body().getData().getDoor().getLf());
    }

    @Test
    public void trailsKeepTheRangeAndSplitWhereTheCarStoodStill() throws Exception {
        long id = (Long) seedCarWithDevice(0).get("id");
        for (String time : new String[]{"08:00:00", "08:05:00", "08:10:00", "09:00:00", "09:04:00", "12:00:00"}) {
            server.report(id, Map.of("lat", 30.5, "lng", 114.3, "spe", 40, "time", "2024-05-07 " + time));
        }
        List<List<Track>> segments = api.getSubsectionTrack(1, "2024-05-07 00:00:00", "2024-05-07 10:00:00", 1, 500, id).execute().body().getData();
        assertEquals(2, segments.size());
        assertEquals("2024-05-07 09:04:00", segments.get(0).get(0).getTime());
        assertEquals(3, segments.get(1).size());
        List<Track> hour = api.getTrack(1, "2024-05-07 08:00:00", "2024-05-07 08:59:59", 1, 2, id).execute().body().getData();
        assertEquals("2024-05-07 08:10:00", hour.get(0).getTime());
        assertEquals(2, hour.size());
    }

    @Test
    public void aDeviceInStockIsBoundByItsActivationCodeAndFollowsTheDefaultCar() throws Exception {
        registerAccount("13800000004", "Abcdefg1");
        logIn("13800000004", "Abcdefg1");
        server.add("product", Map.of("equipNum", "E77", "_activationCode", "A1B2"));
        HashMap<String, String> car = new HashMap<>(Map.of("carNum", "B11111"));
        assertTrue(api.addCar(car).execute().body().isSuccess());
        car.put("carNum", "B22222");
        assertTrue(api.addCar(car).execute().body().isSuccess());
        List<Car> cars = api.selectCarList(null).execute().body().getData();
        long first = cars.get(0).getId();
        long second = cars.get(1).getId();

        assertFalse(api.bindDevice(second, "E77", "XXXX").execute().body().isSuccess());
        assertTrue(api.bindDevice(second, "E77", "A1B2").execute().body().isSuccess());
        assertNull(api.selectCustomerCarProduct().execute().body().getData().getProduct());
        assertTrue(api.setCarDefault(second).execute().body().isSuccess());
        assertEquals("E77", api.selectCustomerCarProduct().execute().body().getData().getProduct().getEquipNum());

        assertTrue(api.unBindCar(second).execute().body().isSuccess());
        CustomerCarProduct after = api.selectCustomerCarProduct().execute().body().getData();
        assertEquals(first, (long) after.getCar().getId());
        assertNull(after.getProduct());
        assertTrue(api.bindDevice(first, "E77", "A1B2").execute().body().isSuccess());
    }

    @Test
    public void appVersionIsTheNewestStoredForTheApp() throws Exception {
        server.add("appVersion", Map.of("sysType", 2, "appCode", "zhijianchaoda", "code", "9", "name", "1.9"));
        server.add("appVersion", Map.of("sysType", 2, "appCode", "zhijianchaoda", "code", "12", "name", "1.12"));
        server.add("appVersion", Map.of("sysType", 2, "appCode", "other", "code", "30", "name", "3.0"));
        String url = server.baseUrl() + "common/selectAppVersion?sysType=2&appCode=";
        assertEquals("1.12", api.getUpdateInfo(url + "zhijianchaoda").execute().body().getData().getName());
        assertNull(api.getUpdateInfo(url + "none").execute().body().getData());
    }
}
