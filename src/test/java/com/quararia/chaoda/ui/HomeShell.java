package com.quararia.chaoda.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.tab.TabIndexFragment;
import com.xh.baselibrary.base.MyNavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testsupport.MainLooper;

/**
 * The app shell started as after login (token stored, location allowed), open on the home tab.
 */
public final class HomeShell {
    public final MainActivity activity;
    private final ActivityController<MainActivity> controller;

    private HomeShell(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    public static HomeShell start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeShell shell = new HomeShell(Robolectric.buildActivity(MainActivity.class).setup());
        MainLooper.waitUntil("the home tab", () -> shell.home() != null && shell.home().getView() != null);
        return shell;
    }

    /**
     * Ends the shell, so that answers still on their way when the test ends reach no screen of
     * it in a later test.
     */
    public void close() {
        controller.pause().stop().destroy();
    }

    private MyNavHostFragment host() {
        return (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The id of the destination now shown. */
    public int shown() {
        return host().getNavController().getCurrentDestination().getId();
    }

    /** The fragment now shown. */
    public Fragment current() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The home tab, or null before the tabs are up. */
    public TabIndexFragment home() {
        Fragment tabs = current();
        return tabs == null ? null : (TabIndexFragment) tabs.getChildFragmentManager()
                .findFragmentByTag(TabIndexFragment.class.getSimpleName());
    }
}
