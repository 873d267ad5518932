/*
 * Fetches the shop's download link once the view exists, shows the link as text and loads the same
 * address as an image into iv. The share button then hands that link to the system chooser. The
 * link is kept in downloadUrl, which joins the response observer to the click handler, so sharing
 * does nothing until a fetch has succeeded.
 */
package com.quararia.chaoda.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Shares the app: the download page of the user's shop (its code picture) and a share of its
 * link to other apps.
 */
public class ShareFragment extends BaseFragment {
    @Inject
    AccountViewModel accountViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    /**
     * Stays null until a successful response with non-empty data arrives; click relies on that to
     * ignore taps made earlier.
     */
    private String downloadUrl;

    @Override
    public int layoutId() {
        return R.layout.fragment_share;
    }

    @Override
    public boolean initView() {
        // Must run before anything touches accountViewModel, which stays null until this
        // injection.
        getDigger().inject(this);
        title.setText("分享");
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load goes through the same path as a retry.
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // Each call adds an observer on what getDownloadUrl returns, bound to the view lifecycle
        // so it stops when the view is destroyed.
        accountViewModel.getDownloadUrl().observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            // A failed call and a successful one with empty data both end in the toast, so a blank
            // link never reaches the text, image or share.
            if (response.isSuccess() && !TextUtils.isEmpty(response.getData())) {
                downloadUrl = response.getData();
                tvUrl.setText(downloadUrl);
                // The link address itself is loaded as the picture.
                Glide.with(this).load(downloadUrl).into(iv);
            } else {
                showToast(response.getMsg());
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.tv_share)
    public void click(View v) {
        if (downloadUrl == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, downloadUrl);
        // Wrapping the intent in a chooser makes the system list every app that takes plain text.
        startActivity(Intent.createChooser(intent, "分享"));
    }
}
