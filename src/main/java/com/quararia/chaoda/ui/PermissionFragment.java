/*
 * Shows a screen whose button asks for fine and coarse location together and leaves at once,
 * without waiting for the answer. Because the request goes through the activity, the result
 * arrives at the activity under REQUEST_LOCATION, not at this fragment. The back icon leaves
 * without asking. Views are bound in initView through getDigger().inject, so title is null before
 * that call.
 */
package com.quararia.chaoda.ui;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.NavigationHelper;

/**
 * Shown when location could not start for want of permission. The button asks for it on behalf
 * of MainActivity, which starts location once it is granted (request 11004).
 */
public class PermissionFragment extends BaseFragment {
    /**
     * The request code MainActivity.onRequestPermissionsResult answers.
     */
    public static final int REQUEST_LOCATION = 11004;

    @BindView(R.id.tv_title)
    TextView title;

    @Override
    public int layoutId() {
        return R.layout.fragment_permission;
    }

    @Override
    public boolean initView() {
        // Binding must come first, since the next line writes to title.
        getDigger().inject(this);
        title.setText(R.string.chaoda_permission_open);
        return true;
    }

    /**
     * Left empty, so a retry on this screen does nothing.
     */
    @Override
    public void onLoadRetry() {
    }

    @OnClick(R.id.bt_confirm)
    public void click(View view) {
        // Both permissions go in one request; getActivity() must not be null here, which holds
        // while the fragment is attached.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        // Navigates back right after asking, so the fragment is gone before the user answers the
        // dialog.
        NavigationHelper.getInstance().back(this);
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavigationHelper.getInstance().back(this);
    }
}
