/*
 * Shows one conversation inside a navigation fragment. initView reads the title, conversation type
 * and target id from the fragment arguments. It builds a rong URI from them and hands that URI to
 * a MyConversationFragment placed in container2 through the child fragment manager. The right icon
 * navigates to group details and forwards the same arguments. If permission request 1002 comes
 * back with its first permission granted, the fragment calls PermissionUtil.needCarmaAndSdCard.
 */
package com.quararia.chaoda.ui.chat;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.util.PermissionUtil;

import java.util.Locale;

import javax.inject.Inject;

/**
 * 会话界面
 */
public class ChatFragment extends BaseFragment {
    /**
     * Keys used both in the argument bundle and as URI path or query names. ChatActivity reads
     * TITLE and TARGET_ID back from its intent URI with these same constants.
     */
    public static String TARGET_ID = "targetId";
    public static String CONVERSATION = "conversation";
    public static String TITLE = "title";
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView title;

    @Inject
    ImViewModel imViewModel;

    @Override
    public void onLoadRetry() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002: {
                // Only the first result is checked; an empty array counts as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.needCarmaAndSdCard(this);
                }
            }
        }
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText(getArguments().getString(TITLE));
        ivRight.setImageResource(R.mipmap.group_info);
        ivRight.setVisibility(View.VISIBLE);
        // The arguments must contain CONVERSATION, or toLowerCase runs on null. A type of GROUP
        // gives the path conversation/group. The authority is the process name.
        Uri mUri = Uri.parse("rong://" + getActivity().getApplicationInfo().processName).buildUpon()
                .appendPath(CONVERSATION).appendPath(getArguments().getString(CONVERSATION).toLowerCase(Locale.US))//会话类型
                .appendQueryParameter(TARGET_ID, getArguments().getString(TARGET_ID)) //userID
                .appendQueryParameter(TITLE, getArguments().getString(TITLE)) //昵称
                .build();
        MyConversationFragment fragment = new MyConversationFragment();
        fragment.setUri(mUri);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container2, fragment);
        transaction.commit();
        return true;
    }

    @OnClick(R.id.iv_right)
    public void goInfo() {
        // Passes the fragment's own arguments on, so the detail screen receives the same title,
        // type and target id.
        go(R.id.action_chatFragment_to_groupDetailFragment, getArguments());
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_chat;
    }
}
