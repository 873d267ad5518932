/*
 * Confirmation screen shown after a rescue order is created. initView sets the title and a white
 * background, then injects dependencies. The buttons either go back one step in navigation or
 * start a phone call to a fixed number through PermissionUtil. Both rb_back and iv_back end in the
 * same navigateUp.
 */
package com.quararia.chaoda.ui.rescue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.PermissionUtil;

import javax.inject.Inject;

public class SosSuccessFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;
    @Inject
    MainViewModel mainViewModel;


    public static SosSuccessFragment newInstance() {
        return new SosSuccessFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_sos_success;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
    }

    @Override
    public boolean initView() {
        title.setText("SOS求助");
        setBackgroundColor(R.color.white);
        getDigger().inject(this);
        return true;
    }

    @OnClick({R.id.rb_back, R.id.rb_contact})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rb_back:
                backClick();
                break;
            case R.id.rb_contact:
                // The number is passed as a fixed string together with the activity to
                // PermissionUtil.call.
                PermissionUtil.call(getActivity(), "4000000000");
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        // navigateUp returns to the previous destination in the navigation graph, leaving this
        // success screen.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
