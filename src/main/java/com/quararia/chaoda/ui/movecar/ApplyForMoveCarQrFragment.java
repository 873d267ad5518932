/*
 * Shows the user's move-car codes and a claim button whose label and target depend on the user's
 * claim records. On load it asks MainViewModel for the customer's car and uses the car id to fetch
 * that car's codes. Separately it fetches the claim records, and both results arrive through
 * LiveData observed with the view lifecycle. The button text also serves as state: click compares
 * it with the scan_for_bind string to choose between the scan screen and the apply screen. Showing
 * the hidden fragment again refetches only the claim records.
 */
package com.quararia.chaoda.ui.movecar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.MoveCarCodeAdapter;
import com.quararia.chaoda.model.movecar.MoveCarCode;
import com.quararia.chaoda.model.movecar.MoveCarCodeApplyRecord;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.callback.OnErrorCallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.RequestErrBean;
import com.xh.baselibrary.model.vo.Car;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import javax.inject.Inject;

public class ApplyForMoveCarQrFragment extends BaseFragment {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.bt_get)
    Button btGet;
    private MoveCarCodeAdapter moveCarCodeAdapter;
    /**
     * Label the button had in the layout, captured in initView so the record observer can restore
     * it after the button has been switched to the scan_for_bind text.
     */
    private CharSequence mDefaultBtGetText;


    @Override
    public int layoutId() {
        return R.layout.fragment_apply_for_move_car_qr;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();


    }

    /**
     * Registers the three observers and then starts the claim-record request. It uses both
     * injected view models, so the inject call in initView must already have run.
     */
    @Override
    public void onLoadRetry() {
        // Status 1002 stays until the record observer reports success or the error callback
        // switches it to 1001.
        mHolder.showLoadingStatus(1002);

        mainViewModel.getCustomerCarProduct(true).observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                Car car = response.getData().getCar();
                // Without a car no code request is made, so the code-list observer never fires and
                // this path gives the RecyclerView no adapter.
                if (car != null) {
                    applyForMoveCarQrViewModel.getMoveCarCodes(car.getId());
                }
            }
        });

        // The record count sets the button text and the visibility of ll. Zero records leave both
        // unchanged. One record with no bind time switches the button to scan_for_bind. One bound
        // record, or two or more records, restores the default text, shows ll and pads the
        // toolbar. Example: a single record whose getBindTime() is null makes the next bt_get
        // click open scanFragment.
        applyForMoveCarQrViewModel.getMoveCarCodeApplyRecordList().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                if (response.getData().size() != 0) {
                    if (response.getData().size() == 1) {
                        mMoveCarCodeApplyRecord = response.getData().get(0);
                        if (mMoveCarCodeApplyRecord.getBindTime() == null) {
                            btGet.setText(getString(R.string.scan_for_bind));
                        } else {
                            btGet.setText(mDefaultBtGetText);
                            ll.setVisibility(View.VISIBLE);
                            addForToolbarPadding(toolbar);
                        }
                    } else {
                        btGet.setText(mDefaultBtGetText);
                        ll.setVisibility(View.VISIBLE);
                        addForToolbarPadding(toolbar);
                    }
                }
                // Success is shown for any successful response, including the zero-record case.
                mHolder.showLoadSuccess();

            }
        });

        // Each successful emission builds a new adapter and wrapper and replaces the
        // RecyclerView's adapter.
        applyForMoveCarQrViewModel.getMoveCarCodeList().observe(getViewLifecycleOwner(),
                new Observer<BaseResponse<List<MoveCarCode>>>() {
                    @Override
                    public void onChanged(BaseResponse<List<MoveCarCode>> response) {
                        if (response.isSuccess()) {
                            moveCarCodeAdapter = new MoveCarCodeAdapter(getContext(), response.getData());
                            moveCarCodeAdapter.setOnClickListener(moveCarCode -> {
                                // The tapped code reaches MyMoveCarCodeFragment as its Gson JSON
                                // form.
                                goById(R.id.myMoveCarCodeFragment, MyMoveCarCodeFragment.getParam(new Gson().toJson(moveCarCode)));
                            });
                            // The footer is inflated without a parent, so its layout params are
                            // set by hand before it is added. Tapping it opens the same apply
                            // screen as the default button.
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_apply_move_car_code, null, false);
                            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<>(moveCarCodeAdapter);
                            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                            view.setOnClickListener(v -> {
                                goById(R.id.loggingForApplyFragment, null);
                            });

                            headerAndFooterWrapper.addFootView(view);
                            rv.setAdapter(headerAndFooterWrapper);
                        }
                    }
                });
        // Started after the record observer is registered, because the view model writes the
        // result into the LiveData that getMoveCarCodeApplyRecordList set up.
        applyForMoveCarQrViewModel.getApplyRecord(new OnErrorCallBack() {
            @Override
            public void onError(RequestErrBean bean) {
                mHolder.showLoadingStatus(1001);
            }
        });
    }

    @Inject
    MainViewModel mainViewModel;

    /**
     * Last record seen by the record observer, set only when exactly one record is returned.
     */
    private MoveCarCodeApplyRecord mMoveCarCodeApplyRecord;
    @Inject
    ApplyForMoveCarQrViewModel applyForMoveCarQrViewModel;

    @Override
    public boolean initView() {
        // Fills mainViewModel and applyForMoveCarQrViewModel, which onLoadRetry and
        // onHiddenChanged depend on.
        getDigger().inject(this);

        tvRight.setText("领取记录");
        tvTitle.setText("挪车码");
        changeStatusBarTextColor(true);
        mDefaultBtGetText = btGet.getText();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 15, 0, 30, 30));
        return false;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ApplyForMoveCarQrFragment newInstance() {
        ApplyForMoveCarQrFragment fragment = new ApplyForMoveCarQrFragment();
        Bundle b = new Bundle();
        fragment.setArguments(b);
        return fragment;
    }

    @OnClick({R.id.back, R.id.iv_back, R.id.tv_right, R.id.bt_get})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.iv_back:
                //后退
                NavHostFragment.findNavController(this).navigateUp();
                break;
            case R.id.tv_right:
                //领取记录
                goById(R.id.applyRecordFragment, null);

                break;
            case R.id.bt_get:
                //领取挪车码或扫码绑定
                if (btGet.getText().toString().equals(getString(R.string.scan_for_bind))) {
                    goById(R.id.scanFragment, null);
                } else {
                    goById(R.id.loggingForApplyFragment, null);
                }


                break;
        }
    }

    /**
     * When the fragment becomes visible again, the claim records are refetched so the existing
     * observer can update the button. The null check covers a call that comes before injection.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (applyForMoveCarQrViewModel != null) {
                applyForMoveCarQrViewModel.getApplyRecord(new OnErrorCallBack() {
                    @Override
                    public void onError(RequestErrBean bean) {
                        mHolder.showLoadingStatus(1001);
                    }
                });
            }
        }
    }
}
