/*
 * Shows a vehicle's recorded route on a Baidu map and replays it. Once the injected view model
 * supplies the customer's device, findTrack sends the begin and end times shown in the two text
 * fields to getTracks. The observer turns the returned records into a polyline with start and end
 * markers and a moving car marker, then calls play. play runs a java.util.Timer that advances the
 * shared index field every mPeriod milliseconds, moves the marker and posts to handler. The
 * handler updates time and speed and starts a reverse geocode lookup whose result fills the
 * address text.
 */
package com.quararia.chaoda.ui.track;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.TimePickerView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Track;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;
import com.xh.baselibrary.util.DateUtils;
import com.xh.baselibrary.widget.ClickImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * initView must run initData before initListener, because initListener registers a listener on the
 * geoCoder that initData creates.
 */
public class TrackActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.tv_beginTime)
    TextView tvBeginTime;
    @BindView(R.id.tv_endTime)
    TextView tvEndTime;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.cl_begin)
    ConstraintLayout clBegin;
    @BindView(R.id.cl_end)
    ConstraintLayout clEnd;
    @BindView(R.id.ll)
    LinearLayout linearLayout;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.iv_pop_up)
    ClickImageView ivPopUp;
    @BindView(R.id.iv_pop)
    ClickImageView ivPop;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_speed)
    ClickImageView ivSpeed;
    @BindView(R.id.iv_play_or_pause)
    ClickImageView ivPlayOrPause;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.ll_timepick)
    LinearLayout llTimePick;
    /**
     * One picker serves both time fields; the type field, set just before show(), tells its
     * callback which field to fill.
     */
    private TimePickerView pickerView;

    @Inject
    MainViewModel mainViewModel;

    /**
     * Null until a successful product response arrives; findTrack refuses to query while it is
     * null.
     */
    private Device mDevice;

    private BaiduMap mBaiduMap;// 百度地图图层
    /**
     * Car image for the moving replay marker; the start and end markers load their own images.
     */
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.map_car_icon);
    /**
     * The moving car marker, replaced each time a route is drawn; null before the first route with
     * more than two points.
     */
    private Marker mMarker;// 图标
    private PopupWindow mPopWindow;
    /**
     * Check mark shown left of the selected speed option; its bounds are set in initUI because
     * setCompoundDrawables needs them.
     */
    Drawable drawable;
    /**
     * Holds "begin" or "end", set by onClick before the picker opens.
     */
    private String type;

    /**
     * The preset range buttons, kept so a click can reset all of them before highlighting one.
     */
    private List<TextView> views = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * After the reverse in observer this has the same order as points, so one index reads both a
     * position and its time, speed and heading.
     */
    private List<Track> trackList = new ArrayList<>();
    private Timer timer;
    private boolean isPlay = false;
    /**
     * Position of the next point to show, shared by the timer thread, the handler, the seek bar
     * listener and the cancel button; 0 means the replay is at its start.
     */
    private int index;
    private List<LatLng> points;
    private GeoCoder geoCoder;
    /**
     * Timer period in milliseconds: 500, 300 or 100 from the speed popup; it only takes effect
     * when play() schedules a new timer.
     */
    private int mPeriod = 500;

    /**
     * Speed options from layout_menu; null until showPopupWindow first inflates it.
     */
    private TextView tv1, tv2, tv3;


    @Inject
    DeviceViewModel deviceViewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track);
        // Injection has to happen before the view models are used below.
        getDigger().inject(this);
        ButterKnife.bind(this);

        // initData runs first so geoCoder exists when initListener attaches its listener.
        initData();
        initUI();
        initListener();

        // The first route load waits for this response: findTrack is only called here once mDevice
        // is set, so nothing is queried if it fails.
        mainViewModel.getCustomerCarProduct(true).observe(this, new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> productBaseResponse) {
                if (productBaseResponse.isSuccess()) {
                    mDevice = productBaseResponse.getData().getProduct();
                    findTrack();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Draws the whole route as one 10-pixel polyline from the points field; the observer only
     * calls this with at least two points, which a polyline needs.
     */
    private void drow(){
        PolylineOptions options = new PolylineOptions()
                .width(10)
                .color(getResources().getColor(R.color.btn))
                .points(points);
        mBaiduMap.addOverlay(options);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.cl_begin:
                type = "begin";
                pickerView.show();
                break;
            case R.id.cl_end:
                type = "end";
                pickerView.show();
                break;
            case R.id.iv_pop_up:
                popup();
                break;
            case R.id.iv_pop:
                popout();
                break;
            case R.id.bt_confirm:
                findTrack();
                break;
            // When index is 0 this starts playback from the first point; otherwise it only resets
            // index, so a running timer continues from the first point on its next tick and a
            // paused one stays paused.
            case R.id.bt_cancle:
                if (index == 0){
                    index = 0;
                    play();
                }else {
                    index = 0;
                }
                break;
            case R.id.iv_speed:
                showPopupWindow();
                break;
            // Each speed option closes the popup, stores its period, moves the check mark to
            // itself and, if replay is running, calls play() again because a running Timer keeps
            // the period it was scheduled with.
            case R.id.x1:
                mPopWindow.dismiss();
                mPeriod = 500;
                tv1.setCompoundDrawables(drawable,null,null,null);
                tv2.setCompoundDrawables(null,null,null,null);
                tv3.setCompoundDrawables(null,null,null,null);
                if (isPlay){
                    play();
                }
                break;
            case R.id.x2:
                mPopWindow.dismiss();
                mPeriod = 300;
                tv1.setCompoundDrawables(null,null,null,null);
                tv2.setCompoundDrawables(drawable,null,null,null);
                tv3.setCompoundDrawables(null,null,null,null);
                if (isPlay){
                    play();
                }
                break;
            case R.id.x3:
                mPopWindow.dismiss();
                mPeriod = 100;
                tv1.setCompoundDrawables(null,null,null,null);
                tv2.setCompoundDrawables(null,null,null,null);
                tv3.setCompoundDrawables(drawable,null,null,null);
                if (isPlay){
                    play();
                }
                break;
            case R.id.iv_play_or_pause:
                // Toggles replay; pause keeps index, so play resumes where it stopped.
                if (isPlay){
                    pause();
                }else {
                    play();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the time selection panel with the pop_in animation; the playback bar is hidden as soon
     * as the animation starts, so the two never show together.
     */
    private void popup(){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llPlay.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        linearLayout.setAnimation(animation);
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of popup: the panel hides at once and the playback bar reappears only when pop_out
     * ends. The observer calls this after each load of more than two records.
     */
    private void popout(){
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pop_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                llPlay.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        linearLayout.setAnimation(animation);
        linearLayout.setVisibility(View.GONE);
    }

    public void initUI() {
        // Starts checked, so each address result recenters the map on the car until the user
        // unchecks it.
        checkBox.setChecked(true);
        drawable = getResources().getDrawable(R.mipmap.check);
        // Sizes the check mark to 20 dp square.
        drawable.setBounds(0, 0, Tool.dip2px(this,20), Tool.dip2px(this,20));

        initTitleBar(true, true, getString(R.string.title_track));
        mBaiduMap = mMapView.getMap();

        mMapView.showScaleControl(false);
        // Hides the map view's second child only when it is an ImageView or ZoomControls; any
        // other view there stays visible.
        View child = mMapView.getChildAt(1);
        if(child != null && (child instanceof ImageView || child instanceof ZoomControls)){
            child.setVisibility(View.INVISIBLE);
        }
        // Four preset ranges; the second starts highlighted and unclickable, matching the initial
        // time fields set further down.
        titles = Arrays.asList("前一小时","今天","昨天","前天");
        for (String title : titles){
            TextView tv = new TextView(this);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(13);
            if (title.equals("今天")){
                tv.setBackground(getResources().getDrawable(R.drawable.shape_radius5_org));
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setClickable(false);
            }else{
                tv.setBackground(getResources().getDrawable(R.drawable.shape_dark_border));
                tv.setTextColor(getResources().getColor(R.color.black));
            }
            tv.setText(title);
            // Resets every preset to the unselected style and makes it clickable, then marks this
            // one selected and unclickable so tapping it again does nothing, fills both time
            // fields for its range and reloads the route.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (TextView textView : views){
                        textView.setBackground(getResources().getDrawable(R.drawable.shape_dark_border));
                        textView.setTextColor(getResources().getColor(R.color.black));
                        textView.setClickable(true);
                    }
                    tv.setBackground(getResources().getDrawable(R.drawable.shape_radius5_org));
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setClickable(false);
                    // Last hour: begin is now minus one hour and end is now, both at minute
                    // precision.
                    if (title.equals("前一小时")){
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        calendar.add(Calendar.HOUR, -1);
                        tvBeginTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd HH:mm"));
                        tvEndTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd HH:mm"));
                    }else if (title.equals("今天")){
                        tvBeginTime.setText(DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " 00:00");
                        tvEndTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd HH:mm"));
                    }else if (title.equals("昨天")){
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        calendar.add(Calendar.DAY_OF_MONTH, -1);
                        tvBeginTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd") + " 00:00");
                        tvEndTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd 23:59"));
                    }else{
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(new Date());
                        calendar.add(Calendar.DAY_OF_MONTH, -2);
                        tvBeginTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd") + " 00:00");
                        tvEndTime.setText(DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd 23:59"));
                    }
                    findTrack();
                }
            });
            // Zero width with weight 1 shares the row equally among the four buttons.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1);
            lp.setMargins(10,10,10,10);
            llTimePick.addView(tv,lp);
            views.add(tv);
        }

        // The initial range is all of today; no query is sent here, only once the device arrives.
        tvBeginTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd") + " 00:00");
        tvEndTime.setText(DateUtils.currentDateFormat("yyyy-MM-dd 23:59"));
        // The picker only rewrites the chosen field; the route is reloaded when the confirm button
        // calls findTrack.
        pickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (type.equals("begin")){
                    tvBeginTime.setText(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm"));
                }else{
                    tvEndTime.setText(DateUtils.dateFormat(date, "yyyy-MM-dd HH:mm"));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(15)//滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.btn))
                .isCyclic(true)//是否循环滚动
                .setSubmitColor(getResources().getColor(R.color.btn))
                .setCancelColor(getResources().getColor(R.color.btn))
                .isCenterLabel(false)
                .build();
    }

    public void initData() {
        // points starts empty so the handler's size check works before any route loads.
        points = new ArrayList<>();
        geoCoder = GeoCoder.newInstance();
    }

    /**
     * Stops queued handler messages and the timer first, then releases the geocoder and the map
     * view; super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null){
            timer.cancel();
        }
        if (geoCoder != null){
            geoCoder.destroy();
        }
        if(mMapView != null){
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Does nothing before the first play(), while timer is null; otherwise it cancels the timer
     * but keeps index, so the next play() resumes from the same point.
     */
    private void pause(){
        if (timer != null){
            ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.route_play_icon));
            isPlay = false;
            timer.cancel();
        }
    }

    /**
     * Always replaces any existing timer with one that fires at once and then every mPeriod ms.
     * Each tick moves the marker to points[index], posts to handler and advances index and the
     * seek bar; after the last point it stops and rewinds both to 0. Example: with 4 points the
     * ticks show points 0 to 3, progress reaches 4 (the bar's max), and the fifth tick rewinds.
     */
    private void play(){
        ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.route_pause_icon));
        isPlay = true;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks do nothing while isPlay is false.
                if (isPlay){
                    if (index < points.size()) {
                        mMarker.setPosition(points.get(index));
                        if (index < points.size()) {
                            // The message carries index in what, but handleMessage reads the index
                            // field, which this tick increments right after posting.
                            handler.sendEmptyMessage(index);
                        }
                        index++;
                        seekBar.setProgress(index);
                    } else {
                        isPlay = false;
                        seekBar.setProgress(0);
                        index = 0;
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        }, 0, mPeriod);
    }

    /**
     * All of these views route to the one switch in onClick.
     */
    public void initListener() {
        clBegin.setOnClickListener(this);
        clEnd.setOnClickListener(this);
        btCancle.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        ivPop.setOnClickListener(this);
        ivPopUp.setOnClickListener(this);
        ivSpeed.setOnClickListener(this);
        ivPlayOrPause.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (index == 0){
                    ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.route_play_icon));
                }
                index = progress;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        geoCoder.setOnGetGeoCodeResultListener(onGetGeoCoderResultListener);
    }

    /**
     * The text fields hold minutes only; appending :00 and :59 turns a begin of 08:15 into
     * 08:15:00 and an end of 23:59 into 23:59:59, so the last minute is fully included. Each call
     * observes a new result with the same observer.
     */
    private void findTrack() {
        if (mDevice == null){
            showToast("当前车辆无有效设备");
            return;
        }
        String begin = tvBeginTime.getText().toString() + ":00";
        String end = tvEndTime.getText().toString() + ":59";
        deviceViewModel.getTracks(begin, end, mDevice.getId(), 1, 500).observe(this, observer);
    }

    /**
     * An unsuccessful response changes nothing, and more than two records are needed; with fewer
     * only a toast shows and the current route stays on the map. The bar max is set before the
     * list is reversed, so points[0] comes from the last returned record. The map is cleared,
     * route, start, end and car markers are added, the view is fitted and replay starts from index
     * 0.
     */
    Observer observer = new Observer<BaseResponse<List<Track>>>() {
        @Override
        public void onChanged(BaseResponse<List<Track>> baseResponse) {
            if (baseResponse.isSuccess()) {
                if (baseResponse.getData().size() > 2) {
                    popout();
                    trackList = baseResponse.getData();
                    seekBar.setMax(trackList.size());
                    Collections.reverse(trackList);
                    points = new ArrayList<LatLng>();
                    for (Track track : trackList){
                        points.add(new LatLng(Double.parseDouble(track.getLat()), Double.parseDouble(track.getLng())));
                    }
                    mBaiduMap.clear();
                    // Holds whenever this runs, since the size check above guarantees at least
                    // three records and each yields one point.
                    if (points.size() >= 2){
                        drow();
                        // 添加起终点图标
                        MarkerOptions overlay = new MarkerOptions().position(points.get(0))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_track_start)).anchor(0.5f,0.5f).rotate(0);
                        MarkerOptions finish = new MarkerOptions().position(points.get(points.size() - 1))
                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_track_end)).anchor(0.5f,0.5f).rotate(0);
                        mBaiduMap.addOverlay(overlay);
                        mBaiduMap.addOverlay(finish);
                        OverlayOptions option = new MarkerOptions().position(points.get(0)).icon(icon).anchor(0.5f, 0.5f);
                        mMarker = (Marker) mBaiduMap.addOverlay(option);
                        index = 0;
                        // The initial heading is the raw hax value; handler later sets 360 minus
                        // it.
                        if (!TextUtils.isEmpty(trackList.get(index).getHax())) {
                            mMarker.setRotate(Float.valueOf(trackList.get(index).getHax()));
                        }
                        // 设置地图缩放级别
                        LatLngBounds.Builder b = new LatLngBounds.Builder();
                        b.include(points.get(0));
                        // Middle point of the bounds: with 5 points (5 - 1) / 2 = 2. Only these
                        // three points are fitted, not the whole route.
                        b.include(points.get((points.size() - 1) / 2));
                        b.include(points.get(points.size() - 1));
                        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(b.build()));
                        // isPlay is set before play() so the first tick, which runs at once, moves
                        // the marker.
                        isPlay = true;
                        play();
                    }
                } else {
                    showToast("当前时间段没有轨迹记录");
                }
            }
        }
    };

    //创建OnGetGeoCoderResultListener监听器对象,设置给GeoCoder
    OnGetGeoCoderResultListener onGetGeoCoderResultListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) { }
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A missing or empty address leaves the previous address text in place.
            if (result == null || result.getAddress() == null || "".equals(result.getAddress())) {
                return;
            }
            if (tvAddress != null) {
                // Shows the address and the semantic description joined by a comma, then recenters
                // on the car if the checkbox is checked.
                tvAddress.setText(result.getAddress() + "," + result.getSematicDescription());
                if (checkBox.isChecked()){
                    showInfoWindow(mMarker);
                }
            }
        }
    };

    /**
     * Built on the looper of the thread that constructs the activity, so handleMessage runs there,
     * not on the timer thread. It reads the current index field; records in the last two positions
     * update nothing.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (points == null || mMarker == null || tvTime == null || tvSpeed == null
                    || geoCoder == null) {
                return;
            }

            // Example: with 10 points only index 0 to 7 update the labels; the bound also keeps
            // trackList.get inside the list.
            if (index < points.size() - 2) {
                if (!TextUtils.isEmpty(trackList.get(index).getHax())) {
                    // Here the marker is rotated to 360 minus the hax value.
                    mMarker.setRotate(360 - Float.valueOf(trackList.get(index).getHax()));
                }
                tvTime.setText(trackList.get(index).getTime());
                tvSpeed.setText(trackList.get(index).getSpe() + "km/h");
                // The address arrives later through onGetReverseGeoCodeResult.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(points.get(index)));
            }
        }
    };

    /**
     * Only recenters the map on the marker's position, and returns early while the map is not yet
     * set.
     */
    private void showInfoWindow(Marker marker) {

        if (null == mBaiduMap) {
            return;
        }
        setMapCenter(marker.getPosition());
    }

    /**
     * 设置地图中心点到车辆位置
     */
    private void setMapCenter(LatLng pos) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(pos);
        // Animates the move rather than jumping, so each address result pans the map smoothly.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Inflates the speed menu once and reuses it; the first option starts checked to match the
     * default 500 ms period. The window is focusable and drops down 10 px below the speed icon.
     */
    private void showPopupWindow() {
        if (mPopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.layout_menu, null);
            mPopWindow = new PopupWindow(contentView, Tool.dip2px(this,80), Tool.dip2px(this,120), true);
            mPopWindow.setOutsideTouchable(false);

            tv1 = (TextView) contentView.findViewById(R.id.x1);
            tv2 = (TextView) contentView.findViewById(R.id.x2);
            tv3 = (TextView) contentView.findViewById(R.id.x3);

            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);

            tv1.setCompoundDrawables(drawable,null,null,null);
        }
        mPopWindow.showAsDropDown(ivSpeed, 0, 10);
    }

}
