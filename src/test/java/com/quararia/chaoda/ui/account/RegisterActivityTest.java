package com.quararia.chaoda.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/** Job 4: registering an account from the login screen with the SMS code the server sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RegisterActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void type(RegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccount() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.tv_register).performClick();
        Intent toRegister = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        login.destroy();

        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(activity, R.id.et_phone, "13900000004");
        activity.findViewById(R.id.tv_sendcode).performClick();
        MainLooper.waitUntil("the SMS code", () -> backend.smsCode("13900000004") != null);
        type(activity, R.id.et_code, backend.smsCode("13900000004"));
        type(activity, R.id.et_username, "newdriver");
        type(activity, R.id.et_password, "Secret123");
        type(activity, R.id.et_passwordAgain, "Secret124");
        activity.findViewById(R.id.bt_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // refused on the phone: the passwords differ
        assertNotNull(((EditText) activity.findViewById(R.id.et_passwordAgain)).getError());
        assertTrue(backend.rows("customer").isEmpty());

        type(activity, R.id.et_passwordAgain, "Secret123");
        activity.findViewById(R.id.bt_register).performClick();
        MainLooper.waitUntil("the registration", activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> customer = backend.rows("customer").get(0);
        assertEquals("13900000004", customer.get("phone"));
        assertEquals("newdriver", customer.get("name"));
        assertEquals("Secret123", customer.get("_pwd"));
    }
}
