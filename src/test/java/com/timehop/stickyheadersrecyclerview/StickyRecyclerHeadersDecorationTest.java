package com.timehop.stickyheadersrecyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickyRecyclerHeadersDecorationTest {

    /** Items grouped by their first letter, as the brand and date lists group theirs. */
    static class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        final List<String> items;
        final List<Integer> boundHeaders = new ArrayList<>();

        LetterAdapter(String... items) {
            this.items = Arrays.asList(items);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(tv) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getHeaderId(int position) {
            return items.get(position).charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30));
            return new RecyclerView.ViewHolder(tv) { };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            boundHeaders.add(position);
            ((TextView) holder.itemView).setText(items.get(position).substring(0, 1));
        }
    }

    @Test
    public void headersGoAboveTheFirstItemOfEachGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        LetterAdapter adapter = new LetterAdapter("Audi", "Aston", "BMW", "Buick", "Chery");
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        rv.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(rv, new FrameLayout.LayoutParams(400, 1000));
        activity.setContentView(root);
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 1000);

        // Room of a header's height (30) above Audi, BMW and Chery only.
        int[] expectedTops = {30, 80, 160, 210, 290};
        for (int i = 0; i < expectedTops.length; i++) {
            assertEquals("top of item " + i, expectedTops[i],
                    rv.findViewHolderForAdapterPosition(i).itemView.getTop());
        }
        // One header per group, bound from the group's first position.
        rv.draw(new Canvas(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888)));
        assertEquals(Arrays.asList(0, 2, 4), adapter.boundHeaders);
    }
}
