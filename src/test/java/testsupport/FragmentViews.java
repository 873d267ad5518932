package testsupport;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/** Finds the screens a NavScreen shows, nested pages among them, and reads and taps list rows. */
public final class FragmentViews {
    private FragmentViews() {
    }

    /**
     * Lets bound views take clicks again: ButterKnife ignores clicks after one until its re-enable
     * task runs on the main looper, and a test that ends before that leaves clicks off for the next.
     */
    public static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen shown, once it is of the given type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(NavScreen screen, Class<T> type) {
        MainLooper.waitUntil("the screen " + type.getSimpleName(), () -> type.isInstance(screen.current()));
        return (T) screen.current();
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

    /** The row at the position, after laying the list out. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
    }

    /** The text of the view with the id in the row at the position. */
    public static String rowText(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** The text of the view with the id on the fragment's screen. */
    public static String text(Fragment fragment, int id) {
        return text(fragment.getView().findViewById(id));
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
