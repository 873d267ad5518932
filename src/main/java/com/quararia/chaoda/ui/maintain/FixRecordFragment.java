/*
 * Shows the work-order list for the car held in UserContext. initView injects first, fills the
 * header, and sets up the list. It then shows a loading state until the first fix-record result
 * arrives through LiveData bound to the view lifecycle. A successful result becomes the adapter,
 * wrapped so that an empty list shows the no-result image. A failed result only shows its message
 * and leaves the list unset.
 */
package com.quararia.chaoda.ui.maintain;

import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FixRecordAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.model.UserContext;

import javax.inject.Inject;

/**
 * Maintenance history of the default car: one card per work order.
 */
public class FixRecordFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    MaintainViewModel maintainViewModel;
    @Inject
    CarViewModel carViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_fix_record;
    }

    @Override
    public boolean initView() {
        // This must run before any field is read, because maintainViewModel stays null until
        // injection.
        getDigger().inject(this);
        title.setText("维保记录");
        // With no car in UserContext, the plate view keeps its layout text.
        if (UserContext.getInstance().getCar() != null) {
            tvCarNum.setText(UserContext.getInstance().getCar().getCarNum());
        }
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        mHolder.showLoading();
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed, not when the fragment is.
        maintainViewModel.getFixRecord().observe(getViewLifecycleOwner(), response -> {
            // Loading ends before the null check, so a null emission still clears the spinner but
            // leaves the list empty.
            mHolder.showLoadSuccess();
            if (response == null) return;
            if (response.isSuccess()) {
                rv.setAdapter(getEmptyWrapper(new FixRecordAdapter(getContext(), response.getData()), R.mipmap.no_result));
            } else {
                showToast(response.getMsg());
            }
        });
        return true;
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
