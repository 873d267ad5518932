/*
 * Lists the car models for the brand and series already chosen in an activity-scoped
 * CarBrandViewModel, and writes the chosen model back into it. initView reads the selected series
 * and brand ids, then onViewCreated calls onLoadRetry, which observes getCarModels for those ids
 * and fills the list. Picking a row, or dismissing the dialog shown when the list is empty, stores
 * a CarModel in getSelectedCarModel and pops the navigation stack back past carBrandFragment.
 */
package com.quararia.chaoda.ui.car;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CarModelAdapter;
import com.quararia.chaoda.model.Brand;
import com.quararia.chaoda.model.CarAudi;
import com.quararia.chaoda.model.CarModel;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarBrandViewModel;
import com.xh.baselibrary.callback.OnClickListener;

public class CarModelFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Fetched in initView from the activity provider rather than injected, so it is shared with
     * other fragments of the same activity that ask for it.
     */
    CarBrandViewModel carBrandViewModel;

    private CarModelAdapter carModelAdapter;

    private int seriesId;
    private int brandId;

    /**
     * The model is published before navigating so observers of the shared view model see it;
     * navigateUp leaves this screen, and the inclusive popBackStack then also removes
     * carBrandFragment and anything above it.
     */
    OnClickListener<CarModel> onClickListener = model -> {
        carBrandViewModel.getSelectedCarModel().setValue(model);
        backClick();
        NavHostFragment.findNavController(this).popBackStack(R.id.carBrandFragment, true);
    };

    public static CarModelFragment newInstance() {
        return new CarModelFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_car_model;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        carBrandViewModel = getActivityProvider(CarBrandViewModel.class);
        // A series and a brand must already be selected; seriesId comes from the CarAudi, brandId
        // from the Brand, and both stay fixed for this view.
        CarAudi audi = carBrandViewModel.getSelectedCarAudi().getValue();
        seriesId = audi.getId();
        Brand brand = carBrandViewModel.getSelectedBrand().getValue();
        brandId = brand.getId();

        smartRefreshLayout.setEnableRefresh(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        title.setText("选择车型");
        smartRefreshLayout.setEnableLoadMore(false);
        return true;
    }

    @Override
    public void onLoadRetry() {
        // Without a network the holder is given status 1000 and no request is made.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // Each call adds a new observer tied to the view's lifecycle, so it goes away when the
        // view is destroyed.
        carBrandViewModel.getCarModels(brandId, seriesId)
                .observe(getViewLifecycleOwner(), response -> {
                    // A null response is ignored; a failed response ends the load indicators but
                    // leaves the list unchanged.
                    if (response == null) return;
                    smartRefreshLayout.finishLoadMore();
                    smartRefreshLayout.finishRefresh();
                    if (response.isSuccess()) {
                        // The first successful response creates the adapter and later ones reuse
                        // it through refresh; an empty first response leaves the adapter null, so
                        // the next response takes this branch again.
                        if (carModelAdapter == null) {
                            // No models for this series: select an empty model and leave the picker
                            if(response.getData().size() == 0){
                                showNormalDialog(true, "车型缺失", "车型数据暂无,系统后续补充中,点击使用车系名称.",new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        dismissDialog();
                                    }
                                });
                                // The dismiss listener, not the button callback, publishes the
                                // empty CarModel and leaves, so the picker ends the same way
                                // whenever this dialog is dismissed.
                                getNormalDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        carBrandViewModel.getSelectedCarModel().setValue(new CarModel());
                                        NavHostFragment.findNavController(CarModelFragment.this).popBackStack(R.id.carBrandFragment, true);
                                    }
                                });
                                return;
                            }
                            carModelAdapter = new CarModelAdapter(getContext(), response.getData());
                            carModelAdapter.setOnClickListener(onClickListener);
                            rv.setAdapter(carModelAdapter);
                        } else {
                            carModelAdapter.refresh(1L, response.getData());
                        }
                    }
                });
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }
}
