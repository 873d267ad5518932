/*
 * Shows a bottom action sheet of two map apps and, on a tap, starts turn-by-turn navigation to a
 * stored point in the chosen app, or shows a short toast if that app is not installed. The
 * listener is set inside show(LatLng), so the target point is bound each time the sheet is opened.
 */
package com.quararia.chaoda.ui.refuel;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.MapIntentUtils;

import java.util.ArrayList;

public class FindCarDialog extends ActionSheetDialog {
    /**
     * Item order fixes the positions handled in show(): index 0 goes to the AMap branch and index
     * 1 to the Baidu branch.
     */
    private static String[] stringItems = {"高德地图","百度地图"};

    public FindCarDialog(Context context, ArrayList<DialogMenuItem> baseItems, View animateView) {
        super(context, baseItems, animateView);
    }

    public FindCarDialog(Context context, String[] stringItems, View animateView) {
        super(context, stringItems, animateView);
    }

    public FindCarDialog(Context context, BaseAdapter baseAdapter, View animateView) {
        super(context, baseAdapter, animateView);
    }

    /**
     * Uses the two default map entries, so the position switch in show() lines up with what the
     * user sees.
     */
    public FindCarDialog(Context context, View animateView) {
        this(context, stringItems, animateView);
    }

    /**
     * The point must be in Baidu coordinates: case 1 passes it as is, while case 0 converts it
     * first.
     */
    public void show(LatLng latLng){
        setOnOperItemClickL((parent, view, position, id) -> {
            switch (position){
                case 0:
                    // AMap expects GCJ-02 coordinates
                    LatLng baiduToGcj02 = BaiduUtils.baidu2Gcj02(latLng.latitude, latLng.longitude);
                    if (MapIntentUtils.isInstallByread("com.autonavi.minimap")){
                        Intent intent = MapIntentUtils.openGaoDeNavi( baiduToGcj02.latitude, baiduToGcj02.longitude);
                        // A null intent means no navigation intent could be built, so the tap does
                        // nothing.
                        if(intent!=null){
                            getContext().startActivity(intent);
                        }
                    }else {
                        Toast.makeText(getContext(), "您未安装高德地图", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if (MapIntentUtils.isInstallByread("com.baidu.BaiduMap")){
                        Intent intent = MapIntentUtils.openBaiduNavi(latLng.latitude, latLng.longitude);
                        if(intent!=null) {
                            getContext().startActivity(intent);
                        }
                    }else {
                        Toast.makeText(getContext(), "您未安装百度地图", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        });
        // The title is hidden, so the sheet shows only the map choices.
        isTitleShow(false);
        super.show();
    }
}
