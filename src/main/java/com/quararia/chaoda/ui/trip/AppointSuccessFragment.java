/*
 * Shows the confirmation screen after a booking, filling the spot name and the date from the
 * spotName and date arguments. The back icon and the confirm button both pop the back stack
 * through the appointment screen.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;

public class AppointSuccessFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_spot_name)
    TextView tvSpotName;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public static AppointSuccessFragment newInstance() {
        return new AppointSuccessFragment();
    }

    @Override
    public void onLoadRetry() {
        // Only the offline case does anything here. Everything shown comes from arguments, so
        // there is nothing to fetch when connected.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        title.setText("预约成功");
        // Each label is fixed text with the argument appended. If an argument is absent, getString
        // returns null and the label ends in the text null.
        tvSpotName.setText("景区名称:  " + getArguments().getString("spotName"));
        tvDate.setText("使用日期:  " + getArguments().getString("date"));
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_sure})
    public void backClick() {
        // inclusive true also removes appointFragment, so the user lands on the screen below the
        // appointment form.
        NavHostFragment.findNavController(AppointSuccessFragment.this).popBackStack(R.id.appointFragment, true);
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_appoint_success;
    }
}
