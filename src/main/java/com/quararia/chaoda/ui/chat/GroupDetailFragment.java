/*
 * Shows the members of a group chat in a four-column grid. initView injects the view model and
 * observes its group LiveData for the lifetime of the view. Each successful response stores the
 * group in mImGroup and sets up the RecyclerView with the group's member list. Null or failed
 * responses leave the screen unchanged. onLoadRetry shows a loading status only when the device is
 * offline.
 */
package com.quararia.chaoda.ui.chat;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GroupInfoAdapter;
import com.quararia.chaoda.model.im.ImGroup;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.quararia.chaoda.util.GridItemDecoration;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

/**
 * 群聊信息
 */
public class GroupDetailFragment extends BaseFragment {

    @Inject
    ImViewModel imViewModel;

    @BindView(R.id.rv)
    RecyclerView rv;

    public ImGroup mImGroup;

    public static GroupDetailFragment newInstance() {
        return new GroupDetailFragment();
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        // Uses the view lifecycle owner, so updates stop when the view is destroyed and rv is not
        // touched after that point.
        imViewModel.getImGroup().observe(getViewLifecycleOwner(), observer);
        return false;
    }

    /**
     * Assigned when the fragment object is built, so it already exists when initView registers it,
     * even though it is declared below initView.
     */
    Observer<BaseResponse<ImGroup>> observer = new Observer<BaseResponse<ImGroup>>() {
        @Override
        public void onChanged(BaseResponse<ImGroup> resource) {
            if (resource != null) {
                if (resource.isSuccess()) {
                    mImGroup = resource.getData();
                    rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
                    // The spacing is 10 dp, converted to pixels for the current screen density.
                    rv.addItemDecoration(new GridItemDecoration(Tool.dip2px(getMyAppliaction(), 10)));
                    rv.setAdapter(new GroupInfoAdapter(getContext(), mImGroup.getMemberList()));
                }
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.fragment_group_detail;
    }

}
