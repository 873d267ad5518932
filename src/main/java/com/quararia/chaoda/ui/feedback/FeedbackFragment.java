/*
 * Collects a feedback text and a complaint-or-suggestion choice, checks them, and sends them
 * through AccountViewModel.insertFeedback for the current car. The server's answer is shown as a
 * toast. initView must run before any click, because it injects the view model that submit uses.
 * The back arrow leaves the screen through the navigation controller.
 */
package com.quararia.chaoda.ui.feedback;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;

import javax.inject.Inject;

/**
 * Sends a complaint (type 1) or a suggestion (type 2) about the default car's service; the
 * title bar's right text opens the list of earlier feedback.
 */
public class FeedbackFragment extends BaseFragment {
    /**
     * The type numbers sent to the server with each feedback.
     */
    public static final int TYPE_COMPLAINT = 1;
    public static final int TYPE_SUGGESTION = 2;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rb_complaint)
    RadioButton rbComplaint;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @Inject
    AccountViewModel accountViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public boolean initView() {
        // Injection happens here rather than in a constructor, so accountViewModel is null until
        // initView has run.
        getDigger().inject(this);
        title.setText("意见反馈");
        tvRight.setText("反馈记录");
        return true;
    }

    @OnClick(R.id.bt_confirm)
    public void submit() {
        // Trimmed first, so text made only of spaces counts as empty and is refused.
        String content = etDesc.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        // The request needs the car's id, so without a car nothing is sent.
        if (UserContext.getInstance().getCar() == null) {
            showToast("请先添加车辆");
            return;
        }
        // Any state other than a checked complaint button is sent as a suggestion.
        int type = rbComplaint.isChecked() ? TYPE_COMPLAINT : TYPE_SUGGESTION;
        MediatorLiveData<BaseResponse<String>> result =
                accountViewModel.insertFeedback(UserContext.getInstance().getCar().getId(), type, content);
        // The same LiveData carries every submission's answer, so it is observed once.
        if (!result.hasObservers()) {
            result.observe(getViewLifecycleOwner(), response -> {
                // A null value carries no answer and is skipped.
                if (response == null) return;
                if (response.isSuccess()) {
                    showToast("提交成功");
                    // Only a successful submit clears the text, so after a failure the same text
                    // can be sent again.
                    etDesc.setText("");
                } else {
                    showToast(response.getMsg());
                }
            });
        }
    }

    @OnClick(R.id.tv_right)
    public void record() {
        goById(R.id.feedbackRecordFragment, null);
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
