/*
 * Shows the number of a bought trip card and activates it with the holder's name and ID card
 * number. initView must run before any click, because it injects the tripViewModel that confirm
 * uses. confirm checks both fields and calls the view model. On a successful response it shows a
 * toast and pops back to the previous screen; otherwise it shows the server's message.
 */
package com.quararia.chaoda.ui.trip;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripCard;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;

import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

/**
 * Activates a bought trip card (arguments "cardNum" and "cardId") in the holder's name and ID
 * card number.
 */
public class ActiveTripCardFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdCard;
    @Inject
    TripViewModel tripViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_active_trip_card;
    }

    @Override
    public boolean initView() {
        // Injection must come first, because confirm reads tripViewModel, which stays null until
        // this call fills it.
        getDigger().inject(this);
        title.setText("激活旅游卡");
        // The number is only displayed here; confirm reads "cardNum" again from the arguments
        // rather than from this view.
        tvNum.setText(getArguments().getString("cardNum"));
        return true;
    }

    @OnClick(R.id.bt_confirm)
    public void confirm() {
        // Trimming makes a name of only spaces count as empty, and lets an ID number with stray
        // leading or trailing spaces still reach 18 characters.
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        // Only the length is checked, so any 18 characters pass and 17 or 19 are refused; the
        // characters themselves are not validated here.
        if (idCard.length() != 18) {
            showToast("请输入18位身份证号");
            return;
        }
        // The view model's second and fourth parameters carry the card number and the ID card
        // number (see FingertipApi.activeTripCard).
        MediatorLiveData<BaseResponse<TripCard>> result = tripViewModel.activeTripCard(
                getArguments().getLong("cardId"), getArguments().getString("cardNum"), name, idCard);
        // If the returned LiveData already has an observer, none is added, so one response still
        // gives only one toast and one navigation.
        if (!result.hasObservers()) {
            result.observe(getViewLifecycleOwner(), response -> {
                // A null value is ignored without a toast, so the user stays on the form.
                if (response == null) return;
                if (response.isSuccess()) {
                    showToast("激活成功");
                    NavHostFragment.findNavController(this).navigateUp();
                } else {
                    showToast(response.getMsg());
                }
            });
        }
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            // When the network is up nothing is reloaded here; only the offline case changes the
            // holder's status.
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
