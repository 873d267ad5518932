/*
 * Drives the profile screen from a signed-in AppShell. setUp seeds a car owner, logs in, opens the
 * profile from the Mine tab header and waits until InformationFragment is current with a view. The
 * tests change the nickname through the edit screen, bind WeChat by handing WXEntryActivity a
 * sign-in response and unbind it through a confirm dialog. They also pick a photo that is cropped,
 * uploaded to the backend's file host and saved as the avatar. Results are read from the owner's
 * customer row, which the backend updates, and from the shown texts.
 */
package com.quararia.chaoda.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.FragmentViews;
import testsupport.MainLooper;
import testsupport.Texts;

/** The profile screen behind the Mine tab's header edits the nickname, changes the avatar and binds or unbinds WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InformationFragmentTest {
    private BackendServer backend;
    private CarOwner owner;
    /**
     * Logged in by setUp. tearDown closes it only if setUp got that far.
     */
    private AppShell tab;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E114"));
        backend.add("signSetting", Map.of("dailySign", 5));
        tab = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        tab.mine().getView().findViewById(R.id.ll_person_info).performClick();
        // Every test starts from this screen, so setUp blocks until its view exists.
        MainLooper.waitUntil("the profile screen", () -> tab.current() instanceof InformationFragment && tab.currentView() != null);
    }

    @After
    public void tearDown() {
        if (tab != null) {
            tab.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() {
        InformationFragment info = (InformationFragment) tab.current();
        ButterKnifeClicks.allow();
        info.getView().findViewById(R.id.container_name).performClick();
        MainLooper.waitUntil("the edit screen", () -> tab.shown() == R.id.editInfoFragment);
        ((EditText) tab.currentView().findViewById(R.id.et)).setText("小李");
        ButterKnifeClicks.allow();
        // tv_right on the edit screen saves the typed name.
        tab.currentView().findViewById(R.id.tv_right).performClick();

        // The name is saved by request, so the customer row is polled.
        MainLooper.waitUntil("the saved name", () -> "小李".equals(owner.customer.get("nickName")));
        MainLooper.waitUntil("the toast", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the navigation is back on the profile screen.
        assertEquals(R.id.informationFragment, tab.shown());
    }

    @Test
    public void weChatIsBoundFromItsAuthCodeAndUnboundOnConfirm() {
        InformationFragment info = (InformationFragment) tab.current();
        // The binding state loads by request, and the owner starts unbound.
        MainLooper.waitUntil("the binding state", () -> "未绑定".equals(FragmentViews.text(info, R.id.tv_wx)));
        ButterKnifeClicks.allow();
        info.getView().findViewById(R.id.container_wx).performClick();
        // no WeChat app here: the request stays unsent, and WeChat's answer is handed in as its SDK does
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        auth.code = "c116";
        // errCode 0 is the WeChat SDK's success code. The auth code is what the app sends on to
        // the backend.
        entry.onResp(auth);

        MainLooper.waitUntil("the bound label", () -> "已绑定".equals(FragmentViews.text(info, R.id.tv_wx)));
        // The backend stores the open id as wx- followed by the auth code, so c116 gives wx-c116.
        assertEquals("wx-c116", owner.customer.get("_wxOpenId"));

        ButterKnifeClicks.allow();
        // Tapping the row while bound asks to unbind, and confirming removes the stored open id.
        info.getView().findViewById(R.id.container_wx).performClick();
        Texts.tapInDialog("确定");
        MainLooper.waitUntil("the unbinding", () -> "未绑定".equals(FragmentViews.text(info, R.id.tv_wx)));
        assertNull(owner.customer.get("_wxOpenId"));
    }

    @Test
    public void aPickedPhotoIsCroppedSquareUploadedAndSavedAsTheAvatar() throws Exception {
        // Granted up front, so no permission request stands between the tap and the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 40 by 20 image is not square, so a square avatar proves it was cropped.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // as a user would, the avatar is tapped once the screen has its uploader, which it builds on
        // a thread of its own from the STS answer
        Field uploader = InformationFragment.class.getDeclaredField("ossManage");
        // ossManage is private, so it is read by reflection. A tap made before it is set would
        // find no uploader.
        uploader.setAccessible(true);
        Object info = tab.current();
        MainLooper.waitUntil("the uploader", () -> {
            try {
                return uploader.get(info) != null;
            } catch (IllegalAccessException e) {
                // Turns the checked reflection failure into a test failure, since the lambda
                // cannot throw it.
                throw new AssertionError(e);
            }
        });
        ButterKnifeClicks.allow();
        tab.currentView().findViewById(R.id.container_headpic).performClick();

        // the system picker answers with the chosen photo
        Intent pick = shadowOf(tab.activity).getNextStartedActivityForResult().intent;
        // The avatar tap asks the system for content. The result is then fed back with the photo
        // file's Uri.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(tab.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        MainLooper.waitUntil("the new avatar", () -> owner.customer.get("headImgUrl") != null);
        String url = (String) owner.customer.get("headImgUrl");
        // The avatar address holds the customer id directly followed by headpic as a path segment.
        assertTrue(url, url.contains("/" + owner.customer.get("id") + "headpic/"));
        // the address saved is that of the file stored on the file host
        Map<String, Object> file = backend.rows("ossObject").get(0);
        // The stored object's key equals the URL path without its leading slash, which ties the
        // saved address to the uploaded file.
        assertEquals(Uri.parse(url).getPath().substring(1), file.get("key"));
        byte[] stored = (byte[]) file.get("_bytes");
        Bitmap avatar = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // Equal sides: the 40 by 20 photo was cropped square.
        assertEquals(avatar.getWidth(), avatar.getHeight());
    }
}
