/*
 * Lists the user's move-car code claim records. It reuses ApplyForMoveCarQrViewModel: onLoadRetry
 * observes the record LiveData, then starts the request. Every successful result replaces the
 * RecyclerView adapter with a new one, wrapped for the empty case. The only click handled is the
 * back icon.
 */
package com.quararia.chaoda.ui.movecar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.MoveCarApplyRecordAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.CustomDecoration;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import javax.inject.Inject;

public class ApplyRecordFragment extends BaseFragment {
    private MoveCarApplyRecordAdapter moveCarApplyRecordAdapter;
    private EmptyWrapper emptyWrapper;

    public static ApplyRecordFragment newInstance() {
        return new ApplyRecordFragment();
    }
    @Inject
    ApplyForMoveCarQrViewModel applyForMoveCarQrViewModel;
    @Inject
    ApplyRecordViewModel mViewModel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The observer is attached before the request because the view model writes the result into
     * the LiveData this getter sets up. The error callback does nothing, so a failed request
     * leaves the list as it was.
     */
    @Override
    public void onLoadRetry() {
        applyForMoveCarQrViewModel.getMoveCarCodeApplyRecordList().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                moveCarApplyRecordAdapter = new MoveCarApplyRecordAdapter(getContext(), response.getData());
                // The adapter is wrapped together with the no_result image for the case of an
                // empty record list.
                emptyWrapper = getEmptyWrapper(moveCarApplyRecordAdapter, R.mipmap.no_result);
                rv.setAdapter(emptyWrapper);
            }
        });
        applyForMoveCarQrViewModel.getApplyRecord(bean -> {
        });
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // Injection must happen here, before onLoadRetry uses applyForMoveCarQrViewModel.
        getDigger().inject(this);
        setBackgroundColor(R.color.bg);
        tvTitle.setText("领取记录");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));

        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.apply_record_fragment;
    }

    @OnClick({R.id.iv_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //后退
                NavHostFragment.findNavController(this).navigateUp();

                break;
        }
    }
}
