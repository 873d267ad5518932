/*
 * Lets the user pick a car brand from an alphabet-indexed list, then a series from a right-side
 * drawer, and then moves on to model selection. initView sets up both lists and the drawer, then
 * calls onLoadRetry, which loads brands into rvCarBrand with sticky headers. Tapping a brand
 * clears the selected series, stores the brand in the activity-scoped CarBrandViewModel, fetches
 * that brand's series and opens the drawer. Tapping a series clears the selected model, stores the
 * series and navigates. Each selection is cleared downstream before the upstream one is set, so
 * the shared view model never pairs a new choice with a stale one.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CarBrandAdapter;
import com.quararia.chaoda.adapter.CarSeriesAdapter;
import com.quararia.chaoda.model.Brand;
import com.quararia.chaoda.model.CarAudi;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarBrandViewModel;
import com.quararia.chaoda.util.Tool;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.xh.baselibrary.callback.OnClickListener;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

/**
 * 选择品牌车型Fragment
 */
public class CarBrandFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.drawer_container)
    LinearLayout container;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    IndexFastScrollRecyclerView rvCarBrand;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_car_series)
    RecyclerView rvCarSeries;
    @BindView(R.id.iv_brand_logo)
    ImageView ivBrandLogo;
    @BindView(R.id.tv_brand_name)
    TextView tvBrandName;

    /**
     * The instance comes from the activity, so the selected brand, series and model live beyond
     * this fragment's view.
     */
    CarBrandViewModel carBrandViewModel;

    /**
     * Both adapters are rebuilt from scratch on each successful response instead of being updated
     * in place.
     */
    private CarBrandAdapter carBrandAdapter;
    private CarSeriesAdapter carSeriesAdapter;

    public static CarBrandFragment newInstance() {

        return new CarBrandFragment();
    }

    @Override
    public void onLoadRetry() {
        // With no network, the holder shows a status view and the brand request is skipped.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        carBrandViewModel.getBrands().observe(getViewLifecycleOwner(), carBrands -> {
            // Both indicators are stopped before the success check, so a failed request also ends
            // them.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            if (carBrands.isSuccess()) {
                // Old sticky-header decorations are removed before a new one is added, so repeated
                // loads do not draw headers twice.
                if (rvCarBrand.getItemDecorationCount() > 0) {
                    for (int i = 0; i < rvCarBrand.getItemDecorationCount(); i++) {
                        rvCarBrand.removeItemDecoration(rvCarBrand.getItemDecorationAt(i));
                    }
                }
                carBrandAdapter = new CarBrandAdapter(getContext(), carBrands.getData());
                carBrandAdapter.setOnClickListener(carBrandOnClickListener);
                // The sticky-header decoration takes its header data from the adapter.
                StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(carBrandAdapter);
                rvCarBrand.addItemDecoration(headersDecoration);
                rvCarBrand.setAdapter(carBrandAdapter);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        carBrandViewModel = getActivityProvider(CarBrandViewModel.class);
        title.setText("选择车型");
        // Pull-to-refresh and load-more are both off, so the whole brand list comes from the
        // single request in onLoadRetry.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        rvCarBrand.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCarBrand.setIndexBarTransparentValue(0);
        rvCarBrand.setIndexBarTextColor(R.color.btn);
        rvCarBrand.setIndexBarStrokeVisibility(false);
        rvCarSeries.setLayoutManager(new LinearLayoutManager(getContext()));
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) container.getLayoutParams();
        // For example, a 1080 px wide screen gives a 756 px drawer, because the fraction is
        // truncated to an int.
        params.width = (int) (Tool.getScreenWidth(getContext()) * 0.7);//侧边栏占屏幕宽度0.7;
        container.setLayoutParams(params);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,
                R.string.home_drawer_open,
                R.string.home_drawer_close) {

            // Moves the main content along with the drawer and fades the drawer in. Because
            // normalizedSlideOffset works out to slideOffset itself, a 756 px drawer at offset 0.5
            // gets alpha 0.8 and shifts the content 378 px. The shift is to the right when the
            // drawer's gravity is LEFT, and to the left otherwise.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // These guards return early once unbinding has nulled the drawer or the content
                // child is missing.
                if (null == drawerLayout) return;
                final View content = drawerLayout.getChildAt(0);
                if (null == content) return;
                final float normalizedSlideOffset = 1 - (1 - slideOffset);
                final float offset = drawerView.getMeasuredWidth() * normalizedSlideOffset;

                drawerView.setAlpha(0.6f + 0.4f * normalizedSlideOffset);
                if (((DrawerLayout.LayoutParams) container.getLayoutParams()).gravity == Gravity.LEFT) {
                    content.setTranslationX(offset);
                } else {
                    content.setTranslationX(-offset);
                }

                content.invalidate();
            }
        };
        // syncState runs before the listener is registered; the brand load starts only after every
        // view is configured.
        drawerToggle.syncState();
        drawerLayout.addDrawerListener(drawerToggle);
        onLoadRetry();
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        // Back closes the drawer whenever any part of it is showing, including mid-slide. It
        // leaves the screen only when the drawer is fully hidden.
        if (drawerLayout.isDrawerVisible(Gravity.RIGHT)){
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }else {
            NavHostFragment.findNavController(this).navigateUp();
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_car_brand;
    }

    OnClickListener<Brand> carBrandOnClickListener = brand -> {
        // The old series is cleared before the new brand is stored, so no reader sees the new
        // brand with the previous brand's series.
        carBrandViewModel.getSelectedCarAudi().setValue(null);
        // The logo is loaded from a fixed remote folder plus the brand's logo file name.
        Glide.with(getContext()).load("https://files.example/2020-12-08_newLogo/" + brand.getpPinpaiLogo()).into(ivBrandLogo);
        tvBrandName.setText(brand.getName());
        carBrandViewModel.getSelectedBrand().setValue(brand);
        // The drawer opens only after the series request succeeds. On failure, the logo and name
        // are already updated but the drawer stays closed.
        carBrandViewModel.getCarAudi(brand.getId()).observe(getViewLifecycleOwner(), carAudiBaseResponse -> {
            if (carAudiBaseResponse.isSuccess()) {
                drawerLayout.openDrawer(Gravity.RIGHT);
                carSeriesAdapter = new CarSeriesAdapter(getContext(), carAudiBaseResponse.getData());
                carSeriesAdapter.setOnClickListener(this.carSeriesOnClickListener);
                rvCarSeries.setAdapter(carSeriesAdapter);
            }
        });
    };

    OnClickListener<CarAudi> carSeriesOnClickListener = audi -> {
        // The previous model choice is cleared before the new series is stored, for the same
        // reason as with brands.
        carBrandViewModel.getSelectedCarModel().setValue(null);
        carBrandViewModel.getSelectedCarAudi().setValue(audi);
        // No arguments are passed, so the chosen series reaches the next screen only through the
        // shared view model.
        go(R.id.action_carBrandFragment_to_carModelFragment, null);
    };
}
