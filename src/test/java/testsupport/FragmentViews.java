/*
 * Test helpers that wait on the main looper for a NavScreen to show a fragment of a given type,
 * and search a fragment's children depth-first. They also read and tap RecyclerView rows through
 * ListRows, which lays the list out first. The text readers cast the found view to TextView, so
 * they fail on a view of another type or on an id that is absent.
 */
package testsupport;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** Finds the screens a NavScreen shows and the pages nested in them; reads and taps list rows. */
public final class FragmentViews {
    private FragmentViews() {
    }

    /** The screen shown, once it is of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(NavScreen screen, Class<T> type) {
        // Polls through MainLooper until the screen's current fragment has the wanted type; the
        // message names the screen being waited for.
        MainLooper.waitUntil("the screen " + type.getSimpleName(), () -> type.isInstance(screen.current()));
        // current() is read again here, so the cast matches the instance just checked.
        return (T) screen.current();
    }

    /** The first fragment of the given type nested anywhere under the given one. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Runs queued child transactions first, so children that were just added are in the list.
        parent.getChildFragmentManager().executePendingTransactions();
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            // Depth-first: a child's descendants are searched before its later siblings.
            T nested = child(fragment, type);
            if (nested != null) {
                return nested;
            }
        }
        // null when no fragment of the type exists anywhere below.
        return null;
    }

    public static void tapRow(RecyclerView rv, int position) {
        ListRows.row(rv, position).performClick();
    }

    /** The text of the view with the id in the row at the position. */
    public static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) ListRows.row(rv, position).findViewById(id)).getText().toString();
    }

    /** The text of the view with the id on the fragment's screen. */
    public static String text(Fragment fragment, int id) {
        return text(fragment.getView().findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
