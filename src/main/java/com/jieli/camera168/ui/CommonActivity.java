/*
 * Starts itself with a fragment's simple class name and an optional bundle in the intent. On
 * creation it maps that name to a new fragment, hands it the bundle and shows it in the common
 * container. A name that create does not know finishes the activity at once. Hosted fragments call
 * updateTopBar to set the shared title bar.
 */
package com.jieli.camera168.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jieli.camera168.R;
import com.jieli.camera168.ui.base.BaseActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.browse.PhotoViewFragment;
import com.jieli.camera168.ui.record.VideoPlayerFragment;
import com.jieli.camera168.ui.settings.AboutFragment;
import com.jieli.camera168.ui.settings.AppAdvancedSettingsFragment;
import com.jieli.camera168.ui.settings.AppStorageManageFragment;
import com.jieli.camera168.ui.settings.DownloadSettingsFragment;
import com.jieli.camera168.ui.settings.LanguageFragment;
import com.jieli.camera168.ui.settings.device.DeviceAdvancedSettingsFragment;
import com.jieli.camera168.ui.settings.device.DevicePhotoSettingsFragment;
import com.jieli.camera168.ui.settings.device.DeviceRecordSettingsFragment;
import com.jieli.camera168.ui.settings.device.DeviceStorageManageFragment;
import com.jieli.camera168.ui.settings.device.DeviceSwitchModeFragment;
import com.jieli.camera168.ui.settings.device.ModifyDeviceNameFragment;
import com.jieli.camera168.ui.settings.device.ModifyDevicePwdFragment;

/** Hosts one sub page (a settings page or a viewer), named by its fragment's simple name. */
public class CommonActivity extends BaseActivity {
    /**
     * Intent extra keys shared by gotoSubFragment and onCreate; changing only one side breaks the
     * hand-off.
     */
    private static final String KEY_FRAGMENT = "fragment_name";
    private static final String KEY_BUNDLE = "fragment_bundle";

    public static void gotoSubFragment(Activity activity, String fragmentName) {
        gotoSubFragment(activity, fragmentName, null);
    }

    public static void gotoSubFragment(Activity activity, String fragmentName, Bundle bundle) {
        // A null activity or an empty name starts nothing; the bundle extra is added only when
        // given, so onCreate may read null.
        if (activity == null || TextUtils.isEmpty(fragmentName)) return;
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(KEY_FRAGMENT, fragmentName);
        if (bundle != null) intent.putExtra(KEY_BUNDLE, bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so the container exists before the fragment is added.
        setContentView(R.layout.activity_common);
        BaseFragment fragment = create(getIntent().getStringExtra(KEY_FRAGMENT));
        if (fragment == null) {
            // An unknown or missing name closes the page without showing anything.
            finish();
            return;
        }
        // The bundle, which may be null, is given to the fragment before changeFragment adds it.
        fragment.setBundle(getIntent().getBundleExtra(KEY_BUNDLE));
        // The fragment is tagged with the same simple name that was used to pick it.
        changeFragment(R.id.common_container, fragment, fragment.getClass().getSimpleName());
    }

    /**
     * Keys are compared against getSimpleName at run time, so callers pass
     * X.class.getSimpleName(). A new page needs its own line here, or it never opens. If two
     * classes share a simple name, the first one listed wins.
     */
    private static BaseFragment create(String name) {
        if (name == null) return null;
        if (name.equals(ModifyDeviceNameFragment.class.getSimpleName())) return ModifyDeviceNameFragment.newInstance();
        if (name.equals(ModifyDevicePwdFragment.class.getSimpleName())) return ModifyDevicePwdFragment.newInstance();
        if (name.equals(DeviceSwitchModeFragment.class.getSimpleName())) return DeviceSwitchModeFragment.newInstance();
        if (name.equals(DevicePhotoSettingsFragment.class.getSimpleName())) return DevicePhotoSettingsFragment.newInstance();
        if (name.equals(DownloadSettingsFragment.class.getSimpleName())) return DownloadSettingsFragment.newInstance();
        if (name.equals(DeviceRecordSettingsFragment.class.getSimpleName())) return DeviceRecordSettingsFragment.newInstance();
        if (name.equals(DeviceAdvancedSettingsFragment.class.getSimpleName())) return DeviceAdvancedSettingsFragment.newInstance();
        if (name.equals(DeviceStorageManageFragment.class.getSimpleName())) return DeviceStorageManageFragment.newInstance();
        if (name.equals(AppStorageManageFragment.class.getSimpleName())) return AppStorageManageFragment.newInstance();
        if (name.equals(LanguageFragment.class.getSimpleName())) return LanguageFragment.newInstance();
        if (name.equals(AppAdvancedSettingsFragment.class.getSimpleName())) return AppAdvancedSettingsFragment.newInstance();
        if (name.equals(AboutFragment.class.getSimpleName())) return AboutFragment.newInstance();
        if (name.equals(PhotoViewFragment.class.getSimpleName())) return PhotoViewFragment.newInstance();
        if (name.equals(VideoPlayerFragment.class.getSimpleName())) return VideoPlayerFragment.newInstance();
        return null;
    }

    public void updateTopBar(String title, int leftRes, View.OnClickListener leftListener, int rightImgRes, View.OnClickListener rightListener) {
        // Passes a null right text, which hides the right text view and clears its listener.
        updateTopBar(title, leftRes, leftListener, rightImgRes, rightListener, null, null);
    }

    public void updateTopBar(String title, int leftRes, View.OnClickListener leftListener, int rightImgRes,
                             View.OnClickListener rightListener, String rightText, View.OnClickListener rightTextListener) {
        TextView left = findViewById(R.id.top_bar_left_tv);
        TextView center = findViewById(R.id.top_bar_center_tv);
        ImageView rightImg = findViewById(R.id.top_bar_right_img);
        TextView right = findViewById(R.id.top_bar_right_tv);
        center.setText(title);
        // A positive drawable id shows the left view with that icon; otherwise the left view turns
        // INVISIBLE and keeps its space, while the right image and text turn GONE. For example,
        // ("About", 0, null, 0, null) leaves only the title shown.
        left.setVisibility(leftRes > 0 ? View.VISIBLE : View.INVISIBLE);
        if (leftRes > 0) left.setCompoundDrawablesWithIntrinsicBounds(leftRes, 0, 0, 0);
        // Listeners are set even when null, which removes any listener set by an earlier call.
        left.setOnClickListener(leftListener);
        rightImg.setVisibility(rightImgRes > 0 ? View.VISIBLE : View.GONE);
        if (rightImgRes > 0) rightImg.setImageResource(rightImgRes);
        rightImg.setOnClickListener(rightListener);
        right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        // The text is set even when the view is hidden, so a null string also clears what an
        // earlier call showed.
        right.setText(rightText);
        right.setOnClickListener(rightTextListener);
    }
}
