/*
 * Static screen that shows the fragment_cert layout under a fixed title, with a back arrow that
 * leaves the screen; it requests no data, which is why onLoadRetry is empty.
 */
package com.quararia.chaoda.ui.mine;

import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The service's certificates, shown as pictures.
 */
public class CertFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int layoutId() {
        return R.layout.fragment_cert;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("资质证书");
        return true;
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        // navigateUp returns to the previous destination of the navigation graph.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
