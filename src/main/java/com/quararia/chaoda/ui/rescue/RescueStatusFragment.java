/*
 * Shows one rescue order's progress on a map with the order's location and the assigned
 * technician's latest position, along with the technician's plate, name, call button and a time
 * line of status entries. initView parses the order from the arguments and places the destination
 * marker; for orders whose status equals 2 it starts a timer that repeats both requests.
 * onLoadRetry subscribes to the view model's two LiveData results and sends the first requests,
 * and later timer ticks refresh the screen through those same observers. onDestroyView stops the
 * timer and the map view, and onDestroy frees the marker icons.
 */
package com.quararia.chaoda.ui.rescue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.rescue.RescueStatusAdapter;
import com.quararia.chaoda.model.chaoda.RescueCaseInfo;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.quararia.chaoda.model.chaoda.RescueStatus;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.PermissionUtil;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.chaoda.util.Tool;
import com.quararia.chaoda.widget.TimeLineItemDecoration;
import com.quararia.commonui.util.QMUIStatusBarHelper;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RescueStatusFragment extends BaseFragment {

    private RescueStatusViewModel mViewModel;

    @BindView(R.id.iv_call)
    ImageView ivCall;

    @BindView(R.id.tv_car_num)
    TextView tvCarNum;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.mapView)
    TextureMapView mMapView;

    private BaiduMap mBaiduMap;

    /**
     * Created on the first case-info response that carries a position, then moved on later
     * responses rather than added again.
     */
    private Marker personMarker;

    private Marker orderMarker;

    /**
     * Kept so the previous time line decoration can be removed before a new one is added;
     * otherwise every refresh would stack another decoration.
     */
    private TimeLineItemDecoration timeLineItemDecoration;

    public static final String RESCUE_ORDER = "rescueOrder";
    private RescueOrder mRescueOrder;

    /**
     * Both icons are created with the fragment instance and recycled in onDestroy, not
     * onDestroyView, so they outlive a recreated view.
     */
    private BitmapDescriptor icon_person =
            BitmapDescriptorFactory.fromResource(R.mipmap.master_location);

    private BitmapDescriptor icon_dest =
            BitmapDescriptorFactory.fromResource(R.mipmap.call_location);

    RxTimer rxTimer;

    public RescueStatusFragment() {
        // Required empty public constructor
    }


    public static RescueStatusFragment newInstance() {
        RescueStatusFragment fragment = new RescueStatusFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the arguments this fragment expects: the order serialized as JSON under RESCUE_ORDER,
     * which initView turns back into a RescueOrder with Gson.
     */
    public static Bundle getParam(String rescueOrder) {
        Bundle args = new Bundle();
        args.putString(RESCUE_ORDER, rescueOrder);
        return args;
    }

    @Override
    public int layoutId() {
        return R.layout.rescue_status_fragment;
    }

    @Override
    public void onLoadRetry() {
        // When offline, shows the holder's loading status and returns before any observer is
        // registered or request is sent.
        if (!isNetworkConnected(getContext())){
            mHolder.showLoadingStatus(1000);
            return;
        }

        // Tied to the view lifecycle, so updates stop when the view is destroyed. Each later
        // getCaseInfo result, including timer ticks, arrives here.
        mViewModel.caseInfo.observe(getViewLifecycleOwner(), new Observer<BaseResponse<RescueCaseInfo>>() {
            @Override
            public void onChanged(BaseResponse<RescueCaseInfo> rescueCaseInfoBaseResponse) {
                if (rescueCaseInfoBaseResponse.isSuccess()){
                    // Only the first technician is used: for the plate number, the name, and the
                    // number the call button dials through PermissionUtil.call.
                    if (rescueCaseInfoBaseResponse.getData().getCaseTechnicians() != null
                            && rescueCaseInfoBaseResponse.getData().getCaseTechnicians().size()>0){
                        tvCarNum.setText(rescueCaseInfoBaseResponse.getData().getCaseTechnicians().get(0).getRegNo());
                        tvName.setText(rescueCaseInfoBaseResponse.getData().getCaseTechnicians().get(0).getName());
                        ivCall.setOnClickListener(v -> {
                            PermissionUtil.call(getActivity(),rescueCaseInfoBaseResponse.getData().getCaseTechnicians().get(0).getPhone());
                        });
                    }

                    if (rescueCaseInfoBaseResponse.getData().getPositions() != null
                            && rescueCaseInfoBaseResponse.getData().getPositions().getTotal()>0){

                        // Coordinates arrive as strings. The first position entry is parsed with
                        // Double.parseDouble and passed through BaiduUtils.MarsTransToBaidu before
                        // it goes on the map; a non-numeric string throws NumberFormatException
                        // here.
                        LatLng latLng = BaiduUtils.MarsTransToBaidu(
                                Double.parseDouble(rescueCaseInfoBaseResponse.getData().getPositions().
                                        getList().get(0).getLatitude()),
                                Double.parseDouble(rescueCaseInfoBaseResponse.getData().getPositions().
                                        getList().get(0).getLongitude()));
                        if (personMarker == null) {
                            OverlayOptions ooA = new MarkerOptions().position(latLng)
                                    .icon(icon_person).anchor(0.5f,0.5f);

                            personMarker = (Marker) (mBaiduMap.addOverlay(ooA));
                        }else {
                            personMarker.setPosition(latLng);
                        }

                        // Fits the camera to a box around whichever markers exist, normally the
                        // technician and the destination, so both stay in view after each position
                        // update.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();

                        // 多个点
                        if (personMarker != null) {
                            builder.include(personMarker.getPosition());
                        }
                        if (orderMarker != null) {
                            builder.include(orderMarker.getPosition());
                        }
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
                    }
                }
            }
        });

        mViewModel.getRescueStatusResult().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Page<RescueStatus>>>() {
            @Override
            public void onChanged(BaseResponse<Page<RescueStatus>> rescueStatusBaseResponse) {
                if (rescueStatusBaseResponse.isSuccess()){
                    // Reverses the list in place inside the response, so the time line shows
                    // entries in the opposite order from the one received.
                    if (rescueStatusBaseResponse.getData().getList() != null)
                        Collections.reverse(rescueStatusBaseResponse.getData().getList());
                    if (timeLineItemDecoration != null)
                        rv.removeItemDecoration(timeLineItemDecoration);

                    // Two parallel lists filled in one pass: index i of list is the time drawn by
                    // the decoration, and index i of content is the comment shown by the adapter.
                    List<String> list = new ArrayList<>();
                    List<String> content = new ArrayList<>();
                    if (rescueStatusBaseResponse.getData().getList() != null)
                    for (RescueStatus rs : rescueStatusBaseResponse.getData().getList()){
                        list.add(rs.getCreateTime());
                        content.add(rs.getStatusComment());
                    }
                    rv.addItemDecoration(timeLineItemDecoration = new TimeLineItemDecoration(list));
                    RescueStatusAdapter adapter = new RescueStatusAdapter(getContext(), content);
                    rv.setAdapter(adapter);

                    ViewGroup.LayoutParams params = mMapView.getLayoutParams();
                    // Map height is the screen height minus the toolbar's bottom edge minus 200
                    // dp, plus the status bar height. For example, a 2000 px screen, a toolbar
                    // bottom at 250 px, 200 dp as 600 px and a 75 px status bar give 2000 - 250 -
                    // 600 + 75 = 1225 px.
                    int height = Tool.getScreenHeight(getContext()) -
                            getView().findViewById(R.id.toolbar).getBottom() -
                            Tool.dip2px(getMyAppliaction(), 200) + QMUIStatusBarHelper.getStatusbarHeight(getContext());
                    params.height = height;
                    mMapView.setLayoutParams(params);
                }
            }
        });



        // Sent after both observers are registered. getRescueStatusResult must already have run so
        // the status LiveData exists when the request delivers into it.
        mViewModel.getRescueStatus(mRescueOrder.getTicketId());
        mViewModel.getCaseInfo(mRescueOrder.getTicketId());
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        // Requires arguments built with getParam. The JSON under RESCUE_ORDER supplies the ticket
        // id, coordinates, plate and status used here and in onLoadRetry.
        mRescueOrder = new Gson().fromJson(getArguments().getString(RESCUE_ORDER),RescueOrder.class);
        mViewModel = getProvider(RescueStatusViewModel.class);
        title.setText(R.string.title_rescue_status);

        mBaiduMap = mMapView.getMap();
        //构建Marker图标
        LatLng latLng = BaiduUtils.MarsTransToBaidu(Double.valueOf(mRescueOrder.getBdLatitude()),
                Double.valueOf(mRescueOrder.getBdLongitude()));
        if (orderMarker == null) {
            OverlayOptions ooA = new MarkerOptions().position(latLng)
                    .icon(icon_dest).anchor(0.5f,0.5f);
            orderMarker = (Marker) (mBaiduMap.addOverlay(ooA));
        }else {
            orderMarker.setPosition(latLng);
        }

        tvCarNum.setText(mRescueOrder.getVehRegNo());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        setBackgroundColor(R.color.white);

        // The zoom is set at once, then the camera animates to centre on the destination; the
        // first case-info response with a position later refits it to both markers.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

        // Polling runs only when getCrmTicketStatus() equals 2. Each tick, at an interval of 15 as
        // RxTimer counts it, repeats both requests, and their results arrive through the observers
        // registered in onLoadRetry.
        if (mRescueOrder.getCrmTicketStatus() == 2) {
            rxTimer = new RxTimer();
            rxTimer.interval(15, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    mViewModel.getRescueStatus(mRescueOrder.getTicketId());
                    mViewModel.getCaseInfo(mRescueOrder.getTicketId());
                }
            });
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @OnClick({})
    public void click(View view){
        switch (view.getId()){
            default:
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick(){
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled first so no more requests fire for a view being torn down; the
        // map view is then destroyed before the base class runs.
        if (rxTimer != null)
            rxTimer.cancel();
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        icon_person.recycle();
        icon_dest.recycle();
        super.onDestroy();
    }
}
