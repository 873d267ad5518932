/*
 * Shows one alarm: it reads the alarm as JSON from the fragment argument "alarm", fills in its
 * type and time, loads up to three pictures, and puts a marker and a reverse-geocoded address on a
 * map at the alarm's coordinates. initView sets things up in order: inject, set the title, parse
 * the alarm, create geoCoder, then call initUI. The MapView's resume, pause and destroy calls
 * follow the fragment's lifecycle, and geoCoder lives until onDestroy. Tapping a picture opens an
 * image browser over all three URLs, starting at the one tapped.
 */
package com.quararia.chaoda.ui.alarm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.Alarm;
import com.quararia.chaoda.ui.ImageBrowserActivity;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.GlideUtils;
import com.xh.baselibrary.widget.ClickImageView;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetailFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.container_pic)
    ConstraintLayout containerPic;
    @BindView(R.id.iv1)
    ClickImageView iv1;
    @BindView(R.id.iv2)
    ClickImageView iv2;
    @BindView(R.id.iv3)
    ClickImageView iv3;

    private BaiduMap mBaiduMap; // 地图对象
    /**
     * Created in initView and released in onDestroy; initUI sets its listener before sending the
     * lookup.
     */
    private GeoCoder geoCoder;
    private Marker marker; // 车辆定位标记
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.carmap_car_icon); //定位标志

    private Alarm alarm;

    /**
     * Sets no arguments, so the caller must attach a Bundle holding the alarm JSON under "alarm"
     * before the fragment is shown, because initView reads it.
     */
    public static  AlarmDetailFragment newInstance(){
        AlarmDetailFragment fragment = new AlarmDetailFragment();
        return fragment;
    }


    @Override
    public void onLoadRetry() {
        // Acts only when offline; with a connection this method does nothing.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_alarm_detail;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText(getString(R.string.title_alarm_detail));
        // getArguments() must be non-null here; if the "alarm" string is missing, Gson returns
        // null and initUI skips all alarm fields.
        alarm = new Gson().fromJson(getArguments().getString("alarm"), Alarm.class);
        geoCoder = GeoCoder.newInstance();
        initUI();
        return true;
    }

    private void  initUI(){
        mBaiduMap = mMapView.getMap();
        if(this.alarm!=null){
            // Pictures stay hidden unless the alarm has a URL base. Each picture URL is that base
            // with "1", "2" or "3" appended, so a base of ".../p" gives ".../p1" to ".../p3". The
            // same drawable is passed for both request-option arguments.
            if(null!=alarm.getOssUrl()){
                containerPic.setVisibility(View.VISIBLE);
                Glide.with(this).load(alarm.getOssUrl()+"1").apply(GlideUtils.newRequestOptions(R.mipmap.pic,R.mipmap.pic)).into(iv1);
                Glide.with(this).load(alarm.getOssUrl()+"2").apply(GlideUtils.newRequestOptions(R.mipmap.pic,R.mipmap.pic)).into(iv2);
                Glide.with(this).load(alarm.getOssUrl()+"3").apply(GlideUtils.newRequestOptions(R.mipmap.pic,R.mipmap.pic)).into(iv3);
            }
            // Opens the browser with all three URLs and index 0, so it starts at the first
            // picture. The thumbnail's on-screen rectangle is sent as the source bounds, and
            // overridePendingTransition(0, 0) turns off the default window animation. The view's
            // context must be an Activity for the cast.
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> urls = new ArrayList<>();
                    urls.add(alarm.getOssUrl()+"1");
                    urls.add(alarm.getOssUrl()+"2");
                    urls.add(alarm.getOssUrl()+"3");
                    Intent intent = new Intent(v.getContext(), ImageBrowserActivity.class);
                    Rect bounds = new Rect();
                    v.getGlobalVisibleRect(bounds);
                    intent.setSourceBounds(bounds);
                    intent.putStringArrayListExtra("urls",(ArrayList<String>) urls);
                    intent.putExtra("index",0);
                    v.getContext().startActivity(intent);
                    ((Activity) v.getContext()).overridePendingTransition(0, 0);
                }
            });
            // Same as the first handler except for index 1, so the browser opens at the second
            // URL.
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> urls = new ArrayList<>();
                    urls.add(alarm.getOssUrl()+"1");
                    urls.add(alarm.getOssUrl()+"2");
                    urls.add(alarm.getOssUrl()+"3");
                    Intent intent = new Intent(v.getContext(), ImageBrowserActivity.class);
                    Rect bounds = new Rect();
                    v.getGlobalVisibleRect(bounds);
                    intent.setSourceBounds(bounds);
                    intent.putStringArrayListExtra("urls",(ArrayList<String>) urls);
                    intent.putExtra("index",1);
                    v.getContext().startActivity(intent);
                    ((Activity) v.getContext()).overridePendingTransition(0, 0);
                }
            });
            // Same again with index 2, the third URL.
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> urls = new ArrayList<>();
                    urls.add(alarm.getOssUrl()+"1");
                    urls.add(alarm.getOssUrl()+"2");
                    urls.add(alarm.getOssUrl()+"3");
                    Intent intent = new Intent(v.getContext(), ImageBrowserActivity.class);
                    Rect bounds = new Rect();
                    v.getGlobalVisibleRect(bounds);
                    intent.setSourceBounds(bounds);
                    intent.putStringArrayListExtra("urls",(ArrayList<String>) urls);
                    intent.putExtra("index",2);
                    v.getContext().startActivity(intent);
                    ((Activity) v.getContext()).overridePendingTransition(0, 0);
                }
            });
            // Type and time are set before the coordinate check, so they show even when the alarm
            // has no location.
            tvType.setText(this.alarm.getAlarmTypeDesc());
            tvDate.setText(this.alarm.getAlarmTime());

            // Without both coordinates there is no address, marker or map move. When both are
            // present, each must parse as a double, or parseDouble throws NumberFormatException.
            if(null==alarm.getBlat()||null==alarm.getBlng()) return;
            //根据GPS显示定位
            LatLng myLoca = new LatLng(Double.parseDouble(alarm.getBlat()), Double.parseDouble(alarm.getBlng()));
            // Only reverse lookups are sent, so the forward-geocode callback is left empty.
            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                    //地址信息
                    if (reverseGeoCodeResult != null && reverseGeoCodeResult.getAddress() != null && !"".equals(reverseGeoCodeResult.getAddress())) {
                        // The result arrives asynchronously and may come after unbind has set
                        // tvAddress to null.
                        if(tvAddress!=null){
                            // Shown as the address, a comma, then the semantic description; a null
                            // or empty address is skipped above and leaves the text unchanged.
                            tvAddress.setText(reverseGeoCodeResult.getAddress()+","+reverseGeoCodeResult.getSematicDescription());
                        }
                    }
                }
            });
            // Sent only after the listener is in place, so the reply is handled.
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(myLoca));

            // The marker is created at 0,0 and then moved to the alarm point; the 0.5 anchors
            // centre the icon on that point.
            MarkerOptions overlayOptions = new MarkerOptions()
                    .position(new LatLng(0.0, 0.0))
                    .icon(icon)
                    .anchor(0.5f, 0.5f)
                    .rotate(0);
            marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
            marker.setPosition(myLoca);
            //将地图移到定位点并缩放
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(myLoca, 17));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapView may already be null after unbind, so every forwarded call is guarded.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed with the view, while geoCoder lasts until onDestroy.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the geocoder created in initView, so initView must have run.
        geoCoder.destroy();
        super.onDestroy();
    }

    /**
     * The view binding calls this through a debouncing listener on iv_back; it goes back to the
     * previous destination in the navigation graph.
     */
    @OnClick(R.id.iv_back)
    public void backClick()
    {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
