/*
 * Checks the status views GlobalAdapter gives to Gloading. A content FrameLayout inside a parent
 * page is wrapped, the holder is switched between status codes, and the views it shows are read
 * back by id. Gloading.initDefault replaces the process-wide default adapter, so GlobalAdapter is
 * installed before getDefault is called.
 */
package com.xh.baselibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.billy.android.loading.Gloading;
import com.xh.baselibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalAdapterTest {

    @Test
    public void statusViewShowsNoCarAndRetriesAfterANetworkError() {
        Gloading.initDefault(new GlobalAdapter());
        FrameLayout page = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout content = new FrameLayout(RuntimeEnvironment.getApplication());
        // Gloading's wrap puts its wrapper where the view sat in its parent, so content needs a
        // parent before it is wrapped.
        page.addView(content);
        List<String> retries = new ArrayList<>();
        // The retry task only records a call, so the list shows how many times the error view
        // triggered it.
        Gloading.Holder holder = Gloading.getDefault().wrap(content).withRetry(() -> retries.add("retry"));

        holder.showLoadingStatus(GlobalAdapter.NOT_CAR_NEED_MARGIN);
        TextView noCar = holder.getWrapper().findViewById(R.id.tv_no);
        assertEquals(View.VISIBLE, noCar.getVisibility());
        assertEquals("请先绑定车辆", noCar.getText().toString());

        holder.showLoadingStatus(GlobalAdapter.NET_ERROR);
        assertEquals(View.VISIBLE, holder.getWrapper().findViewById(R.id.c_net_error).getVisibility());
        assertEquals("网络异常", ((TextView) holder.getWrapper().findViewById(R.id.tv)).getText().toString());
        // performClick returns true only when a click listener ran, so this also shows the back
        // view is wired to the retry task.
        assertTrue(holder.getWrapper().findViewById(R.id.back).performClick());
        assertEquals(List.of("retry"), retries);
    }
}
