/*
 * Shows the privacy text held in its own layout: it paints the page background, sets the shared
 * title bar from a string resource, and wires the back arrow to leave the screen.
 */
package com.quararia.chaoda.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;

/**
 * The privacy policy, opened from the About screen; Back returns there.
 */
public class PrivacyFragment extends BaseFragment {

    @Override
    public void onLoadRetry() {
    }

    @Override
    public boolean initView() {
        setBackgroundColor(R.color.bg);
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.chaoda_privacy_title);
        // navigateUp pops back to whichever destination opened this one, so no target screen is
        // named here.
        view.findViewById(R.id.iv_back).setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_privacy;
    }
}
