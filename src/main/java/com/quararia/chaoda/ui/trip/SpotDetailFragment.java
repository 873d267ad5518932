/*
 * Loads one scenic spot by the "id" argument and fills the name, city, address, pictures and text
 * sections. A tab bar scrolls the page to the matching section. initView injects the view models,
 * builds the tabs and requests the detail; show then stores the result in mSpot. Click uses mSpot
 * to navigate to the spot, book a visit or call, and does nothing until the detail has arrived.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.BannerAdapter;
import com.quararia.chaoda.model.trip.TripSpotDetail;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.util.PermissionUtil;
import com.xh.baselibrary.widget.StickyScrollView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * One scenic spot (argument "id"): pictures, address, description, and the introduction, notes
 * and traffic sections that the tabs scroll to. From here the user books a visit, calls the spot
 * or navigates to it.
 */
public class SpotDetailFragment extends BaseFragment {
    /**
     * Tab index i scrolls to section i in scrollToSection, so this array must keep the same length
     * and order as the sections array there.
     */
    static final String[] TABS = {"景区介绍", "入园须知", "交通指南"};

    TextView title;
    Banner bannerView;
    RoundButton btPage;
    TextView tvName;
    TextView tvCity;
    TextView tvLocation;
    TextView tvDesc;
    TextView tvIntroduction;
    StickyScrollView stickyScrollView;
    TextView tvTag1;
    TextView tvTag3;
    TextView tvTag4;
    TextView tvSign;
    TextView tvTraffic;
    CommonTabLayout tab;
    ConstraintLayout toolbar;
    TextView tvKnown;
    @Inject
    TripViewModel tripViewModel;
    @Inject
    MainViewModel mainViewModel;
    /**
     * Null until a successful load; Click ignores every tap while it is null.
     */
    TripSpotDetail mSpot;
    private FindCarDialog findCarDialog;

    @Override
    public int layoutId() {
        return R.layout.fragment_spot_detail;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("景区详情");
        // Created once per view, so each location tap reuses the same dialog.
        findCarDialog = new FindCarDialog(getContext(), null);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (String name : TABS) {
            // Tabs carry text only; 0 is returned for both icons.
            entities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return name;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tab.setTabData(entities);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                scrollToSection(position);
            }

            @Override
            public void onTabReselect(int position) {
                scrollToSection(position);
            }
        });
        // A null response is ignored; a failure, or success with no data, shows the server message
        // and leaves the page empty.
        tripViewModel.getTripSpotDetail(getArguments().getLong("id")).observe(getViewLifecycleOwner(), response -> {
            if (response == null) return;
            if (response.isSuccess() && response.getData() != null) {
                show(response.getData());
            } else {
                showToast(response.getMsg());
            }
        });
        return true;
    }

    void show(TripSpotDetail spot) {
        mSpot = spot;
        tvName.setText(spot.getName());
        tvCity.setText(spot.getCity());
        tvLocation.setText(spot.getAddress());
        tvDesc.setText(spot.getGrade());
        tvIntroduction.setText(spot.getIntroduction());
        tvSign.setText(spot.getNotice());
        tvTraffic.setText(spot.getTraffic());
        tvKnown.setText(spot.getOpenTime());
        // A null picture list counts as zero pages: the page counter is hidden and the banner gets
        // no adapter.
        int pages = spot.getImages() == null ? 0 : spot.getImages().size();
        setVisible(btPage, pages > 0);
        if (pages > 0) {
            // The counter is one-based: with 5 pictures it starts at "1/5", and selecting position
            // 2 shows "3/5".
            btPage.setText("1/" + pages);
            bannerView.setAdapter(new BannerAdapter(spot.getImages()));
            bannerView.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    btPage.setText((position + 1) + "/" + pages);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Tab i scrolls the page to the top of section i, below the toolbar and the tab bar.
     */
    void scrollToSection(int position) {
        // Array order matches TABS: introduction, notes, traffic. A position of 0 to 2 is
        // required, or the array lookup throws.
        TextView[] sections = {tvTag1, tvTag3, tvTag4};
        // Subtracting both bar heights keeps the section below the toolbar and the tab bar. For
        // example, a section top of 1200 with bars of 150 and 100 scrolls to 950.
        stickyScrollView.smoothScrollTo(0, sections[position].getTop() - toolbar.getHeight() - tab.getHeight());
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    public void Click(View view) {
        // Taps before the detail loads are ignored, because every branch below reads mSpot.
        if (mSpot == null) return;
        switch (view.getId()) {
            case R.id.tv_location:
                // The map point is built from the spot's Blat and Blng values.
                findCarDialog.show(new LatLng(mSpot.getBlat(), mSpot.getBlng()));
                break;
            case R.id.tv_appoint:
                // Passes the spot's id and name as AppointFragment's "id" and "spotName"
                // arguments.
                goById(R.id.appointFragment, AppointFragment.getParam(mSpot.getId(), mSpot.getName()));
                break;
            case R.id.tv_call:
                // A null or empty phone shows a toast instead of trying to call.
                if (TextUtils.isEmpty(mSpot.getPhone())) {
                    showToast("暂无景区电话");
                } else {
                    PermissionUtil.call(getActivity(), mSpot.getPhone());
                }
                break;
        }
    }
}
