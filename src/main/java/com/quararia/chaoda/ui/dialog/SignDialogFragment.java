/*
 * Daily sign-in dialog. showCondition gates it on SPUtils.isPopUpSignToday. load fetches sign
 * info, and the signInfoResult observer fills signView and shows the dialog. A sign tap sends the
 * current car's id. The signResult observer then calls SPUtils.hasPopUpSignToday and shows an
 * integral value through IntegralDialogHelper. getInstance keeps one static instance.
 */
package com.quararia.chaoda.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.quararia.chaoda.R;
import com.quararia.chaoda.databinding.FragmentDialogSignBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.util.IntegralDialogHelper;
import com.quararia.chaoda.util.SPUtils;
import com.quararia.chaoda.widget.SignInView;
import com.xh.baselibrary.base.AbsDataBindingDialogBaseFragment;
import com.xh.baselibrary.model.UserContext;

public class SignDialogFragment extends AbsDataBindingDialogBaseFragment<SignDialogViewModel, FragmentDialogSignBinding> {

    @Override
    public int layoutId() {
        return R.layout.fragment_dialog_sign;
    }

    @Override
    public void initDigger() {
        DaggerAppComponent.builder().build().inject(this);
    }

    @Override
    public void load() {
        // The first fetch passes a null car id, while the refetch after a sign in
        // SignDialogViewModel passes the car's id.
        mViewModel.getSignInfo(null);
    }

    @Override
    public float initWidthPercent() {
        return 0.7f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewBinding.signView.setOnSignClickListener(new SignInView.OnSignClickListener() {
            @Override
            public void onSign() {
                // Needs UserContext to hold a car; without one the sign tap is ignored.
                if (UserContext.getInstance().getCar() == null) {
                    return;
                }
                mViewModel.handleSign(UserContext.getInstance().getCar().getId());
            }

            @Override
            public void onClose() {
                dismiss();
            }
        });
    }


    @Override
    public void initViewModel() {
        mViewModel.signResult.observe(getViewLifecycleOwner(), object -> {
            // The signResult observer runs synchronously when the value is set, before
            // getSignInfo's new data arrives.
            SPUtils.hasPopUpSignToday();
            // The integral is read from signView before the refetched SignInfo reaches it.
            IntegralDialogHelper.getInstance().showCurrentIntegral(getActivity(),mViewBinding.signView.getCurrentIntegral());
        });
        mViewModel.signInfoResult.observe(getViewLifecycleOwner(), signInfo -> {
            //刷新积分
            mViewBinding.signView.init(signInfo);
            showView();
        });
    }

    @Override
    public boolean showCondition() {
        return !SPUtils.isPopUpSignToday();
    }


    @Override
    public void initView() {

    }

    private static SignDialogFragment signDialogFragment;

    /**
     * The instance is created on the first call, and later calls return that same object.
     */
    public synchronized static SignDialogFragment getInstance() {
        if (null == signDialogFragment) {
            signDialogFragment = new SignDialogFragment();
        }
        return signDialogFragment;
    }
}
