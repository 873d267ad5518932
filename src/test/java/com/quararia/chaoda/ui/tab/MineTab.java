package com.quararia.chaoda.ui.tab;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.MainActivity;
import com.xh.baselibrary.base.MyNavHostFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import testsupport.MainLooper;

/** The app shell after login, on its fourth tab ("我的"), as a user reaches it by tapping the tab. */
public final class MineTab {
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    public final MainActivity activity;
    public final TabMineFragment mine;

    private MineTab(MainActivity activity, TabMineFragment mine) {
        this.activity = activity;
        this.mine = mine;
    }

    /** Starts the app shell (the token must be stored); closeAll ends it. */
    public static MainActivity startMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        STARTED.add(main);
        return main.get();
    }

    /** Ends the shells the test started, so that they no longer answer the bus or the chat client. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            controller.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** Starts MainActivity (the token must be stored) and taps the Mine tab. */
    public static MineTab open() {
        // screens of earlier tests that were never destroyed still listen on the shared bus
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = startMain();
        MainLooper.waitUntil("the tabs", () -> shown(activity) instanceof TabMainFragment && shown(activity).getView() != null);
        TabMainFragment tabs = (TabMainFragment) shown(activity);
        LinearLayout bar = tabs.getView().findViewById(R.id.ll);
        bar.findViewById(6).performClick();
        TabMineFragment[] mine = new TabMineFragment[1];
        MainLooper.waitUntil("the Mine tab", () -> {
            Fragment f = tabs.getChildFragmentManager().findFragmentByTag(TabMineFragment.class.getSimpleName());
            mine[0] = f instanceof TabMineFragment && f.getView() != null ? (TabMineFragment) f : null;
            return mine[0] != null;
        });
        return new MineTab(activity, mine[0]);
    }

    /** The fragment the app's navigation host shows now. */
    public static Fragment shown(MainActivity activity) {
        MyNavHostFragment host = (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public Fragment shown() {
        return shown(activity);
    }

    public int destination() {
        MyNavHostFragment host = (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        return host.getNavController().getCurrentDestination().getId();
    }
}
