/*
 * Keeps one shared location tracker. init starts the Baidu LocationClient once fine-location
 * permission is granted. Each fix is pushed as a LatLng into latLngLiveData and then handed to a
 * GeoCoder for reverse geocoding. The geocoder callback fills address, city, province and adCode
 * later, so those fields lag behind the LiveData and stay null until the first non-empty result
 * arrives. Use getInstance rather than construction, and init must succeed before any fix is
 * delivered.
 */
package com.quararia.chaoda.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MediatorLiveData;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class LocationHelper {

    private static LocationHelper locationHelper;

    private LocationClient mLocationClient;

    public MediatorLiveData<LatLng> latLngLiveData = new MediatorLiveData<>();


    /**
     * The GeoCoder and its listener are set up once here, so every later reverse-geocode request
     * from the location listener reports into the same four fields.
     */
    private LocationHelper() {


        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null) {
                    if (reverseGeoCodeResult.getAddress() != null) {
                        // An empty address leaves the previous values in place rather than
                        // clearing them.
                        if (!"".equals(reverseGeoCodeResult.getAddress())) {
                            city = reverseGeoCodeResult.getAddressDetail().city;
                            province = reverseGeoCodeResult.getAddressDetail().province;
                            adCode = String.valueOf(reverseGeoCodeResult.getAddressDetail().adcode);
                            address = reverseGeoCodeResult.getAddress() + "," + reverseGeoCodeResult.getSematicDescription();
                        }
                    }
                }
            }
        });
    }

    public static synchronized LocationHelper getInstance() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
        }
        return locationHelper;
    }

    /**
     * Returns false without touching any client when permission is missing. Each successful call
     * builds, registers and starts a new LocationClient on the application context.
     */
    public boolean init(Context context) {

        int flag = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION);

        if (flag != PackageManager.PERMISSION_GRANTED)
            return false;

        mLocationClient = new LocationClient(BaseContext.getInstance().getAppContext());
        LocationClientOption option = BaiduUtils.createLocationClientOption();
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();
        return true;
    }

    /**
     * Instance field initializers run before the constructor body, so this listener exists by the
     * time init registers it.
     */
    private MyLocationListener myListener = new MyLocationListener();


    public String address;
    public String city;
    public String province;
    public String adCode;


    private GeoCoder mGeoCoder;

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            latLngLiveData.setValue(latLng);

            // The result arrives later in onGetReverseGeoCodeResult, not here, so the address
            // fields are not yet updated when this method returns.
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                    .location(latLng));

        }
    }


}
