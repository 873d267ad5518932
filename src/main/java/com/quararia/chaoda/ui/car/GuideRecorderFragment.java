/*
 * Shows a fixed guide page for the driving recorder, titled in initView. Its confirm button starts
 * RecorderActivity and its back button pops the navigation stack. There is no data to load, so
 * onLoadRetry is empty.
 */
package com.quararia.chaoda.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.recorder.RecorderActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 行车记录仪 entry from the car map: a short guide, then the recorder screen.
 */
public class GuideRecorderFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int layoutId() {
        return R.layout.fragment_guide_recorder;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("行车记录仪");
        return true;
    }

    /**
     * Nothing to fetch: the guide is static, so a retry does nothing.
     */
    @Override
    public void onLoadRetry() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @OnClick(R.id.bt_confirm)
    public void enter() {
        // Opens RecorderActivity as a new activity on top; this fragment stays on the navigation
        // stack underneath.
        startActivity(new Intent(getContext(), RecorderActivity.class));
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
