package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {
    static class Item implements MultiItemEntity {
        final int type;
        final String name;

        Item(int type, String name) {
            this.type = type;
            this.name = name;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    @Test
    public void eachTypeGetsItsLayoutAndTapsReportThePosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv, new FrameLayout.LayoutParams(1080, 1920));
        BaseMultiItemQuickAdapter<Item, BaseViewHolder> adapter = new BaseMultiItemQuickAdapter<Item, BaseViewHolder>(null) {
            {
                addItemType(0, android.R.layout.simple_list_item_1);
                addItemType(1, android.R.layout.simple_list_item_2);
            }

            @Override
            protected void convert(BaseViewHolder helper, Item item) {
                helper.setText(android.R.id.text1, item.name);
            }
        };
        Item[] clicked = {null};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = adapter.getItem(position));
        rv.setAdapter(adapter);
        adapter.setNewData(new ArrayList<>(Arrays.asList(new Item(0, "plain"), new Item(1, "two lines"))));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);

        assertNull(rv.getChildAt(0).findViewById(android.R.id.text2));
        assertNotNull(rv.getChildAt(1).findViewById(android.R.id.text2));
        assertEquals("two lines", ((TextView) rv.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        rv.getChildAt(1).performClick();
        assertEquals("two lines", clicked[0].name);
    }
}
