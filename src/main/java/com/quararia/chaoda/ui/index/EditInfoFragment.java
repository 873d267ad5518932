/*
 * Edits a single text value. The title argument holds a string resource id as decimal text, and
 * that string fills both the header and the input hint. Saving posts an EventMessage of TYPE_EDIT
 * with the raw title and the typed text on the default EventBus, then navigates up; the back icon
 * only navigates up. The input field gets focus and the soft keyboard when the view is created.
 */
package com.quararia.chaoda.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Edit;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.commonui.util.QMUIKeyboardHelper;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.EventMessage;

import org.greenrobot.eventbus.EventBus;

public class EditInfoFragment extends BaseFragment {
    public static EditInfoFragment newInstance() {
        return new EditInfoFragment();
    }

    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.et)
    EditText et;


    @Override
    public int layoutId() {
        return R.layout.fragment_edit_info;
    }

    @Override
    public void onLoadRetry() {
        // Only the offline case acts, showing the loading-status view with 1000; this screen loads
        // nothing.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the field focusable and focused before showKeyboard so the keyboard opens for this
        // field.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        QMUIKeyboardHelper.showKeyboard(et, false);
        tvRight.setTextColor(getResources().getColor(R.color.black));
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        setBackgroundColor(R.color.bg);
        ivBack.setImageResource(R.mipmap.back_with_circle);
        toolbar.setBackgroundColor(getResources().getColor(R.color.bg));
        // Integer.valueOf throws NumberFormatException for non-numeric text, including the default
        // "null" used when no title was passed.
        EditInfoFragmentArgs args = EditInfoFragmentArgs.fromBundle(getArguments());
        // The edit_info_hint format takes the resolved title string as its argument;
        // edit_info_title below does the same, and its result is trimmed.
        et.setHint(getString(R.string.edit_info_hint,getString(Integer.valueOf(args.getTitle()))));
        tvRight.setText(getString(R.string.save));
        title.setTextColor(getResources().getColor(R.color.black));
        title.setText(getString(R.string.edit_info_title, getString(Integer.valueOf(args.getTitle()))).trim());
        return true;
    }


    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.tv_right)
    public void ok() {
        EditInfoFragmentArgs args = EditInfoFragmentArgs.fromBundle(getArguments());
        // Subscribers receive the raw title text, not the resolved label, paired with the typed
        // text.
        EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.TYPE_EDIT,new Edit(args.getTitle(),et.getText().toString())));
        // The event is posted before navigating up, so it is sent while this fragment is still
        // shown.
        backClick();
    }
}
