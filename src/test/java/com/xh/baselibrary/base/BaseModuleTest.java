/*
 * Builds the Retrofit that BaseModule provides and sends real calls to an in-process HttpServer on
 * a loopback port. The server's base URL reaches BaseModule through the API_BASE_PROPERTY system
 * property. The handler records each request's token and sign headers by path, so the tests can
 * see what the TokenInterceptor added. setUp also sets an org token and an AppService that logs
 * calls to the login page. The first test checks the token, the sign and the login redirect on an
 * expired token; the second checks calls written with absolute URLs on other hosts.
 */
package com.xh.baselibrary.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.xh.baselibrary.api.BaseApi;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.service.wrap.AppServiceWrap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * The Retrofit of BaseModule against a loopback server named by the chaoda.api.base setting.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseModuleTest {
    interface OtherHosts {
        @GET("http://ads.example/advert/list")
        Call<BaseResponse<Object>> advert();

        @GET("http://shop.example/mall/list")
        Call<BaseResponse<Object>> mall();
    }

    private HttpServer server;
    /**
     * Header values keyed by request path. These are concurrent maps because the server handler
     * runs on a server thread while the test thread reads them.
     */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> signs = new ConcurrentHashMap<>();
    /**
     * One entry per goLoginPage call.
     */
    private final List<String> loginPages = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String token = exchange.getRequestHeaders().getFirst("token");
            String sign = exchange.getRequestHeaders().getFirst("sign");
            // Only headers that were present are recorded, so a null lookup later means the header
            // never reached that path.
            if (token != null) tokens.put(path, token);
            if (sign != null) signs.put(path, sign);
            // the customer call answers "token expired" (code 10), the others succeed
            String body = path.endsWith("selectCustomerCarProduct")
                    ? "{\"code\":10,\"msg\":\"expired\"}" : "{\"code\":0,\"data\":{\"car\":{\"id\":7}}}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Declaring the exact length makes the body go out with a Content-Length rather than
            // chunked.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The base URL ends in a slash, as Retrofit requires, so the API's relative paths resolve
        // under /swzapp/.
        System.setProperty(BaseModule.API_BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/swzapp/");
        // The first test expects this org token to arrive as swz_abc.
        UserContext.getInstance().setOrgToken("abc");
        AppServiceWrap.getInstance().setAppService(new AppServiceWrap.AppService() {
            @Override
            public void goLoginPage() {
                loginPages.add("login");
            }

            @Override
            public void goCarPage() {
            }
        });
    }

    @After
    public void tearDown() {
        System.clearProperty(BaseModule.API_BASE_PROPERTY);
        // AppServiceWrap and UserContext are singletons, so each test resets them to keep one
        // test's state out of the next.
        AppServiceWrap.getInstance().setAppService(null);
        UserContext.getInstance().clearUserInfo();
        server.stop(0);
    }

    private Retrofit retrofit() {
        // Calls the generated Dagger factories directly, building a fresh BaseModule and
        // TokenInterceptor on each call without a component.
        return BaseModule_NewRetrofitFactory.create(new BaseModule(), TokenInterceptor_Factory.create()).get();
    }

    @Test
    public void backendCallsCarTokenAndSignAndAnExpiredTokenGoesToLogin() throws Exception {
        Response<BaseResponse<CustomerCarProduct>> response = retrofit().create(BaseApi.class).selectCustomerCarProduct().execute();

        // Code 10 still comes back as a parsed response body; the login redirect it causes is a
        // side effect checked at the end.
        assertEquals(10, response.body().getCode());
        assertEquals("swz_abc", tokens.get("/swzapp/customer/selectCustomerCarProduct"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Arrays.copyOf trims or zero-pads the key bytes to 16, giving an AES-128 key; ECB with
        // PKCS5 padding has to match how the sign header was made.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("YOUR_SIGN_KEY".getBytes(StandardCharsets.UTF_8), 16), "AES"));
        // The header holds Base64 cipher text, which is decoded and then decrypted to plain text.
        String sign = new String(cipher.doFinal(Base64.getDecoder().decode(signs.get("/swzapp/customer/selectCustomerCarProduct"))), StandardCharsets.UTF_8);
        // The plain sign must be the chaoda- prefix followed only by digits; the failure message
        // shows what was found.
        assertTrue(sign, sign.matches("chaoda-\\d+"));
        assertEquals(Arrays.asList("login"), loginPages);
    }

    @Test
    public void otherHostsAreSentToTheSameServerAndOnlyKnownPathsGetTheToken() throws Exception {
        OtherHosts api = retrofit().create(OtherHosts.class);

        assertEquals(0, api.advert().execute().body().getCode());
        assertEquals(0, api.mall().execute().body().getCode());

        // The advert path gets the token even though it was sent to another host, while the mall
        // path gets neither token nor sign, so the choice follows the path.
        assertEquals("swz_abc", tokens.get("/advert/list"));
        assertNull(tokens.get("/mall/list"));
        assertNull(signs.get("/mall/list"));
        // Both calls answer code 0, so no login redirect happens.
        assertTrue(loginPages.isEmpty());
    }
}
