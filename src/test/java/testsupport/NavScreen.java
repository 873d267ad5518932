package testsupport;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;

import org.robolectric.Robolectric;

/**
 * Host for one destination of a chaoda navigation graph, as MainActivity (or CarActivity) hosts
 * it: a NavHostFragment with id frame whose graph starts at the destination, with its arguments.
 */
public class NavScreen extends AppCompatActivity {
    private static int graph;
    private static int destination;
    private static Bundle arguments;

    private NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(R.id.frame);
        setContentView(frame);
        NavHostFragment host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.frame, host)
                .setPrimaryNavigationFragment(host).commitNow();
        navController = host.getNavController();
        NavGraph navGraph = navController.getNavInflater().inflate(graph);
        navGraph.setStartDestination(destination);
        navController.setGraph(navGraph, arguments);
    }

    /** Opens a destination of the main graph. */
    public static NavScreen open(int destinationId, Bundle args) {
        return open(R.navigation.main_navigation, destinationId, args);
    }

    public static NavScreen open(int graphId, int destinationId, Bundle args) {
        graph = graphId;
        destination = destinationId;
        arguments = args;
        NavScreen screen = Robolectric.buildActivity(NavScreen.class).setup().get();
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
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
