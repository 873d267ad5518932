/*
 * Shows the about screen: a title, the app's version text, and three tappable rows that open a
 * read-me activity, go to the privacy screen or run an update check, plus a back arrow that pops
 * the navigation stack. The matching view-binding class fills title and tvVersion and routes taps
 * to click and backClick, so initView can use those fields directly.
 */
package com.quararia.chaoda.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.ReadMeActivity;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.AppUpdateUtil;
import com.quararia.chaoda.util.Tool;

public class AboutFragment extends BaseFragment {
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @Override
    public void onLoadRetry() {
        // Only when getContext reports no network does it call the holder's showLoadingStatus with
        // 1000; with a connection nothing happens.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the network check once as soon as the view exists, not only when a retry is
        // requested.
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        title.setText("关于我们");
        setBackgroundColor(R.color.bg);
        // The label is the prefix text followed directly by whatever Tool.getVerName returns, with
        // no space between them.
        tvVersion.setText("版本"+ Tool.getVerName(getContext()));
        return true;
    }

    @OnClick({R.id.tv_need_know1, R.id.tv_need_know2,R.id.tv_check})
    public void click(View view) {
        // Only the three ids listed in @OnClick are routed here by the binding class, so the
        // switch needs no default.
        switch (view.getId()) {
            case R.id.tv_need_know1:
                startActivity(new Intent(getMyAppliaction(), ReadMeActivity.class));
                break;
            case R.id.tv_need_know2:
                go(R.id.action_abountFragment_to_privacyFragment,null);
                break;
            case R.id.tv_check:
                // The second argument is passed as true; what it changes is decided inside
                // AppUpdateUtil.
                AppUpdateUtil.autoupdate(getActivity(),true);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_abount;
    }
}
