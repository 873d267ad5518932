package com.quararia.chaoda.ui.insurance;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import testsupport.ButterKnifeClicks;
import com.quararia.chaoda.model.InsurancePolicy;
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
import com.quararia.chaoda.ui.LifeCustomer;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 55: the car's policies are listed and one is e-mailed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InsuranceSearchFragmentTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void job55_aPolicyOfTheCarIsEmailed() throws Exception {
        CarOwner owner = LifeCustomer.seedAndLoad(backend);
        Map<String, Object> policy = backend.add("insurance", Map.of("customerId", owner.customer.get("id"), "carId", owner.car.get("id"),
                "insuranceNo", "P001", "name", "Owner", "targetEmail", "owner@mail.example", "expireDays", 100));
        NavScreen screen = NavScreen.open(R.id.insuranceSearchFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the policy", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        InsuranceCardFragment all = (InsuranceCardFragment) screen.current().getChildFragmentManager().getFragments().get(0);
        InsurancePolicy shown = all.adapter.getDatas().get(0);

        all.onClickListener.onSend(shown);

        MainLooper.waitUntil("the e-mail", () -> !backend.rows("email").isEmpty());
        assertEquals("owner@mail.example", backend.rows("email").get(0).get("to"));
        assertEquals(String.valueOf(policy.get("id")), String.valueOf(backend.rows("email").get(0).get("insuranceId")));
    }

    @Test
    public void job55_aPolicysDocumentsArePreviewed() throws Exception {
        CarOwner owner = LifeCustomer.seedAndLoad(backend);
        backend.add("insurance", Map.of("customerId", owner.customer.get("id"), "carId", owner.car.get("id"), "insuranceNo", "P002",
                "policyPdf", "http://files.app.example/policy.pdf", "trafficInsurePdf", "http://files.app.example/traffic.pdf"));
        NavScreen screen = NavScreen.open(R.id.insuranceSearchFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the policy", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        InsuranceCardFragment all = (InsuranceCardFragment) screen.current().getChildFragmentManager().getFragments().get(0);

        all.onClickListener.preview(all.adapter.getDatas().get(0));

        assertEquals(R.id.pdfBrowserFragment, screen.shown());
        MainLooper.waitUntil("the two documents", () -> {
            ViewPager pager = screen.findViewById(R.id.view_pager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2;
        });
    }
}
