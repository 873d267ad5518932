/*
 * Shows a single due-date reminder whose wording comes from the type argument and whose shop comes
 * from the car-shop request. getParam writes the same two keys that initView reads, so the two
 * must change together. The call button only works after a shop response with a phone number has
 * arrived. Until then, mCarShop is null and a tap just shows a toast.
 */
package com.quararia.chaoda.ui.maintain;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.util.PermissionUtil;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.CarShop;

import javax.inject.Inject;

/**
 * The annual inspection (type 3) or insurance renewal (type 4) reminder from the car-life tab:
 * the due date as shown there, the car, and the bound 4S shop to call about it.
 */
public class LastMaintainFragment extends BaseFragment {
    public static final int TYPE_ANNUAL = 3;
    public static final int TYPE_RENEWAL = 4;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @Inject
    CarViewModel carViewModel;
    /**
     * Set only by a successful, non-null shop response and read by call(). It stays null if the
     * request fails.
     */
    CarShop mCarShop;

    /**
     * The keys "type" and "date" must match the reads in initView. date may be null and then shows
     * as "--".
     */
    public static Bundle getParam(int type, String date) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("date", date);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_last_maintain;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        // Only 3 is tested, so any other value, 4 or anything else, gets the renewal wording. For
        // example, type 7 shows as a renewal reminder.
        boolean annual = getArguments().getInt("type") == TYPE_ANNUAL;
        title.setText(annual ? "年检提醒" : "续保提醒");
        tvDesc.setText(annual ? "年检到期日" : "保险到期日");
        String date = getArguments().getString("date");
        // An empty or absent date shows "--" instead of a blank field.
        tvDate.setText(TextUtils.isEmpty(date) ? "--" : date);
        if (UserContext.getInstance().getCar() != null) {
            tvCarNum.setText(UserContext.getInstance().getCar().getCarNum());
        }
        // The true flag is passed through unchanged. Failed or empty responses are ignored, so the
        // shop name keeps its layout text.
        carViewModel.getCarShopResult(true).observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess() && response.getData() != null) {
                mCarShop = response.getData();
                tvShopName.setText(mCarShop.getCompanyName());
            }
        });
        return true;
    }

    @OnClick(R.id.tv_call)
    public void call() {
        // A missing shop and a shop with no phone both count as unbound.
        if (mCarShop == null || TextUtils.isEmpty(mCarShop.getPhone())) {
            showToast("未绑定4S店");
            return;
        }
        PermissionUtil.call(getActivity(), mCarShop.getPhone());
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
