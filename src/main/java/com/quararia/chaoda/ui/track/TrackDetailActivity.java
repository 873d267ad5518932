/*
 * Shows a recorded track on a map and replays it. initView parses a JSON track list from the
 * intent extras and reverses it to replay order. It then draws the route, start and end markers
 * and a car marker, and starts reverse-geocode lookups for the begin and end addresses. play
 * schedules a Timer whose task posts the current index to a handler on the creating thread's
 * looper. The handler moves the car, shows time and speed, and requests the address, whose result
 * recenters the map. The timer thread, the seek bar, the play button and the speed popup share
 * index, isPlay and mPeriod.
 */
package com.quararia.chaoda.ui.track;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Track;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TrackDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_play_or_pause)
    ImageView ivPlayOrPause;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_addressBegin)
    TextView tvAddressBegin;
    @BindView(R.id.tv_addressEnd)
    TextView tvAddressEnd;
    @BindView(R.id.tv_timeBegin)
    TextView tvTimeBegin;
    @BindView(R.id.tv_timeEnd)
    TextView tvTimeEnd;



    /**
     * Clock times and coordinates of the first and last recorded points, shown in the header and
     * used to place the start and end markers.
     */
    private String timeBegin, timeEnd;
    private LatLng latLngBegin, latLngEnd;
    private BaiduMap mBaiduMap;
    /**
     * Map coordinates in replay order; after tracks is reversed, points.get(i) belongs to
     * tracks.get(i).
     */
    private List<LatLng> points;
    private Marker mMarker ;
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.map_car_icon);
    /**
     * True while replay runs; the play button, the speed menu and the timer task at the end of the
     * track all change it.
     */
    private boolean isPlay = false;
    private Timer timer;
    /**
     * Next point to show; the timer task advances it and the seek bar overwrites it, so dragging
     * the bar changes where replay continues.
     */
    private int index;
    /**
     * Reverse-geocodes the current replay point for tvAddress; mGeoCoder and mGeoCoder1 serve the
     * begin and end labels.
     */
    private GeoCoder geoCoder = GeoCoder.newInstance();
    private PopupWindow mPopWindow;
    private GeoCoder mGeoCoder,mGeoCoder1;
    private List<Track> tracks;
    private String date;
    /**
     * Check mark shown to the left of the selected speed entry.
     */
    Drawable drawable;
    private TextView tv1,tv2,tv3;
    /**
     * Runs on the looper of the thread that creates the activity, so the timer thread can drive
     * view updates. The message "what" carries the index of the point to show.
     */
    private Handler handler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            int index = msg.what;
            // Late or out-of-range messages are dropped; with 10 points, for example, a message
            // carrying 10 or more does nothing.
            if (points != null && mMarker != null && tvTime != null && tvSpeed != null && geoCoder != null && index < points.size()){
                mMarker.setPosition(points.get(index));
                if (!TextUtils.isEmpty(tracks.get(index).getHax()))
                    mMarker.setRotate(360 - Float.valueOf(tracks.get(index).getHax()));
                tvTime.setText(tracks.get(index).getTime());
                tvSpeed.setText(tracks.get(index).getSpe() + "km/h");
                // The lookup is asynchronous; its result arrives in the geoCoder listener
                // registered in initView.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(points.get(index)));
            }
        }
    };
    /**
     * Milliseconds between replay steps; the speed menu sets it to 500, 300 or 100.
     */
    private int mPeriod = 500;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_track_detail);
        ButterKnife.bind(this);
        // Creates a first timer so pause() has one to cancel before play has ever run.
        timer = new Timer();
        points = new ArrayList<>();
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder1 = GeoCoder.newInstance();
        List<Track> Tracks;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            date = bundle.getString("date");
            String s = bundle.getString("tracks");
            JsonParser jsonParser = new JsonParser();
            // The tracks extra is a JSON array string, and Gson maps each element to a Track.
            JsonArray jsonArray = jsonParser.parse(s).getAsJsonArray();
            Gson gson = new Gson();
            // Arrays.asList gives a fixed-size list backed by the array; the later
            // Collections.reverse still works because it only swaps elements.
            Tracks = Arrays.asList(gson.fromJson(jsonArray, Track[].class));
            tracks = Tracks;
            // The list arrives newest first, so the begin values come from its last element and
            // the end values from its first.
            timeBegin = DateUtils.dateFormat(Tracks.get(Tracks.size()-1).getTime(), "HH:mm:ss");
            timeEnd = DateUtils.dateFormat(Tracks.get(0).getTime(), "HH:mm:ss");
            latLngBegin = new LatLng(Double.parseDouble(Tracks.get(Tracks.size() - 1).getLat()),
                    Double.parseDouble(Tracks.get(Tracks.size() - 1).getLng()));
            latLngEnd = new LatLng(Double.parseDouble(Tracks.get(0).getLat()),
                    Double.parseDouble(Tracks.get(0).getLng()));
        }
        drawable = getResources().getDrawable(R.mipmap.check);
        // Sets 20 dp square bounds, because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        drawable.setBounds(0, 0, Tool.dip2px(this, 20), Tool.dip2px(this, 20));
        initTitleBar(true, true, getString(R.string.title_track_detail));
        mBaiduMap = mMapView.getMap();
        tvDate.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
        tvTimeBegin.setText(timeBegin);
        tvTimeEnd.setText(timeEnd);
        // Reversed to oldest first, so replay runs from start to end and the points built next
        // line up with tracks index for index.
        Collections.reverse(tracks);
        for (Track track : tracks){
            points.add(new LatLng(Double.parseDouble(track.getLat()),Double.parseDouble(track.getLng())));
        }

        // A line needs at least two points; with a single point the line is skipped, but the
        // markers are still added.
        if (points.size() >= 2)
            drow();
        OverlayOptions marker1 = new MarkerOptions()
                .position(latLngBegin)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_track_start))
                .anchor(0.5f,0.5f)
                .rotate(0);
        OverlayOptions marker2 = new MarkerOptions()
                .position(latLngEnd)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_track_end))
                .anchor(0.5f,0.5f)
                .rotate(0);
        mBaiduMap.addOverlay(marker1);
        mBaiduMap.addOverlay(marker2);
        OverlayOptions marker = new MarkerOptions()
                .position(points.get(0))
                .icon(icon)
                .anchor(0.5f,0.5f);
        // addOverlay returns a general overlay; the cast to Marker allows the car's position and
        // rotation to be changed later.
        mMarker = (Marker) mBaiduMap.addOverlay(marker);
        if (!TextUtils.isEmpty(tracks.get(0).getHax()))
            mMarker.setRotate(360 - Float.valueOf(tracks.get(0).getHax()));
        // The maximum equals the point count, so progress is the number of points already shown
        // and reaches points.size() at the end.
        seekBar.setMax(points.size());
        ivPlayOrPause.setOnClickListener(this);
        ivSpeed.setOnClickListener(this);

        // Fits the view to the begin and end points only once the map has loaded; intermediate
        // points can still lie outside this view.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(latLngBegin);
                builder.include(latLngEnd);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
        });

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // A missing or empty address is ignored, and the previous text stays.
                        if ((reverseGeoCodeResult == null || reverseGeoCodeResult.getAddress() == null ||
                    "".equals(reverseGeoCodeResult.getAddress()))) {
                return;
            }
            else {
                Log.d("data11a", new Gson().toJson(reverseGeoCodeResult));
                if (tvAddress != null){
                    // Appends the semantic description after a comma, then recenters the map on
                    // the car marker.
                    tvAddress.setText(reverseGeoCodeResult.getAddress() + "," + reverseGeoCodeResult.getSematicDescription());
                    showInfoWindow(mMarker);
                }
            }
            }
        });
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Filled once, from the lookup started at the end of initView.
                tvAddressBegin.setText(reverseGeoCodeResult.getAddress());
            }
        });

        mGeoCoder1.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Filled once, from the end-point lookup started at the end of initView.
                tvAddressEnd.setText(reverseGeoCodeResult.getAddress());

            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar view, int progress, boolean b) {
                // The play icon is restored whenever the previous index was 0; after that, index
                // follows the bar, whether the user moved it or the timer's setProgress did.
                if (index == 0){
                    ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.route_play_icon));
                }
                index = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar view) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar view) {

            }
        });

        // The listeners were registered above, before these requests are sent.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLngBegin));
        mGeoCoder1.reverseGeoCode(new ReverseGeoCodeOption().location(latLngEnd));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_play_or_pause:
                if (isPlay)
                    pause();
                else
                    play();
                break;
            case R.id.iv_speed:
                showPopupWindow();
                break;
            // Each speed entry dismisses the popup, sets the period, moves the check mark to
            // itself and, if replay is running, restarts the timer.
            case R.id.x1:
                mPopWindow.dismiss();
                mPeriod = 500;
                tv1.setCompoundDrawables(drawable,null,null,null);
                tv2.setCompoundDrawables(null,null,null,null);
                tv3.setCompoundDrawables(null,null,null,null);
                // play() replaces the running timer, because a scheduled Timer's period cannot be
                // changed in place; replay carries on from the current index.
                if (isPlay)
                    play();
                break;
            case R.id.x2:
                mPopWindow.dismiss();
                mPeriod = 300;
                tv1.setCompoundDrawables(null,null,null,null);
                tv2.setCompoundDrawables(drawable,null,null,null);
                tv3.setCompoundDrawables(null,null,null,null);
                if (isPlay)
                    play();
                break;
            case R.id.x3:
                mPopWindow.dismiss();
                mPeriod = 100;
                tv1.setCompoundDrawables(null,null,null,null);
                tv2.setCompoundDrawables(null,null,null,null);
                tv3.setCompoundDrawables(drawable,null,null,null);
                if (isPlay)
                    play();
                break;
        }
    }

    private void drow( ) {
        // Draws the whole route as one line of width 10 in the btn color.
        OverlayOptions mOverlayOptions = new PolylineOptions()
                .width(10)
                .color(getResources().getColor(R.color.btn))
                .points(points);
        mBaiduMap.addOverlay(mOverlayOptions);
    }

    /**
     * The marker is used only for its position; the map is recentered on it.
     */
    private void showInfoWindow(Marker marker) {
        if(mBaiduMap != null){
            setMapCenter(marker.getPosition());
        }
    }

    private void setMapCenter(LatLng mLatLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置中心点；
        builder.target(mLatLng);
        //使动画过渡到给定的mMapStatus。
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    private void pause(){
        if (timer != null){
            ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.route_play_icon));
            isPlay = false;
            // index keeps its value, so the next play resumes from the same point.
            timer.cancel();
        }
    }

    private void play(){
        ivPlayOrPause.setImageDrawable(getResources().getDrawable(R.mipmap.route_pause_icon));
        isPlay = true;
        // A cancelled Timer cannot be scheduled again, so a new one is created each time.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // The first run is immediate, then one runs every mPeriod ms; 50 points take about 25 s at
        // 500 ms and about 5 s at 100 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Rechecked on each run, so a run that begins after isPlay turns false does
                // nothing.
                if (isPlay) {
                    if (index < points.size()) {
                        // Sent before the increment; the message carries the index to show, as
                        // index may already have moved by the time it is handled.
                        handler.sendEmptyMessage(index);
                        index++;
                        seekBar.setProgress(index);
                    } else {
                        // Past the last point, replay stops and rewinds: the bar and index return
                        // to 0, and the timer cancels itself.
                        isPlay = false;
                        seekBar.setProgress(0);
                        index = 0;
                        if (timer != null)
                            timer.cancel();
                    }
                }
            }
        },0,mPeriod);
    }

    @Override
    protected void onDestroy() {
        // Stops the map view, cancels the timer and drops pending step messages, so no step runs
        // after the activity is destroyed.
        mMapView.onDestroy();
        if (timer != null)
            timer.cancel();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (geoCoder != null)
            geoCoder.destroy();
        super.onDestroy();
    }

    private void showPopupWindow() {
        // The popup and its three entries are built once and reused; tv1 to tv3 stay null until
        // the first open, so the x1 to x3 cases can only arrive after this runs.
        if (mPopWindow == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.
                    layout_menu, null);

            // 80 by 120 dp; the last argument makes the popup focusable.
            mPopWindow = new PopupWindow(contentView,
                    Tool.dip2px(this, 80),
                    Tool.dip2px(this, 120), true);
            //设置各个控件的点击响应
            mPopWindow.setOutsideTouchable(false);
            tv1 = contentView.findViewById(R.id.x1);
            tv2 = contentView.findViewById(R.id.x2);
            tv3 = contentView.findViewById(R.id.x3);
            tv1.setOnClickListener(this);
            tv2.setOnClickListener(this);
            tv3.setOnClickListener(this);
            // The first entry starts checked, matching the default mPeriod of 500.
            tv1.setCompoundDrawables(drawable, null, null, null);
        }

        //显示PopupWindow
        mPopWindow.showAsDropDown(ivSpeed, 0, 10);
    }
}
