/*
 * Lets the user apply for a move-car code by picking a shop, entering name, phone and an SMS code,
 * then submitting. onLoadRetry, run from onViewCreated, wires every observer. A shop arrives
 * either from a one-shot fetch, made when ShopListViewModel holds no choice, or from the shop list
 * screen, and ends up in mCarShop and the address label. Tapping the code label sends an SMS, and
 * on success a countdown kept in LoggingForApplyViewModel starts. Tapping confirm validates the
 * fields and submits, and the response shows the success overlay, hands off to signNoVipOrNoCount
 * or shows the server message.
 */
package com.quararia.chaoda.ui.movecar;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CarShop;
import com.xh.baselibrary.util.AnimationUtil;

import javax.inject.Inject;

public class LoggingForApplyFragment extends BaseFragment{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_code)
    TextView tvSendCode;
    @BindView(R.id.success)
    FrameLayout success;


    @Inject
    CarViewModel carViewModel;
    @Inject
    ShopListViewModel shopListViewModel;


    private LoggingForApplyViewModel mViewModel;

    /**
     * Shop the application is filed against, set from the fetch or from the shop list; confirm
     * refuses to submit while it is null.
     */
    public CarShop mCarShop;

    public static LoggingForApplyFragment newInstance() {
        return new LoggingForApplyFragment();
    }

    @Override
    public void onLoadRetry() {

        // The fetch runs only when no shop is waiting in shopListViewModel, so coming back from
        // the shop list does not replace the picked shop with the fetched one. A failed response
        // is ignored and leaves mCarShop unchanged.
        if(shopListViewModel.getCurrent().getValue()==null) carViewModel.getCarShopResult(true).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CarShop>>() {
            @Override
            public void onChanged(BaseResponse<CarShop> carShopBaseResponse) {
                if (carShopBaseResponse.isSuccess()) {
                    mCarShop = carShopBaseResponse.getData();
                    setAddress(carShopBaseResponse.getData());
                }
            }
        });
        shopListViewModel.getCurrent().observe(getViewLifecycleOwner(), new Observer<CarShop>() {
            @Override
            public void onChanged(CarShop carShop) {

                if(carShop!=null){
                    mCarShop = carShop;
                    setAddress(carShop);
                    // Clearing the shared value consumes the choice once; the null update this
                    // triggers is skipped by the check above.
                    shopListViewModel.getCurrent().setValue(null);
                }

            }
        });

        mViewModel.getSmsResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Object>>() {
            @Override
            public void onChanged(BaseResponse<Object> objectBaseResponse) {

                // Null is the reset value written by getSmsResult, not a server response, so it is
                // ignored.
                if(objectBaseResponse==null) return;
                if(objectBaseResponse.isSuccess()){
                    // Success runs a 60 second countdown on the send label; failure stops any
                    // countdown and puts back the resend text so the user can try again.
                    mViewModel.startTimer(60,tvSendCode);
                    showToast("发送验证码成功");
                }else{
                    tvSendCode.setClickable(true);
                    mViewModel.closeTimer();
                    tvSendCode.setText(getString(R.string.sms_resend));
                }

            }
        });

        mViewModel.getApplyResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Object>>() {
            @Override
            public void onChanged(BaseResponse<Object> objectBaseResponse) {
                if(objectBaseResponse==null) return;
                if(objectBaseResponse.isSuccess()){
                    success.setVisibility(View.VISIBLE);
                    success.setAnimation(AnimationUtil.moveToViewLocation());
                }else if(objectBaseResponse.isNoBenefit()){
                    signNoVipOrNoCount();
                }else showToast(objectBaseResponse.getMsg());
            }
        });
    }

    /**
     * Puts the company name on the first line and the address on the second. Both spans run from
     * the first newline to the end, so only the address part is recolored and set to 12dp; for
     * "A\nB" the spans cover indexes 1 to 3.
     */
    public void setAddress(CarShop data){

        String temp = data.getCompanyName()+"\n"+data.getAddress();
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black1)),temp.indexOf("\n"),temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(Tool.dip2px(getMyAppliaction(),12)),temp.indexOf("\n"),temp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(spannableString);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public int layoutId() {
        return R.layout.logging_for_applay_fragment;
    }

    @Override
    public boolean initView() {
        // Fills carViewModel and shopListViewModel, which the observers in onLoadRetry read.
        getDigger().inject(this);
        mViewModel = getProvider(LoggingForApplyViewModel.class);

        setBackgroundColor(R.color.bg);
        tvTitle.setText("申请挪车码");


        return true;
    }

    @Override
    public void onDestroyView() {
        // Stopped before the view is torn down so the countdown stops writing into tvSendCode.
        mViewModel.closeTimer();
        super.onDestroyView();
    }

    @OnClick({R.id.bt_back,R.id.iv_back,R.id.bt_confirm,R.id.tv_address,R.id.tv_code})
    public void click(View view){
        switch (view.getId()){
            case R.id.bt_back:
            case R.id.iv_back:
                NavHostFragment.findNavController(this).navigateUp();
                break;
            // Only an empty phone field blocks sending; the trimmed number is passed on.
            case R.id.tv_code:
                //发送验证码
                if(checkEditTextEmpty(etPhone)){
                    showToast("手机号不能为空");
                    return;
                }
                mViewModel.sendSms(etPhone.getText().toString().trim());
                break;
            case R.id.tv_address:
                //选择4S店
                goById(R.id.shopListFragment,null);
                break;
            // Checks run in the order shop, name, phone, code; the first failure shows its toast
            // and returns without submitting.
            case R.id.bt_confirm:
                //提交
                if(mCarShop==null){
                    showToast("请先绑定4S店");
                    return;
                }
                if(checkEditTextEmpty(etName)){
                    showToast("姓名不能为空");
                    return;
                }
                if(checkEditTextEmpty(etPhone)){
                    showToast("手机号不能为空");
                    return;
                }
                if(checkEditTextEmpty(etCode)){
                    showToast("验证码不能为空");
                    return;
                }
                // Arguments go as id, phone, name, code; the view model passes name before phone
                // when it calls the API.
                mViewModel.apply(mCarShop.getId(),etPhone.getText().toString().trim(),
                        etName.getText().toString().trim(),etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
