/*
 * Shows the user's car on a Baidu map with a draggable bottom sheet of vehicle status, and sends
 * remote commands to the car's device. Loading starts in onLoadRetry, whose observer stores the
 * device and car, builds either the photo button or the control grid, and calls getDeviceLocation,
 * which an RxTimer also repeats. Location responses reach actualMessageObserver, which moves the
 * car marker, fills the status texts and starts a reverse geocode whose listener writes the
 * address line. currentSelected decides whether the map follows the car marker or the phone user's
 * marker, and changeMarkerPosition recenters on that marker with an offset for the bottom sheet.
 * sendCommand and most click handlers need mDevice, which only the load observer sets.
 */
package com.quararia.chaoda.ui.car;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.ControlAdapter;
import com.quararia.chaoda.model.ActualMessage;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.message.MessageFragment;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.GridItemDecoration;
import com.quararia.chaoda.util.LocationHelper;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.commonui.util.QMUIStatusBarHelper;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Control;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;
import com.xh.baselibrary.util.AnimationUtil;
import com.xh.baselibrary.util.CodeUtils;
import com.xh.baselibrary.util.DateUtils;
import com.xh.baselibrary.widget.PwdEditText;

import ezy.ui.view.RoundButton;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * onLoadRetry reads mainViewModel, which initView assigns, so initView must have run before
 * onViewCreated calls onLoadRetry.
 */
public class CarMapFragment extends BaseFragment {
    @BindView(R.id.tv_track)
    TextView tvTrack;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    /**
     * Used only for devices whose type equals the fixed type string checked in getDeviceLocation;
     * those skip the normal location request.
     */
    @Inject
    AoDuoViewModel aoDuoViewModel;
    @BindView(R.id.bt_pic)
    TextView tvCloud;
    @BindView(R.id.iv_recorder)
    ImageView ivRecorder;
    @BindView(R.id.iv_pull)
    ImageView ivPull;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.rbt_start_time)
    RoundButton rbtStartTime;
    @BindView(R.id.tv_carInfo)
    TextView tvCarInfo;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_carChange)
    TextView tvCarChange;
    @BindView(R.id.c)
    ConstraintLayout cInfo;
    @BindView(R.id.mapview)
    TextureMapView mMapView;
    @BindView(R.id.c_take_photo)
    ConstraintLayout cTakePhoto;
    @BindView(R.id.tv_takePhoto)
    TextView tvUploading;
    @BindView(R.id.func_view)
    LinearLayout funcView;
    @BindView(R.id.container_upload_success)
    ConstraintLayout containerUploadSuccess;
    @BindView(R.id.iv_uploading)
    ImageView ivUploading;
    /**
     * Its callbacks send the purifier commands; it is opened only through the animation view,
     * which is visible only when the device ability flag isIsqingchengqi is set.
     */
    @BindView(R.id.purifierWindow)
    PurifierWindow purifierWindow;
    @BindView(R.id.c_func)
    ConstraintLayout cFunc;

    @BindView(R.id.tv_location_way)
    TextView tvLocationWay;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @Inject
    CarViewModel carViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    /**
     * Repeating poll that calls getDeviceLocation with interval 15; onViewCreated creates it at
     * most once per view.
     */
    private RxTimer rxTimer;
    /**
     * One-shot timeout for a photo upload, created anew on each accepted photo tap and cancelled
     * in its own callback or in onDestroy.
     */
    private RxTimer commandTimer;
    private GeoCoder mGeoCoder;

    private FindCarDialog findCarDialog;

    /**
     * Stays false until the map reports it has loaded; until then changeMarkerPosition centers on
     * the marker without the screen-projection offset.
     */
    private boolean isMapLoaded = false;
    MapSettingPopWindow mapSettingPopWindow;

    public static CarMapFragment newInstance() {
        return new CarMapFragment();
    }

    private BottomSheetBehavior bottomSheetBehavior;

    MainViewModel mainViewModel;

    private BaiduMap mBaiduMap;
    /**
     * Created lazily the first time a phone position arrives while PERSON is selected, then only
     * moved.
     */
    private Marker personMarker;
    /**
     * Created from the first location response with coordinates, then only moved and rotated.
     */
    private Marker mMarker;

    private BitmapDescriptor icon_person = BitmapDescriptorFactory.fromResource(R.mipmap.map_user_location_icon);
    private BitmapDescriptor icon_car = BitmapDescriptorFactory.fromResource(R.mipmap.map_car_icon);

    Device mDevice;
    Car mCar;

    /**
     * currentSelected holds PERSON or CAR; it picks the marker changeMarkerPosition follows and
     * whether a location response triggers a reverse geocode.
     */
    private static final String PERSON = "person";
    private static final String CAR = "car";
    private String currentSelected = CAR;
    private LatLng personLatLng;

    /**
     * Chooses the second flag that getDeviceLocation passes to getActualMessage and the label the
     * geocode listener writes under the address; the map settings window flips it.
     */
    private boolean isGpsLocation = true;

    @Override
    public int layoutId() {
        return R.layout.fragment_car_map;
    }

    @Override
    public void onLoadRetry() {
        // With no network the fetch is skipped and only the loading status code 1001 is shown; the
        // retry path can call this method again later.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1001);
            return;
        }
        // The response goes to observer, which stores mDevice and mCar and fills the sheet.
        mainViewModel.getCustomerCarProduct(false).observe(getViewLifecycleOwner(), observer);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        changeStatusBarTextColor(true);
        // The null check keeps a single polling timer; onDestroyView cancels and clears it, so the
        // next view of this fragment creates a fresh one.
        if (rxTimer == null){
            rxTimer = new RxTimer();
            rxTimer.interval(15,number -> {
                getDeviceLocation();
            });
        }

        onLoadRetry();

        mGeoCoder = GeoCoder.newInstance();
        // Only reverse-geocode results are handled; forward results are ignored.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The update is skipped when the bound views are null.
                if (tvAddress != null && tvLocationWay != null) {
                    // An empty or missing address leaves the previous text in place; otherwise the
                    // address and semantic description are joined with a comma, as in "A" and "B"
                    // giving "A,B".
                    if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddress() != null && !"".equals(reverseGeoCodeResult.getAddress())) {
                        tvAddress.setText(reverseGeoCodeResult.getAddress() + "," + reverseGeoCodeResult.getSematicDescription());
                        if (isGpsLocation){
                            tvLocationWay.setText(getString(R.string.location_gps));
                        }else {
                            tvLocationWay.setText(getString(R.string.location_base));
                        }
                    }
                }
            }
        });

        // The phone position is always stored, but a marker is drawn only while PERSON is
        // selected; mBaiduMap comes from initView.
        LocationHelper.getInstance().latLngLiveData.observe(getViewLifecycleOwner(),latLng -> {
            personLatLng = latLng;
            if (currentSelected.equals(PERSON)) {
                // The first position creates the marker and zooms to level 16 around it; later
                // positions only move it, so the camera does not jump back while the user pans.
                if (personMarker == null) {
                    MarkerOptions overlayOptions = new MarkerOptions()
                            .position(personLatLng)
                            .icon(icon_person)
                            .anchor(0.5f, 0.5f)
                            .rotate(0);
                    personMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(personLatLng, 16));
                }else {
                    personMarker.setPosition(personLatLng);
                }
            }
        });
    }


    /**
     * Handles the customer car product response: stores the device and car, fills the sheet
     * header, and sets up either the photo button or the control grid. Failed responses change
     * nothing, and a missing car hides the info sheet.
     */
    Observer observer = new Observer<BaseResponse<CustomerCarProduct>>() {
        @Override
        public void onChanged(BaseResponse<CustomerCarProduct> baseResponse) {
            if (baseResponse.isSuccess()) {
                mDevice = baseResponse.getData().getProduct();
                mCar = baseResponse.getData().getCar();
                if (mCar != null) {
                    Glide.with(getContext()).load(mCar.getIcon()).into(ivLogo);
                    tvCarInfo.setText(mCar.getCarNum());
                    // With a car but no device the sheet is hidden and the recorder entry shows
                    // its default image; getDeviceLocation still runs but does nothing, because it
                    // needs both.
                    if (mDevice == null){
                        cInfo.setVisibility(View.GONE);
                        ivRecorder.setImageResource(R.mipmap.entry_beijike);
                    }else {
                        cInfo.setVisibility(View.VISIBLE);
                    }
                    getDeviceLocation();
                    if (mDevice != null){
                        if (mDevice.getAbility() != null && mDevice.getAbility().isIsqingchengqi()){
                            animationView.setVisibility(View.VISIBLE);
                            deviceViewModel.getPurifierData(mDevice.getId());
                        }else {
                            animationView.setVisibility(View.GONE);
                        }
                        // A null or empty control list leaves both the photo button and the grid
                        // as they were.
                        if (mDevice.getControl() != null && mDevice.getControl().size() > 0){
                            List<Control> controls = new ArrayList<>();
                            for (Control control : mDevice.getControl()) {
                                if (control != null){
                                    if (control.isVisibility()) {
                                        controls.add(control);
                                        // The first visible control whose name contains the photo
                                        // text turns on photo mode and returns at once, so no grid
                                        // or adapter is built for the other controls and
                                        // controlAdapter stays as it was.
                                        if (control.getName().contains("拍照")) {
                                            cTakePhoto.setVisibility(View.VISIBLE);
                                            cTakePhoto.setOnClickListener(v -> {
                                                // Reads the current value of the LiveData from
                                                // getActualMessage(0L, false, false); a response and
                                                // its data must both be present before isOnline is
                                                // called, because isOnline reads them without
                                                // checks.
                                                if (deviceViewModel.getActualMessage(0L, false,false).getValue() != null && deviceViewModel.getActualMessage(0L, false,false).getValue().getData() != null){
                                                    if (isOnline()){
                                                        // The uploading label doubles as the busy flag, so a
                                                        // second tap during an upload only shows a toast.
                                                        if (tvUploading.getText().equals(getString(R.string.device_uploading))){
                                                            showToast(getString(R.string.device_uploading));
                                                        }else {
                                                            commandTimer = new RxTimer();
                                                            // If the label still says uploading when the
                                                            // interval of 60 * 3 ends, the label and icon go
                                                            // back to the take-photo state; cancelling inside
                                                            // the callback makes this timer fire once.
                                                            commandTimer.interval(60 * 3 ,aLong -> {
                                                                if (tvUploading.getText().equals(getString(R.string.device_uploading))) {
                                                                    tvUploading.setText(getString(R.string.device_take_photo));
                                                                    Glide.with(getActivity()).load(R.mipmap.remote_shot).into(ivUploading);
                                                                }
                                                                commandTimer.cancel();
                                                            });
                                                            // The label is set before the command is sent, so a
                                                            // quick second tap already sees the busy state.
                                                            tvUploading.setText(getString(R.string.device_uploading));
                                                            sendCommand(control.getCode());
                                                            Glide.with(getContext()).load(R.mipmap.loading11).into(ivUploading);
                                                        }
                                                    }else {
                                                        showToast("设备不在线");
                                                    }
                                                }else {
                                                    showToast("暂未获取到设备");
                                                }
                                            });
                                            tvControl.setVisibility(View.GONE);
                                            return;
                                        }
                                    }
                                }
                            }
                            cTakePhoto.setVisibility(View.GONE);
                            tvControl.setVisibility(View.VISIBLE);
                            // Column count follows the visible control count: 7 controls give 3
                            // columns and 3 rows, 4 give a 2 by 2 grid, 3 give one row of 3, and 0
                            // still gets 1 column because GridLayoutManager needs at least one
                            // span.
                            int count = controls.size();
                            if (count >= 5) {
                                rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
                            } else if (count == 4) {
                                rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                            } else {
                                rv.setLayoutManager(new GridLayoutManager(getContext(), Math.max(count, 1)));
                            }
                            // Kept in a field so actualMessageObserver can push the armed state
                            // into it with notifyData.
                            controlAdapter = new ControlAdapter(getActivity(), controls);
                            controlAdapter.setOnClickListener(onClickListener);
                            rv.setAdapter(controlAdapter);
                        }
                    }
                } else {
                    setVisible(cInfo, false);
                }
            }
        }
    };


    private ControlAdapter controlAdapter;
    /**
     * Controls without the password flag send their code at once; the others first need a matching
     * image code typed into a dialog.
     */
    OnClickListener<Control> onClickListener = new OnClickListener<Control>() {
        @Override
        public void onItemClick(Control control) {
            if (!control.isCheckPwd()) {
                sendCommand(control.getCode());
            } else {
                Dialog dialog = new Dialog(getContext(), R.style.MyDialog);
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_enter_pwd, null, false);
                // Stored in a field, so it always points at the input of the dialog opened most
                // recently.
                pwdEditText = inflate.findViewById(R.id.et_code);
                TextView tv_refresh = inflate.findViewById(R.id.tv_refresh);
                ImageView iv = inflate.findViewById(R.id.iv);
                iv.setOnClickListener(view -> {
                    Bitmap bitmap = CodeUtils.getInstance().createBitmap();
                    iv.setImageBitmap(bitmap);
                });
                // The input is accepted only if its length equals the current code's length and it
                // matches ignoring case, so "aB3d" accepts "AB3D". On a match the command is sent
                // and the dialog closes; otherwise a toast shows and the dialog stays open.
                pwdEditText.setOnInputFinishListener(s -> {
                    // getCode is read when input finishes, so the check uses whatever code
                    // CodeUtils holds at that moment, even after the image is tapped.
                    if (!TextUtils.isEmpty(s) && s.length() == CodeUtils.getInstance().getCode().length() && s.toLowerCase().equals(CodeUtils.getInstance().getCode().toLowerCase())) {
                        sendCommand(control.getCode());
                        dialog.dismiss();
                    } else {
                        showToast("验证码错误");
                    }
                });
                Bitmap bitmap = CodeUtils.getInstance().createBitmap();
                iv.setImageBitmap(bitmap);
                dialog.setContentView(inflate);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int devicewidth = dm.widthPixels;
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // The dialog is 80 percent of the screen width, so a 1080-pixel-wide screen gives
                // an 864-pixel dialog.
                params.width = (int) (devicewidth * 0.8);
                window.setAttributes(params);
                dialog.show();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean initView() {
        // Injection comes first because the callbacks set below use the injected view models;
        // mainViewModel is taken from the activity scope, so the activity shares it.
        getDigger().inject(this);
        mainViewModel = getActivityProvider(MainViewModel.class);

        bottomSheetBehavior = BottomSheetBehavior.from(cInfo);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the two settled states recenter the marker; dragging and settling states
                // are ignored.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    //展开
                    changeMarkerPosition();
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    //折叠
                    changeMarkerPosition();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                //滑动变化
                Log.i("onSlide", "" + slideOffset);
                // The pull arrow rotation follows the slide offset: 0 when collapsed gives 180
                // degrees, 1 when expanded gives 360, so the arrow flips as the sheet moves.
                ivPull.setRotation(180 + (180 * slideOffset));
            }
        });

        // The sheet starts expanded, which changeMarkerPosition later uses to offset by the whole
        // sheet height.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        ivPull.setOnClickListener(view -> {
            // Taps only toggle between the two settled states; a tap while the sheet is dragging
            // or settling does nothing.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        tvAlarm.setOnClickListener(v -> {
            goById(R.id.messageFragment, MessageFragment.getParam(1));
        });

        tvTrack.setOnClickListener(v -> {
            goById(R.id.trackYearFragment,null);
        });

        tvCloud.setOnClickListener(view -> {
            goById(R.id.recorderPicFragment, null);
        });

        // The decoration is added once here rather than each time the observer builds a new layout
        // manager and adapter, so it is not stacked.
        rv.addItemDecoration(new GridItemDecoration(20));
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        // Built with the fragment's root view, so the view must already exist when initView runs.
        findCarDialog = new FindCarDialog(getContext(), getView());

        purifierWindow.setOnButtonClick(new PurifierWindow.OnButtonClick() {
            @Override
            public void onConfirm(String time) {
                animationView.playAnimation();
                // mDevice is non-null here, because the purifier panel opens only through the
                // onClick path, which returns early without a device.
                deviceViewModel.sendBodaoCommand(mDevice.getId(), "18", time);
                if (rbtStartTime.getVisibility() == View.GONE) {
                    rbtStartTime.setVisibility(View.VISIBLE);
                }
                // The start label shows only hours and minutes of the chosen time, as returned by
                // DateUtils.dateFormat.
                rbtStartTime.setText("将于" + DateUtils.dateFormat(time, "HH:mm") + "启动");
                purifierWindow.setMode(true, purifierWindow.getMode());
            }

            @Override
            public void oncancel() {
                sendCommand("19");
                purifierWindow.setMode(false, purifierWindow.getMode());
                rbtStartTime.setVisibility(View.GONE);
                animationView.cancelAnimation();
            }

            @Override
            public void onChangeMode(String mode) {
                // Each panel mode maps to its own animation file and a different value sent with
                // command "17": "1.5" sends "2", "1" sends "1" and "2" sends "3". Any other mode
                // sends nothing but still turns looping on.
                switch (mode) {
                    case "1.5":
                        animationView.setAnimation("fresh.json");
                        deviceViewModel.sendBodaoCommand(mDevice.getId(), "17", "2");
                        break;
                    case "1":
                        animationView.setAnimation("comfort.json");
                        deviceViewModel.sendBodaoCommand(mDevice.getId(), "17", "1");
                        break;
                    case "2":
                        animationView.setAnimation("strong.json");
                        deviceViewModel.sendBodaoCommand(mDevice.getId(), "17", "3");
                        break;
                }
                animationView.loop(true);
            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on the map closes the function panel opened from the control button, with
                // the slide-down animation.
                if (funcView.getVisibility() == View.VISIBLE) {
                    funcView.setVisibility(View.GONE);
                    funcView.setAnimation(AnimationUtil.moveToViewBottom());
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

        mapSettingPopWindow = new MapSettingPopWindow(getContext());
        mapSettingPopWindow.setOnItemClickListener(new MapSettingPopWindow.OnItemClickListener() {
            @Override
            public void onLocationGps() {
                // Both location-way choices refresh the car position at once, so the new mode
                // shows without waiting for the next timer tick.
                isGpsLocation = true;
                getDeviceLocation();
            }

            @Override
            public void onLocationBase() {
                isGpsLocation = false;
                getDeviceLocation();
            }

            @Override
            public void onTrafficChange() {
                if (mBaiduMap.isTrafficEnabled()) {
                    mBaiduMap.setTrafficEnabled(false);
                } else {
                    mBaiduMap.setTrafficEnabled(true);
                }
            }

            @Override
            public void onFullMap() {
                // The panorama page gets the car marker's latitude and longitude; with no car
                // marker yet the tap does nothing.
                if (mMarker != null) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", mMarker.getPosition().latitude);
                    bundle.putDouble("lng", mMarker.getPosition().longitude);
                    goById(R.id.panoramaFragment, bundle);
                }

            }

            @Override
            public void onMapTypeChange() {
                // Toggles between normal and satellite; any type other than normal switches back
                // to normal.
                if (mBaiduMap.getMapType() == BaiduMap.MAP_TYPE_NORMAL) {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                } else {
                    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                }
            }
        });

        mBaiduMap.setOnMapLoadedCallback(() -> {
            isMapLoaded = true;
        });
        return false;
    }

    /**
     * Needs mDevice to be set; every caller in this class reaches it only after the device has
     * loaded.
     */
    public void sendCommand(String type) {
        deviceViewModel.sendBodaoCommand(mDevice.getId(), type);
    }

    /**
     * Requests the car's current position and makes the location button offer switching to the
     * person view. Devices of the fixed type string go to aoDuoViewModel and stop there; the rest
     * need both car and device.
     */
    public void getDeviceLocation() {
        if (mDevice != null && mDevice.getType().equals("手机控车4.1")) {
            aoDuoViewModel.getAoduoCarStauts(mDevice.getId());
            ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.my_place));
            return;
        }

        if (mCar != null && mDevice != null) {
            ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.my_place));
            if (isGpsLocation){
                // Each call attaches actualMessageObserver to the LiveData that getActualMessage
                // returns; the flag passed second follows isGpsLocation and the third is always
                // true.
                deviceViewModel.getActualMessage(mDevice.getId(),true, true).observe(getViewLifecycleOwner(), actualMessageObserver);
            }else {
                deviceViewModel.getActualMessage(mDevice.getId(),false, true).observe(getViewLifecycleOwner(), actualMessageObserver);
            }
        }
    }

    /**
     * Switching to PERSON recenters at once only if the person marker exists; otherwise the next
     * phone position creates it and zooms to it.
     */
    public void getPersonLocation() {
        currentSelected = PERSON;
        ivLocation.setImageDrawable(getResources().getDrawable(R.mipmap.car_place));
        changeMarkerPosition();
    }

    /**
     * Applies a location response to the map and sheet. It acts only when the response succeeded,
     * has non-empty latitude and longitude strings, and a car is loaded. The car marker still
     * updates while PERSON is selected, but the map recenters on the person marker.
     */
    Observer actualMessageObserver = new Observer<BaseResponse<ActualMessage>>() {
        @Override
        public void onChanged(BaseResponse<ActualMessage> actualMessageResponse) {
            if (actualMessageResponse.isSuccess()) {
                ActualMessage actualMessage = actualMessageResponse.getData();
                if (!TextUtils.isEmpty(actualMessage.getLat()) && !TextUtils.isEmpty(actualMessage.getLng())) {
                    if (mCar == null) return;
                    LatLng markLatLng = new LatLng(Double.parseDouble(actualMessage.getLat()), Double.parseDouble(actualMessage.getLng()));
                    if (mMarker == null) {
                        MarkerOptions markerOptions = new MarkerOptions().position(markLatLng).icon(icon_car).anchor(0.5f, 0.5f);
                        mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
                    } else {
                        mMarker.setPosition(markLatLng);
                    }

                    // The heading in hax is turned into the marker rotation as 360 minus its
                    // value, so a heading of 90 gives a rotation of 270.
                    if (!TextUtils.isEmpty(actualMessage.getHax())){
                        mMarker.setRotate(360 -Float.valueOf(actualMessage.getHax()));
                    }

                    // Recentering runs on every response, so with CAR selected the camera follows
                    // the car at each poll.
                    changeMarkerPosition();

                    // 告警
                    tvAlarm.setClickable(true);
                    // 轨迹
                    tvTrack.setClickable(true);
                    // 云相册
                    if (mDevice != null && mDevice.getAbility() != null && mDevice.getAbility().isXingchejilu()){
                        // Recorder ability shows the cloud album; a Beidou device hides the
                        // function row instead; any other device hides the cloud album and shows
                        // the default recorder image.
                        tvCloud.setVisibility(View.VISIBLE);
                        ivRecorder.setImageResource(R.mipmap.entry_gh_05);
                    }else if (mDevice != null && mDevice.isBeidouTianShi()){
                        ivRecorder.setImageResource(R.mipmap.entry_recorder_new);
                        cFunc.setVisibility(View.GONE);
                    }else {
                        ivRecorder.setImageResource(R.mipmap.entry_beijike);
                        tvCloud.setVisibility(View.GONE);
                    }

                    // 设防撤防
                    if (actualMessage.getEquinfo() != null && actualMessage.getEquinfo().getFortification() != null && actualMessage.getEquinfo().getFortification().getDesc() != null && actualMessage.getEquinfo().getFortification().getDesc().equals("设防")) {
                        if (controlAdapter != null){
                            controlAdapter.notifyData(true);
                        }
                    } else {
                        if (controlAdapter != null){
                            controlAdapter.notifyData(false);
                        }
                    }

                    // 在线状态
                    if (!actualMessage.getIsOnline().equals(getString(R.string.online))) {
                        tvOnlineStatus.setText(getString(R.string.device_offline));
                    } else {
                        tvOnlineStatus.setText(getString(R.string.device_online));
                    }
                    // 速度
                    tvSpeed.setText(actualMessage.getSpe() + "  km/h");
                    // 状态
                    if (actualMessage.getEquinfo() != null && actualMessage.getEquinfo().getMovement() != null && actualMessage.getEquinfo().getMovement().getDesc() != null && actualMessage.getEquinfo().getFortification() != null && actualMessage.getEquinfo().getFortification().getDesc() != null) {
                        // Movement and fortification descriptions are joined with no separator; if
                        // any part is missing, "--" is shown.
                        tvStatus.setText(actualMessage.getEquinfo().getMovement().getDesc() + actualMessage.getEquinfo().getFortification().getDesc());
                    }else {
                        tvStatus.setText("--");
                    }
                    // 时间
                    if (actualMessage.getPositionTime() != null && actualMessage.getPositionTime().contains("T")) {
                        tvTime.setText("最新上报时间: " + actualMessage.getPositionTime().replace("T", "  "));
                    } else {
                        tvTime.setText("最新上报时间: " + actualMessage.getPositionTime());
                    }

                    // The address is looked up only while CAR is selected, so the address line
                    // describes the car, not the user.
                    if (currentSelected.equals(CAR)){
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(markLatLng));
                    }
                }
            }
        }
    };

    PwdEditText pwdEditText;

    /**
     * Every bound click first needs a loaded device; without one a prompt for the paid feature is
     * shown and nothing else runs.
     */
    @OnClick({R.id.tv_control, R.id.tv_carChange, R.id.iv_setting, R.id.tv_findCar, R.id.iv_location, R.id.iv_recorder, R.id.iv_layer, R.id.animation_view})
    public void onClick(View view) {
        if (mDevice == null) {
            sign(getString(R.string.vip_func), getString(R.string.vip_func3));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_findCar:
                if (mMarker != null) {
                    findCarDialog.show(mMarker.getPosition());
                }
                break;
            case R.id.bt_pic:
                goById(R.id.recorderPicFragment,null);
                break;
            case R.id.animation_view:
                purifierWindow.showOrHide();
                break;
            case R.id.iv_layer:
                mapSettingPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_carChange:
                goById(R.id.carSettingFragment, new Bundle());
                break;
            case R.id.iv_recorder:
                goById(R.id.guideRecorderFragment, null);
                break;
            case R.id.iv_setting:
                goById(R.id.shockSensitivityFragment, null);
                break;
            case R.id.iv_location:
                // The location button toggles between views: from CAR it switches to the person
                // marker, and from PERSON it switches back and requests a fresh car position.
                if (currentSelected.equals(CAR)) {
                    getPersonLocation();
                } else {
                    currentSelected = CAR;
                    getDeviceLocation();
                }
                break;
            case R.id.tv_control:
                // Devices of the fixed type get their own control page; the others open the
                // function panel only when a location response with data exists and the device is
                // online.
                if (mDevice.getType().equals("手机控车4.1")) {
                    goById(R.id.phoneControlFragment, null);
                } else {
                    if(deviceViewModel.getActualMessage(0L,false,false).getValue() == null){
                        showToast("尚未获取到设备");
                    }else {
                        if (deviceViewModel.getActualMessage(0L, false,false).getValue().getData() != null){
                            if (isOnline()){
                                funcView();
                            }else {
                                showToast("设备不在线");
                            }
                        }else {
                            showToast("尚未获取到设备");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Compares the cached device status with the literal online text; callers must first check
     * that the cached response and its data are non-null.
     */
    private boolean isOnline(){
        ActualMessage value = deviceViewModel.getActualMessage(0L, false,false).getValue().getData();
        if (value.getIsOnline().equals("在线")){
            return true;
        }
        return false;
    }

    /**
     * Toggles the function panel, sliding it in when shown and out when hidden.
     */
    private void funcView() {
        if (funcView.getVisibility() == View.VISIBLE) {
            funcView.setVisibility(View.GONE);
            funcView.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            funcView.setVisibility(View.VISIBLE);
            funcView.setAnimation(AnimationUtil.moveToViewLocation());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The polling timer is cleared with the view, so onViewCreated can start a new one if the
        // view is created again.
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        // Markers belong to this view's map, so they are dropped with it.
        mMarker = null;
        personMarker = null;
        // mMapView is nulled after its onDestroy, so the call in onDestroy does not run a second
        // time.
        if (mMapView != null){
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cleanup runs again here, because onDestroy can follow onDestroyView. Any pending photo
        // timer is only released here.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mMapView != null){
            mMapView.onDestroy();
        }
        if (commandTimer != null){
            commandTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Recenters the map on the selected marker so that the marker is not hidden by the bottom
     * sheet. Before the map has loaded it simply centers on the marker. Once loaded, the marker is
     * projected to a screen point, that point is pushed down by an offset for the sheet, and the
     * map center is moved to the shifted point, which leaves the marker above the middle.
     */
    public void changeMarkerPosition() {
        Marker mMarkerNow = null;
        if (currentSelected.equals(CAR)){
            mMarkerNow = mMarker;
        }else {
            mMarkerNow = personMarker;
        }
        if (mMarkerNow != null && mMarkerNow.getPosition() != null) {
            if (isMapLoaded) {
                // When collapsed, the offset is half the peek height minus the status bar height,
                // so a peek of 200 with a 60 status bar gives 100 - 60 = 40 pixels.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    Point center = mBaiduMap.getProjection().toScreenLocation(mMarkerNow.getPosition());
                    center.y += bottomSheetBehavior.getPeekHeight() / 2 - QMUIStatusBarHelper.getStatusbarHeight(getContext());
                    LatLng target = mBaiduMap.getProjection().fromScreenLocation(center);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(target);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    Point center = mBaiduMap.getProjection().toScreenLocation(mMarkerNow.getPosition());
                    // When expanded, half the whole sheet height is used, so a 600-pixel sheet
                    // with a 60 status bar moves the center 300 - 60 = 240 pixels below the
                    // marker; other sheet states leave the camera alone.
                    center.y += cInfo.getHeight() / 2 - QMUIStatusBarHelper.getStatusbarHeight(getContext());
                    LatLng target = mBaiduMap.getProjection().fromScreenLocation(center);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(target);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
            }else {
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(mMarkerNow.getPosition()));
            }
        }
    }
}
