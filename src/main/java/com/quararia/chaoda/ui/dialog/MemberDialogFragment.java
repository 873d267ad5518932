/*
 * Dialog that shows two strings given to newInstance, plus a button that opens a web page.
 * newInstance stores "sign" and "desc" in the arguments, and initView reads them back into tvSign
 * and tvDesc. load fetches nothing, so onViewCreated calls showView right away. The width fraction
 * is 0.7.
 */
package com.quararia.chaoda.ui.dialog;

import android.os.Bundle;
import android.view.View;

import com.quararia.chaoda.R;
import com.quararia.chaoda.databinding.FragmentMemberDialogBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.ui.WebViewActivity;
import com.xh.baselibrary.base.AbsDataBindingDialogBaseFragment;
import com.xh.baselibrary.model.UserContext;

public class MemberDialogFragment extends AbsDataBindingDialogBaseFragment<MemberDialogFragmentViewModel, FragmentMemberDialogBinding> {

    public static MemberDialogFragment newInstance(String sign,String desc){
        MemberDialogFragment memberDialogFragment = new MemberDialogFragment();
        Bundle bundle = new Bundle();
        // These keys must match the getString calls in initView.
        bundle.putString("sign",sign);
        bundle.putString("desc",desc);
        memberDialogFragment.setArguments(bundle);
        return memberDialogFragment;
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_member_dialog;
    }

    @Override
    public void initDigger() {
        DaggerAppComponent.builder().build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showView();
    }

    @Override
    public void load() {

    }

    @Override
    public float initWidthPercent() {
        return 0.7f;
    }

    @Override
    public void initView(){
        mViewBinding.setViewModel(mViewModel);
        mViewBinding.ivClose.setOnClickListener(view -> {
            dismiss();
        });
        mViewBinding.ivOpen.setOnClickListener(view -> {
            // The dialog is dismissed first, then the page opens with a URL built by
            // UserContext.getUrlWithToken from a fixed address.
            dismiss();
            WebViewActivity.startActivity(getContext(),
                    UserContext.getInstance().getUrlWithToken("https://app.example/cdMember/").build().toString());
        });
        // The arguments are read without a null check, so this relies on the instance having been
        // made through newInstance.
        mViewBinding.tvSign.setText(getArguments().getString("sign"));
        mViewBinding.tvDesc.setText(getArguments().getString("desc"));
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public boolean showCondition() {
        return true;
    }
}
