package testsupport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;

import org.robolectric.Robolectric;

/** Opens one destination of the app's main navigation graph in a bare activity, as its start. */
public final class NavScreen {
    private NavScreen() {
    }

    public static NavHostFragment open(int destination, Bundle args) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment host = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        NavController controller = host.getNavController();
        NavGraph graph = controller.getNavInflater().inflate(R.navigation.main_navigation);
        graph.setStartDestination(destination);
        controller.setGraph(graph, args);
        return host;
    }

    /** The screen the nav host shows, once it is of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T current(NavHostFragment host, Class<T> type) {
        MainLooper.waitUntil("the screen " + type.getSimpleName(), () -> type.isInstance(shown(host)));
        return (T) shown(host);
    }

    /** The first fragment of the given type nested anywhere under the given one. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        parent.getChildFragmentManager().executePendingTransactions();
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T nested = child(fragment, type);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /** Lays the list out and taps its row at the position. */
    public static void tapRow(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The text of the view with the id in the list's row at the position. */
    public static String rowText(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Fragment shown(NavHostFragment host) {
        host.getChildFragmentManager().executePendingTransactions();
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
