/*
 * Shows the functions available for the user's car as named groups in a RecyclerView. initView
 * injects the view models, takes the activity-scoped MainViewModel and prepares the list, and
 * onLoadRetry needs those fields. onLoadRetry chains two requests: a successful car response
 * stores mCar and asks MoreFunctionViewModel for the function map by car id. Each successful map
 * result then rebuilds the adapter. The click listener reads mCar, and it records a benefit and
 * navigates only for functions marked as viewable.
 */
package com.quararia.chaoda.ui.tab;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.member.MoreMemberFunctionAdapter;
import com.quararia.chaoda.model.MemberFunction;
import com.quararia.chaoda.model.MemberFunctionGroup;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.NavigationHelper;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.model.vo.Car;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MoreFunctionFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    @Inject
    MoreFunctionViewModel mViewModel;
    @Inject
    TabIndexViewModel tabIndexViewModel;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set from the car response before the function request is sent. So by the time the list
     * exists and can be clicked, it holds the car whose id the listener sends.
     */
    private Car mCar;
    MainViewModel mainViewModel;
    private MemberFunction mMemberFunction;

    /**
     * A viewable function is first recorded through getBenefitByCode with its code and the car id,
     * then passed to NavigationHelper together with mainViewModel for the jump. A function that is
     * not viewable goes to signNoVip instead.
     */
    OnClickListener<MemberFunction> onClickListener = new OnClickListener<MemberFunction>() {
        @Override
        public void onItemClick(MemberFunction data) {
            if (data.isCanLook()) {
                tabIndexViewModel.getBenefitByCode(data.getCode(), mCar.getId());
                NavigationHelper.getInstance().dealFunctionJump(mainViewModel, data);
            } else {
                signNoVip();
            }
        }
    };


    public static MoreFunctionFragment newInstance() {
        return new MoreFunctionFragment();
    }

    @Override
    public void onLoadRetry() {
        // Observing with the view's lifecycle owner stops delivery when the view is destroyed. A
        // failed car response sends no function request, so the list stays empty.
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(),response -> {
            if (response.isSuccess()) {
                mCar = response.getData().getCar();
                mViewModel.getMemberFunction(mCar.getId());
            }
        });
        // Each map entry becomes one group, named by its key, in the map's iteration order. Every
        // successful result creates a new adapter that replaces the previous one.
        mViewModel.getMemberFunctionMap().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                List<MemberFunctionGroup> groupList = new ArrayList<>();
                for (Map.Entry<String, List<MemberFunction>> entry : response.getData().entrySet()) {
                    MemberFunctionGroup memberFunctionGroup = new MemberFunctionGroup();
                    memberFunctionGroup.setName(entry.getKey());
                    memberFunctionGroup.setMemberFunctions(entry.getValue());
                    groupList.add(memberFunctionGroup);
                }
                MoreMemberFunctionAdapter adapter = new MoreMemberFunctionAdapter(getContext(), groupList);
                adapter.setMemberFunctionOnClickListener(onClickListener);
                rv.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);
        tvTitle.setText("更多功能");

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 20, 0, 15, 15));

        return true;
    }


    @OnClick(R.id.iv_back)
    public void backClick() {
        // Goes back to the previous destination in the navigation graph.
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public int layoutId() {
        return R.layout.more_function_fragment;
    }
}
