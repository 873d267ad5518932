/*
 * Shows one tab's order list. When its view is created, it subscribes to the view model's order
 * LiveData and then requests orders filtered by the type argument from newInstance. Successful
 * responses fill a RecyclerView through a TbkOrderAdapter wrapped in an EmptyWrapper built with a
 * no-result image. Unsuccessful responses leave the list as it was. initView injects the view
 * model that onLoadRetry uses.
 */
package com.quararia.chaoda.ui.tbk;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.tbk.TbkOrderAdapter;
import com.quararia.chaoda.model.tbk.TbkOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.model.BaseResponse;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

import javax.inject.Inject;

public class TbkOrderItemFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    TbkOrderItemViewModel mViewModel;
    private TbkOrderAdapter tbkOrderAdapter;
    EmptyWrapper emptyWrapper;
    public static TbkOrderItemFragment newInstance(Integer i) {
        TbkOrderItemFragment mainItem1 = new TbkOrderItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",i);
        mainItem1.setArguments(bundle);
        return mainItem1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here because the observer is tied to getViewLifecycleOwner, which is
        // available only once the view exists.
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        setBackgroundColor(R.color.bg);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(),0,10,15,15));
        return false;

    }

    @Override
    public void onLoadRetry() {
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so a
        // destroyed view's RecyclerView is not updated.
        mViewModel.getTbkOrders().observe(getViewLifecycleOwner(), new Observer<BaseResponse<List<TbkOrder>>>() {
            @Override
            public void onChanged(BaseResponse<List<TbkOrder>> listBaseResponse) {
                if (listBaseResponse.isSuccess()){
                    // The first success creates the adapter and sets the wrapper on the
                    // RecyclerView. Later successes reuse it and pass the new data to refresh with
                    // 1 as the first argument, so the wrapper stays in place.
                    if (tbkOrderAdapter==null){
                        tbkOrderAdapter  = new TbkOrderAdapter(getContext(),listBaseResponse.getData());
                        emptyWrapper = getEmptyWrapper(tbkOrderAdapter, R.mipmap.no_result);
                        rv.setAdapter(emptyWrapper);
                    }else{
                        tbkOrderAdapter.refresh(1,listBaseResponse.getData());
                    }

                }
            }
        });
        // Tab 0 lists all orders, so no status filter is sent
        int i = getArguments().getInt("type");
        // For example, tab 2 sends status 2, tab 0 sends null, and a missing type argument reads
        // as 0, so it also sends null.
        mViewModel.getOrders(i==0?null:i);
    }

    @Override
    public int layoutId() {
        return R.layout.tbk_order_item_fragment;
    }

}
