/*
 * Helpers that count a RecyclerView's real rows and fetch a row's view after forcing a fixed-size
 * layout, so tests can read rows even when no layout pass has run.
 */
package testsupport;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The rows of a RecyclerView, told apart from the empty view an EmptyWrapper shows instead. */
public final class ListRows {
    /** EmptyWrapper's view type of its empty view. */
    private static final int EMPTY = Integer.MAX_VALUE - 1;

    private ListRows() {
    }

    /** The number of item rows the list's adapter holds. */
    public static int count(RecyclerView rv) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        // No adapter, or an adapter with no items, counts as zero.
        if (adapter == null || adapter.getItemCount() == 0) {
            return 0;
        }
        // A single item of the EMPTY type is the placeholder, so it counts as zero rows; with two
        // or more items the full count is returned.
        return adapter.getItemCount() == 1 && adapter.getItemViewType(0) == EMPTY ? 0 : adapter.getItemCount();
    }

    /** Lays the list out (480x800) and returns the view of its first row. */
    public static View first(RecyclerView rv) {
        return row(rv, 0);
    }

    /** Scrolls to the row, lays the list out (480x800) and returns the row's view. */
    public static View row(RecyclerView rv, int position) {
        // Scrolling first makes the layout bind the row at that position, even if it lies past the
        // first 800 pixels.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measure and layout are run by hand, so view holders exist even when no layout pass has
        // run.
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
