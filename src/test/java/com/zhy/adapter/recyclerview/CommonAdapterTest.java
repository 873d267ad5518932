package com.zhy.adapter.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {
    private Activity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv, new FrameLayout.LayoutParams(1080, 1920));
    }

    private static CommonAdapter<String> adapter(Activity activity, List<String> items) {
        return new CommonAdapter<String>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(android.R.id.text1, position + ":" + s);
            }
        };
    }

    private void layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    @Test
    public void bindsEachItemAndReportsTheTappedPosition() {
        CommonAdapter<String> adapter = adapter(activity, new ArrayList<>(Arrays.asList("a", "b", "c")));
        int[] clicked = {-1};
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv.setAdapter(adapter);
        layout();

        assertEquals(3, rv.getChildCount());
        assertEquals("1:b", ((TextView) rv.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        rv.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);

        // After the first row is removed, the old third row reports its new position.
        adapter.getDatas().remove(0);
        adapter.notifyItemRemoved(0);
        layout();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void emptyWrapperShowsTheEmptyViewOnlyWhileTheListIsEmpty() {
        List<String> items = new ArrayList<>();
        CommonAdapter<String> adapter = adapter(activity, items);
        EmptyWrapper<String> wrapper = new EmptyWrapper<>(adapter);
        TextView empty = new TextView(activity);
        empty.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        wrapper.setEmptyView(empty);
        rv.setAdapter(wrapper);
        layout();
        assertEquals(1, rv.getChildCount());
        assertSame(empty, rv.getChildAt(0));

        items.addAll(Arrays.asList("x", "y"));
        adapter.notifyDataSetChanged();
        wrapper.notifyDataSetChanged();
        layout();
        assertEquals(2, rv.getChildCount());
        assertEquals("0:x", ((TextView) rv.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
