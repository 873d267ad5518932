package com.quararia.chaoda.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quararia.chaoda.R;
import com.xh.baselibrary.base.MyNavHostFragment;
import com.xh.baselibrary.model.UserContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.MainLooper;

/**
 * The app shell (MainActivity) as a logged-in user opens it, with its bottom tabs. Activities
 * started through it are destroyed by close(): a shell left running would answer the next test's
 * car loads with its own tabs.
 */
public final class AppShell {
    private final List<ActivityController<?>> started = new ArrayList<>();
    public MainActivity activity;

    /** The shop's points setting the home tab reads at start (daily sign-in off), and location granted. */
    public static void prepare(BackendServer backend) {
        backend.add("signSetting", Map.of("dailySign", 0, "continueSignDay", 7, "rewardMultiple", 2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    public MainActivity open() {
        activity = start(Robolectric.buildActivity(MainActivity.class));
        MainLooper.waitUntil("the customer", () -> UserContext.getInstance().getCustomer() != null);
        return activity;
    }

    public <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** Taps bottom tab i (0 home, 1 car life, 2 car, 3 mine) and returns its fragment once shown. */
    public <T extends Fragment> T tab(int i, Class<T> type) {
        Fragment tabs = host().getChildFragmentManager().getPrimaryNavigationFragment();
        // TabMainFragment numbers the bar's children by position: tab i is the view with id 2 * i
        tabs.getView().findViewById(R.id.ll).findViewById(2 * i).performClick();
        Object[] found = new Object[1];
        MainLooper.waitUntil("tab " + i, () -> {
            for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null && !child.isHidden()) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    public MyNavHostFragment host() {
        return (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    public int shown() {
        return host().getNavController().getCurrentDestination().getId();
    }

    public Fragment current() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public View currentView() {
        return current().getView();
    }

    /** Leaves the shell last opened. */
    public void closeLast() {
        started.remove(started.size() - 1).pause().stop().destroy();
    }

    public void close() {
        while (!started.isEmpty()) {
            closeLast();
        }
    }
}
