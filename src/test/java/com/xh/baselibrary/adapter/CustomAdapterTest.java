/*
 * Tests CustomAdapter's paging through refresh(page, items[, total]). Page 1 replaces the data, a
 * later page appends after the rows shown, and a page already loaded is dropped. Load-more stops
 * once the loaded count reaches the total, and appended rows are reported to observers as an
 * insert after the existing rows. Names is a minimal subclass so the abstract adapter can be
 * built.
 */
package com.xh.baselibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.baselibrary.R;
import com.xh.baselibrary.callback.SmartRefreshLayoutListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomAdapterTest {

    static class Names extends CustomAdapter<String> {
        Names(Context context) {
            // toolbar1 only supplies an item layout id for the base constructor; convert is empty
            // because no rows are bound in these tests.
            super(context, R.layout.toolbar1, new ArrayList<>());
        }

        Names(Context context, SmartRefreshLayoutListener listener) {
            // This constructor takes the listener whose SmartRefreshLayout the adapter uses for
            // load-more.
            super(context, R.layout.toolbar1, new ArrayList<>(), listener);
        }

        @Override
        protected void convert(ViewHolder holder, String s, int position) {
        }
    }

    @Test
    public void pagesAppendInOrderAndLoadMoreStopsAtTheTotal() {
        Context context = RuntimeEnvironment.getApplication();
        SmartRefreshLayout layout = new SmartRefreshLayout(context);
        Names adapter = new Names(context, new SmartRefreshLayoutListener() {
            @Override
            public SmartRefreshLayout getSmartRefreshLayout() {
                return layout;
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(long page) {
            }
        });

        // Page 1 with 2 of 5 items gives a next page of 2, and more can still load.
        adapter.refresh(1, List.of("a", "b"), 5L);
        assertEquals(2, adapter.getNextPage());
        assertTrue(adapter.canLoadMore());

        adapter.refresh(2, List.of("c", "d"), 5L);
        adapter.refresh(2, List.of("c", "d"), 5L); // the same page again is ignored
        assertEquals(List.of("a", "b", "c", "d"), adapter.getDatas());
        assertEquals(3, adapter.getNextPage());

        // 2 + 2 + 1 = 5 items reaches the total of 5, so load-more stops.
        adapter.refresh(3, List.of("e"), 5L);
        assertFalse(adapter.canLoadMore());

        // Page 1 replaces all rows, and the next page falls back to 2.
        adapter.refresh(1, List.of("z"), 1L); // a refresh starts over
        assertEquals(List.of("z"), adapter.getDatas());
        assertEquals(2, adapter.getNextPage());
    }

    @Test
    public void aLaterPageIsAnnouncedAsInsertedAfterTheRowsShown() {
        Names adapter = new Names(RuntimeEnvironment.getApplication());
        // This form of refresh takes no total.
        adapter.refresh(1, List.of("a", "b"));
        List<String> inserted = new ArrayList<>();
        // Observes emptyWrapper, the adapter through which the row changes are reported.
        adapter.emptyWrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        adapter.refresh(2, List.of("c", "d", "e"));

        // "2+3" means an insert starting at position 2, right after "a" and "b", for the 3 new
        // rows.
        assertEquals(List.of("2+3"), inserted);
    }
}
