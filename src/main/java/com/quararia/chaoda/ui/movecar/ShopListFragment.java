/*
 * Lists the move-car shops and lets the user pick one. initView sets up the list and observes
 * shopList, and onViewCreated then starts the fetch through onLoadRetry. Each answer builds a new
 * adapter. A tap writes the chosen shop into ShopListViewModel's shared current value and
 * navigates back.
 */
package com.quararia.chaoda.ui.movecar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CarShopListAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.LocationHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The shops that hand out move-car stickers, with their distance; the shop tapped becomes the
 * current choice of the apply form, which this screen then returns to.
 */
public class ShopListFragment extends BaseFragment {
    @Inject
    ShopListViewModel mViewModel;
    @Inject
    MainViewModel mainViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Replaced on every successful response; the click listener reads its data, so taps always use
     * the latest list.
     */
    private CarShopListAdapter shopListAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_shop_list;
    }

    @Override
    public boolean initView() {
        // Injection comes first, since the observer below uses mViewModel.
        getDigger().inject(this);
        title.setText("选择门店");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 15, 15));
        // The observer is registered before onViewCreated starts the fetch, so the first response
        // is not missed.
        mViewModel.shopList.observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            if (response.isSuccess() && response.getData() != null) {
                // The location is read once, when the list arrives; a location that changes later
                // does not refresh the adapter, and the value may be null if no fix exists yet.
                shopListAdapter = new CarShopListAdapter(getContext(), response.getData(), LocationHelper.getInstance().latLngLiveData.getValue());
                shopListAdapter.setOnItemClickListener(onItemClickListener);
                // The empty wrapper shows the no-result picture when the list has no shops.
                rv.setAdapter(getEmptyWrapper(shopListAdapter, R.mipmap.no_result));
            } else {
                showToast(response.getMsg());
            }
        });
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the request; results arrive only through the shopList observer set in initView.
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // Fires a new request on each retry; the same observer handles every answer.
        mViewModel.getShopList();
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // position indexes the adapter's own data, which is the list given to it when it was
            // built; setting current here is what the apply form later reads.
            mViewModel.getCurrent().setValue(shopListAdapter.getDatas().get(position));
            // Returns right after choosing, so this screen holds the choice only long enough to
            // pass it on.
            NavHostFragment.findNavController(ShopListFragment.this).navigateUp();
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    };
}
