/*
 * Test helper that walks the app from the launcher to MainActivity and then around its tabs and
 * screens. Every activity goes through start(), which records its controller. follow() waits for
 * the intent an activity fires, checks its target class and starts it the same way, so screens are
 * reached in the order the app opens them. host(), shown(), current() and the tab and recorder
 * helpers read the navigation host inside activity, so openShell must have run first. close()
 * tears the recorded activities down newest first.
 */
package com.quararia.chaoda.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarMapFragment;
import com.quararia.chaoda.ui.login.LaunchActivity;
import com.quararia.chaoda.ui.login.LoginActivity;
import com.quararia.chaoda.ui.recorder.PhotoAlbumActivity;
import com.quararia.chaoda.ui.recorder.PhotoAlbumFragment;
import com.quararia.chaoda.ui.recorder.RecorderActivity;
import com.quararia.chaoda.ui.tab.TabIndexFragment;
import com.quararia.chaoda.ui.tab.TabMainFragment;
import com.quararia.chaoda.ui.tab.TabMineFragment;
import com.xh.baselibrary.base.MyNavHostFragment;
import com.xh.baselibrary.model.UserContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.MainLooper;

/**
 * The chaoda app as a user starts it: the launcher, the splash (skipped), the login screen with
 * the account typed in, then the app shell (MainActivity) with its bottom tabs. Activities
 * started through it are destroyed by close(): a shell left running would answer the next test's
 * loads and bus events with its own screens.
 */
public final class AppShell {
    /**
     * Controllers in start order; closeLast pops from the end.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set by openShell and null before it.
     */
    public MainActivity activity;

    /** The shop's points setting the home tab reads at start (daily sign-in off), and location granted. */
    public static void prepare(BackendServer backend) {
        // Seeds the setting only when none exists, so a test that adds its own signSetting before
        // logging in keeps it.
        if (backend.rows("signSetting").isEmpty()) {
            backend.add("signSetting", Map.of("dailySign", 0, "continueSignDay", 7, "rewardMultiple", 2));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    /**
     * Starts the app from its launcher with no saved login and logs in with the account the
     * backend holds; returns the shell once the tabs and the customer are loaded.
     */
    public static AppShell login(BackendServer backend, String phone, String pwd) {
        prepare(backend);
        // With no saved login the launcher leads to the login screen, which is the class follow
        // expects next.
        UserContext.getInstance().clearUserInfo();
        AppShell shell = new AppShell();
        LoginActivity login = shell.follow(shell.launch(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_username)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(pwd);
        login.findViewById(R.id.bt_confirm).performClick();
        // The confirm tap makes the login screen start MainActivity, which openShell then follows.
        shell.openShell(login);
        return shell;
    }

    /**
     * Starts the launcher and skips the splash; returns the splash, which has started the next
     * screen (the login screen, or MainActivity with a saved login).
     */
    public AdvertActivity launch() {
        LaunchActivity launch = start(Robolectric.buildActivity(LaunchActivity.class));
        AdvertActivity advert = follow(launch, AdvertActivity.class);
        // Taps the splash's skip button so the next screen starts without waiting out the splash.
        advert.findViewById(R.id.btn_num).performClick();
        return advert;
    }

    /** Starts the MainActivity that {@code from} starts; returns once the tabs and the customer are loaded. */
    public MainActivity openShell(Activity from) {
        activity = follow(from, MainActivity.class);
        // The tab container must be the host's primary fragment with its view created before any
        // tab can be tapped.
        MainLooper.waitUntil("the tabs", () -> current() instanceof TabMainFragment && currentView() != null);
        // The customer arrives from the backend after login, and helpers that read it need it set.
        MainLooper.waitUntil("the customer", () -> UserContext.getInstance().getCustomer() != null);
        return activity;
    }

    public <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        // setup() takes the activity through create, start and resume, so it is ready for views
        // and clicks when returned.
        return controller.setup().get();
    }

    /** Waits for the activity that {@code from} starts next, checks its class, and starts it. */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        // Peeking lets the wait poll without consuming the intent. getNextStartedActivity then
        // takes it, so a later follow on the same activity sees the one after.
        MainLooper.waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError(type.getName() + " expected, started " + next.getComponent().getClassName());
        }
        // Builds the activity with the captured intent so it gets the extras its starter put in.
        return start(Robolectric.buildActivity(type, next));
    }

    /** Taps bottom tab i (0 home, 1 car life, 2 car, 3 mine) and returns its fragment once shown. */
    public <T extends Fragment> T tab(int i, Class<T> type) {
        // Kept before the tap so the search below runs over this container's children.
        Fragment tabs = current();
        // TabMainFragment numbers the bar's children by position: tab i is the view with id 2 * i
        tabs.getView().findViewById(R.id.ll).findViewById(2 * i).performClick();
        // A one-slot array, because the lambda can only write to an effectively final variable; it
        // carries the matching fragment out. Example: tab(3, TabMineFragment.class) clicks the
        // view with id 6.
        Object[] found = new Object[1];
        MainLooper.waitUntil("tab " + i, () -> {
            for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
                // A tab fragment that is already added but hidden, or has no view yet, is not the
                // tab being shown.
                if (type.isInstance(child) && child.getView() != null && !child.isHidden()) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    /** The home tab, shown first. */
    public TabIndexFragment home() {
        return tab(0, TabIndexFragment.class);
    }

    /** The Mine tab ("我的"). */
    public TabMineFragment mine() {
        return tab(3, TabMineFragment.class);
    }

    /** The car tab's recorder entry and its guide's button; returns the recorder screen. */
    public RecorderActivity recorder() {
        ButterKnifeClicks.allow();
        tab(2, CarMapFragment.class).getView().findViewById(R.id.iv_recorder).performClick();
        // The recorder entry first navigates to a guide destination inside the host. Its confirm
        // button then starts RecorderActivity from MainActivity, which is why follow watches
        // activity.
        MainLooper.waitUntil("the recorder guide", () -> shown() == R.id.guideRecorderFragment && currentView() != null);
        ButterKnifeClicks.allow();
        currentView().findViewById(R.id.bt_confirm).performClick();
        RecorderActivity recorder = follow(activity, RecorderActivity.class);
        ButterKnifeClicks.allow();
        return recorder;
    }

    /** The recorder's album button; returns the album's front camera tab once shown. */
    public PhotoAlbumFragment frontAlbum(RecorderActivity recorder) {
        ButterKnifeClicks.allow();
        recorder.findViewById(R.id.photo_album).performClick();
        PhotoAlbumActivity album = follow(recorder, PhotoAlbumActivity.class);
        Object[] front = new Object[1];
        MainLooper.waitUntil("the front camera tab", () -> {
            for (Fragment child : album.getSupportFragmentManager().getFragments()) {
                // The album holds PhotoAlbumFragments told apart by their channel argument;
                // channel 0 is the one taken as the front camera.
                if (child instanceof PhotoAlbumFragment && child.getView() != null && child.getArguments().getInt("channel") == 0) {
                    front[0] = child;
                    return true;
                }
            }
            return false;
        });
        return (PhotoAlbumFragment) front[0];
    }

    public MyNavHostFragment host() {
        // The navigation host sits in MainActivity's frame container.
        return (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** The id of the destination now shown. */
    public int shown() {
        return host().getNavController().getCurrentDestination().getId();
    }

    /** The fragment now shown. */
    public Fragment current() {
        // The primary navigation fragment of the host's child manager is the destination being
        // shown.
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public View currentView() {
        return current().getView();
    }

    /** Leaves the activity last started. */
    public void closeLast() {
        // Pause, stop and destroy follow the lifecycle an activity leaves by. Removing from the
        // end destroys the newest activity before the one that started it. On an empty list this
        // throws IndexOutOfBoundsException.
        started.remove(started.size() - 1).pause().stop().destroy();
    }

    /**
     * Does nothing when nothing was started, so tearDown can call it unconditionally.
     */
    public void close() {
        while (!started.isEmpty()) {
            closeLast();
        }
    }
}
