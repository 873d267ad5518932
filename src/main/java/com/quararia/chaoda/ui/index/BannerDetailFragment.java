/*
 * Shows a details screen that lists images whose addresses arrive as one comma-separated string
 * argument. getParam builds that argument under the bannerUrl key. initView reads it back, splits
 * it on commas, and gives the list to an ImageListAdapter in a vertical RecyclerView. The back
 * icon navigates up through the navigation controller.
 */
package com.quararia.chaoda.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.ImageListAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

public class BannerDetailFragment extends BaseFragment {
    /**
     * Bundle key that getParam writes and initView reads; the value holds image addresses joined
     * by commas.
     */
    public static final String bannerUrl = "banner_url";

    public static BannerDetailFragment newInstance() {
        return new BannerDetailFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_banner_detail;
    }

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.rv)
    RecyclerView rv;

    private List<String> urls;
    private ImageListAdapter imageListAdapter;

    /**
     * Builds this fragment's arguments. For example, "a.jpg,b.jpg" later becomes a two-item image
     * list.
     */
    public static Bundle getParam(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(bannerUrl, url);
        return bundle;
    }

    @Override
    public void onLoadRetry() {
        // Only the offline case does anything here: it shows the loading-status view with 1000.
        // Nothing is fetched when online, because the data comes from the arguments.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        title.setText("详情");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // String.split drops trailing empty pieces, so "a,b," gives two entries while "a,,b" gives
        // three, one of them empty. Arrays.asList returns a fixed-size list backed by the split
        // array.
        urls = Arrays.asList(getArguments().getString(bannerUrl).split(","));
        imageListAdapter = new ImageListAdapter(getContext(), urls);
        rv.setAdapter(imageListAdapter);
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
