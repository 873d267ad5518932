/*
 * Lists the user's addresses and opens the address editor, either empty or filled with a tapped
 * entry. On view creation, onLoadRetry checks connectivity, subscribes to the view model's address
 * result and then asks for the addresses. Each successful response builds a new AddressAdapter
 * wrapped in an EmptyWrapper, so an empty list shows the no-result image. onLoadRetry uses
 * storeViewModel, so it depends on initView's injection having already run.
 */
package com.quararia.chaoda.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.store.AddressAdapter;
import com.quararia.chaoda.model.store.Address;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import javax.inject.Inject;

public class AddressFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Wraps addressAdapter and is what rv actually displays. It is replaced together with the
     * adapter on every successful response.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * Rebuilt on each successful response. The item click listener reads its data, so rows can
     * only be tapped once a response has arrived.
     */
    AddressAdapter addressAdapter;
    @Inject
    StoreViewModel storeViewModel;

    public static AddressFragment newInstance() {
        return new AddressFragment();
    }


    /**
     * Without a connection it passes 1000 to mHolder.showLoadingStatus and returns before any
     * observer is registered or request is sent.
     */
    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // The observer is bound to the view's lifecycle owner, so it only delivers results while
        // this fragment's view exists.
        storeViewModel.getAddressResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Page<Address>>>() {
            @Override
            public void onChanged(BaseResponse<Page<Address>> listBaseResponse) {
                // Failed responses are ignored, and the list keeps whatever it showed before.
                if (listBaseResponse.isSuccess()) {
                    // A fresh adapter replaces any earlier one, so the list holds only the latest
                    // response's page. This assumes getData().getList() is present on success.
                    addressAdapter = new AddressAdapter(getContext(), listBaseResponse.getData().getList());
                    addressAdapter.setOnItemClickListener(onItemClickListener);
                    emptyWrapper = getEmptyWrapper(addressAdapter, R.mipmap.no_result);
                    rv.setAdapter(emptyWrapper);
                }
            }
        });
        // The request goes out after the observer is attached, so its result reaches the callback
        // above.
        storeViewModel.getAddress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // Injection has to happen here, because onLoadRetry calls storeViewModel.
        getDigger().inject(this);
        title.setText("收货地址管理");
        setBackgroundColor(R.color.bg);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 15, 15));

        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_address;
    }


    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    /**
     * Only tv_add is bound to this method. Passing null arguments opens the editor with no address
     * to edit.
     */
    @OnClick(R.id.tv_add)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_add:
                goById(R.id.editAddressFragment, null);
                break;
        }

    }


    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // The tapped Address is serialized with Gson and handed to the editor through
            // EditAddressFragment.getParam. position indexes addressAdapter's data directly.
            goById(R.id.editAddressFragment, EditAddressFragment.getParam(new Gson().toJson(addressAdapter.getDatas().get(position))));
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

}
