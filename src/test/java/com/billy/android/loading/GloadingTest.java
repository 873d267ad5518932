package com.billy.android.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GloadingTest {

    @Test
    public void wrapperShowsTheAdaptersViewForEachStatusOverTheContent() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> convertViews = new ArrayList<>();
        // Like the app's adapter: one reused view whose look follows the status; gone on success.
        Gloading.initDefault((holder, convertView, status) -> {
            convertViews.add(convertView);
            TextView v = convertView != null ? (TextView) convertView : new TextView(holder.getContext());
            v.setText("status " + status);
            v.setVisibility(status == Gloading.STATUS_LOAD_SUCCESS ? View.GONE : View.VISIBLE);
            return v;
        });
        LinearLayout parent = new LinearLayout(context);
        View content = new View(context);
        parent.addView(new View(context));
        parent.addView(content);

        Gloading.Holder holder = Gloading.getDefault().wrap(content).withRetry(() -> { });

        FrameLayout wrapper = (FrameLayout) holder.getWrapper();
        assertSame(wrapper, parent.getChildAt(1));
        assertSame(content, wrapper.getChildAt(0));

        holder.showLoading();
        TextView status = (TextView) wrapper.getChildAt(1);
        assertEquals("status " + Gloading.STATUS_LOADING, status.getText().toString());
        assertEquals(View.VISIBLE, status.getVisibility());

        holder.showLoadingStatus(1000);
        assertEquals(2, wrapper.getChildCount());
        assertEquals("status 1000", status.getText().toString());

        holder.showLoadSuccess();
        assertEquals(View.GONE, status.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        // The view shown before is handed back each time after the first.
        assertEquals(null, convertViews.get(0));
        assertSame(status, convertViews.get(1));
        assertSame(status, convertViews.get(2));
    }
}
