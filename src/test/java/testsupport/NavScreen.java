/*
 * Hosts one navigation destination in an activity that Robolectric builds, as the app hosts it.
 * open stores the graph, destination and arguments in static fields, because Robolectric
 * constructs the activity itself. onCreate reads those fields to add a NavHostFragment and start
 * the inflated graph at that destination. Given a fragment class instead, onCreate first adds a
 * fragment destination for it with a new id.
 */
package testsupport;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;

import org.robolectric.Robolectric;

/**
 * Host for one destination of a chaoda navigation graph, as MainActivity (or CarActivity) hosts
 * it: a NavHostFragment with id frame whose graph starts at the destination, with its arguments.
 */
public class NavScreen extends AppCompatActivity {
    /**
     * These fields are shared by every instance and written only by open, so two screens cannot be
     * opened at once with different settings.
     */
    private static int graph;
    private static int destination;
    private static Bundle arguments;
    private static Class<? extends Fragment> startClass;

    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before super.onCreate, because AppCompatActivity throws when it builds
        // its decor under a theme that is not an AppCompat one.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.frame);
        setContentView(frame);
        NavHostFragment host = new NavHostFragment();
        // commitNow attaches the host at once, so getNavController on the next line finds it
        // already created.
        getSupportFragmentManager().beginTransaction().add(R.id.frame, host)
                .setPrimaryNavigationFragment(host).commitNow();
        navController = host.getNavController();
        NavGraph navGraph = navController.getNavInflater().inflate(graph);
        if (startClass != null) {
            // a screen the graph holds no destination for (a tab or pager page of another screen)
            FragmentNavigator.Destination start = navController.getNavigatorProvider()
                    .getNavigator(FragmentNavigator.class).createDestination();
            start.setId(View.generateViewId());
            start.setClassName(startClass.getName());
            navGraph.addDestination(start);
            destination = start.getId();
        }
        navGraph.setStartDestination(destination);
        navController.setGraph(navGraph, arguments);
    }

    /** Opens a destination of the main graph. */
    public static NavScreen open(int destinationId, Bundle args) {
        return open(R.navigation.main_navigation, destinationId, args);
    }

    /** Opens a screen that is not a destination itself, in the main graph. */
    public static NavScreen open(Class<? extends Fragment> screen, Bundle args) {
        startClass = screen;
        try {
            // The 0 is never used: onCreate replaces it with the id it generates for the added
            // destination.
            return open(R.navigation.main_navigation, 0, args);
        } finally {
            // This is cleared even when building throws, so a later open by id does not add the
            // class again.
            startClass = null;
        }
    }

    public static NavScreen open(int graphId, int destinationId, Bundle args) {
        graph = graphId;
        destination = destinationId;
        arguments = args;
        NavScreen screen = Robolectric.buildActivity(NavScreen.class).setup().get();
        // The condition is already true, so this only runs, once, whatever setup left queued on
        // the main looper.
        MainLooper.waitUntil("the screen", () -> true);
        return screen;
    }

    public NavController navController() {
        return navController;
    }

    /** The id of the destination now shown. */
    public int shown() {
        return navController.getCurrentDestination().getId();
    }

    /** The fragment now shown. */
    public Fragment current() {
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
        // On each navigation, the host's child manager marks the current destination's fragment as
        // primary.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
