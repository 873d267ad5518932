package com.quararia.chaoda.ui.chat;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import com.quararia.chaoda.ui.LifeCustomer;
import testsupport.MainLooper;

/** Job 112: the group chat's icon page lists the shop group's members with the customer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GroupDetailActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job112_theGroupsMembersAreShown() throws Exception {
        Map<String, Object> shop = backend.add("shop", Map.of("companyName", "西湖4S店"));
        backend.add("imUser", Map.of("shopId", shop.get("id"), "username", "am_1", "nickName", "客户经理"));
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        owner.car.put("fsSId", shop.get("id"));
        LifeCustomer.load();

        GroupDetailActivity activity = Robolectric.buildActivity(GroupDetailActivity.class).setup().get();

        MainLooper.waitUntil("the members", () -> {
            RecyclerView rv = activity.findViewById(R.id.rv);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2;
        });
    }
}
