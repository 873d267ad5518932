package com.zhouwei.mzbanner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zhouwei.mzbanner.holder.MZViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MZBannerViewTest {
    /** Keeps its view in a field, as the project's holders do: each page needs its own. */
    static class Holder implements MZViewHolder<String> {
        TextView text;

        @Override
        public View createView(Context context) {
            text = new TextView(context);
            return text;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            text.setText(position + ":" + data);
        }
    }

    @Test
    public void eachItemGetsItsOwnPageInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MZBannerView<String> banner = new MZBannerView<>(activity, null);
        activity.setContentView(banner, new FrameLayout.LayoutParams(600, 300));
        banner.setPages(Arrays.asList("a", "b", "c", "d"), Holder::new);
        banner.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 600, 300);
        assertEquals(4, banner.getViewPager().getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(i + ":" + "abcd".charAt(i), ((TextView) banner.getViewPager().getChildAt(i)).getText().toString());
        }
    }
}
