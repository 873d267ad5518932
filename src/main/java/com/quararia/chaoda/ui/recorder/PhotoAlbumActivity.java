package com.quararia.chaoda.ui.recorder;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.quararia.chaoda.util.RxTimer;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Hosts two album tabs, one fragment per camera channel, and keeps a heartbeat going to the device
 * while open.
 */
public class PhotoAlbumActivity extends BaseActivity {


    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back)
    ImageView back;

    @Inject
    MainViewModel mainViewModel;
    @Inject
    RecorderViewModel recorderViewModel;

    /**
     * Order must match the fragments list: index 0 is channel 0, index 1 is channel 1.
     */
    private String[] titles = {"车前摄像头","车内/后摄像头"};
    private List<Fragment> fragments;
    private Device mDevice;
    private RxTimer rxTimer;

    Observer carObserver = new Observer<BaseResponse<CustomerCarProduct>>() {
        @Override
        public void onChanged(BaseResponse<CustomerCarProduct> productBaseResponse) {
            // Only a successful response with a non-null product starts the heartbeat; failures
            // leave any running timer as it is.
            if (productBaseResponse.isSuccess()) {
                mDevice = productBaseResponse.getData().getProduct();
                if (mDevice != null) {
                    // Each new product value cancels the previous timer first, so only one
                    // heartbeat ever runs.
                    if (rxTimer != null) {
                        rxTimer.cancel();
                    }
                    rxTimer = new RxTimer();
                    // Sends a heartbeat every 2 units of the timer's interval using the device
                    // number read when each tick fires.
                    rxTimer.interval(2, new RxTimer.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            recorderViewModel.sendHeart(mDevice.getEquipNum(),0);
                        }
                    });
                }
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photo_album);
        ButterKnife.bind(this);
        // Injection must come after binding and before the view models are used below.
        getDigger().inject(this);
        // the fragments read the activity's scoped instance: load the product into that one
        mainViewModel = getProvider(MainViewModel.class);

        back.setOnClickListener(v -> finish());

        fragments = new ArrayList<>();
        fragments.add(PhotoAlbumFragment.newInstance(0));
        fragments.add(PhotoAlbumFragment.newInstance(1));
        // Passing true here while the fragments pass false; both observe the same product data.
        mainViewModel.getCustomerCarProduct(true).observe(this, carObserver);

        slidingTabLayout.setViewPager(viewPager,titles,this,(ArrayList<Fragment>) fragments);
    }

    @Override
    protected void onDestroy() {
        // Stops the heartbeat so no ticks fire after the activity is gone.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        super.onDestroy();
    }
}
