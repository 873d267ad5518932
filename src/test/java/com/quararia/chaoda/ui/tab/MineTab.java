package com.quararia.chaoda.ui.tab;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.MainActivity;
import com.xh.baselibrary.base.MyNavHostFragment;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import testsupport.MainLooper;

/** The app shell after login, on its fourth tab ("我的"), as a user reaches it by tapping the tab. */
public final class MineTab {
    public final MainActivity activity;
    public final TabMineFragment mine;
    private final ActivityController<MainActivity> controller;

    private MineTab(ActivityController<MainActivity> controller, TabMineFragment mine) {
        this.controller = controller;
        this.activity = controller.get();
        this.mine = mine;
    }

    private static MineTab last;

    /** Ends the shell, so answers still on their way reach no screen of it in a later test. */
    public void close() {
        if (last == this) {
            last = null;
        }
        controller.pause().stop().destroy();
    }

    /** Ends the shell last opened, if it is still up; for a test's tear-down. */
    public static void closeLast() {
        if (last != null) {
            last.close();
        }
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
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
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
        last = new MineTab(controller, mine[0]);
        return last;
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
