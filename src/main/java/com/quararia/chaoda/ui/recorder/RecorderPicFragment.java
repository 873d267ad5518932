/*
 * Shows the picture files of the customer's device stored in the cloud as a grid, and lets an item
 * be deleted. Loading runs as a chain: onViewCreated calls onLoadRetry, which fetches the car
 * product, keeps its device and requests a token. tokenObserver saves the token and requests the
 * file list, and observer builds the adapter. The token and device are kept in fields because
 * later steps and the delete action reuse them.
 */
package com.quararia.chaoda.ui.recorder;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.RecorderPicAdapter;
import com.quararia.chaoda.model.OssFile;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

import javax.inject.Inject;

public class RecorderPicFragment extends BaseFragment{

    /**
     * Not injected: initView obtains it through getActivityProvider instead.
     */
    MainViewModel mainViewModel;

    @Inject
    DeviceViewModel deviceViewModel;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_title)
    TextView title;

    private RecorderPicAdapter ossFileAdapter;

    GridLayoutManager gridLayoutManager;
    EmptyWrapper emptyWrapper;

    private String mToken;
    private Device mDevice;

    Observer tokenObserver = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> response) {
            if (response.getCode() == 10000){
                mToken = response.getData();
                deviceViewModel.getOssFile(response.getData(),mDevice.getEquipNum()).observe(getViewLifecycleOwner(),observer);
            }
        }
    };

    Observer observer = new Observer<BaseResponse<List<OssFile>>>() {
        @Override
        public void onChanged(BaseResponse<List<OssFile>> listBaseResponse) {
            if (listBaseResponse.getCode() == 10000){
                // A null or empty list gets one column so the empty placeholder fills the row;
                // otherwise the grid uses three columns.
                if (listBaseResponse.getData() == null || listBaseResponse.getData().size() == 0){
                    gridLayoutManager = new GridLayoutManager(getContext(),1);
                }else {
                    gridLayoutManager = new GridLayoutManager(getContext(),3);
                }
                rv.setLayoutManager(gridLayoutManager);
                // Each successful response replaces the adapter and its empty wrapper with new
                // ones.
                ossFileAdapter = new RecorderPicAdapter(getContext(),listBaseResponse.getData());
                // Deletes reuse the token saved by tokenObserver.
                ossFileAdapter.setOnItemDeleteListener(ossFile -> deviceViewModel.deleteOss(mToken,ossFile));
                emptyWrapper = getEmptyWrapper(ossFileAdapter,R.mipmap.no_result);
                rv.setAdapter(emptyWrapper);
                if (listBaseResponse.getData() != null) {
                    // Scrolls to the last item, for example index 8 when there are nine files.
                    gridLayoutManager.scrollToPositionWithOffset(listBaseResponse.getData().size()-1,0);
                }
                gridLayoutManager.setStackFromEnd(false);
            }
        }
    };

    public static RecorderPicFragment newInstance() {
        return new RecorderPicFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_recorder_pic;
    }

    @Override
    public void onLoadRetry() {
        // When offline, the holder only shows loading status 1000 and nothing is requested.
        if (!isNetworkConnected(getContext())){
            mHolder.showLoadingStatus(1000);
            return;
        }
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> customerCarProductBaseResponse) {
                // Only a successful product response continues. Its product becomes mDevice before
                // the token request that depends on it.
                if (customerCarProductBaseResponse.isSuccess()){
                    mDevice = customerCarProductBaseResponse.getData().getProduct();
                    deviceViewModel.getToken4s(UserContext.getInstance().getOrgToken()).observe(getViewLifecycleOwner(),tokenObserver);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // deviceViewModel is injected here, since the observers need it once loading starts.
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);
        title.setText(getString(R.string.title_oss_file));
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets assume three columns with the column taken from the position: position %
                // 3 of 2 is the right column and gets 2dp on its left, 0 is the left column and
                // gets 2dp on its right, and the middle column gets none. For position 5, 5 % 3 =
                // 2, so it gets the left gap. Every item gets a 2dp gap at the bottom.
                if (parent.getChildPosition(view)%3 == 2 && parent.getChildPosition(view) != 0){
                    outRect.right = 0;
                    outRect.left = Tool.dip2px(getContext(),2);
                }else if (parent.getChildPosition(view)%3 == 0) {
                    outRect.left = 0;
                    outRect.right = Tool.dip2px(getContext(),2);
                }else {
                    outRect.left = 0;
                    outRect.right = 0;
                }
                outRect.bottom = Tool.dip2px(getContext(),2);
            }
        });
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick(){
        // Returns to the previous destination in the navigation graph.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
