// Stand-in for what the Baidu Map SDK's MapView and TextureMapView share (not served): a plain
// coloured FrameLayout holding a BaiduMap; it draws no map and has no logo, scale or zoom children.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

abstract class BaseMapView extends FrameLayout {
    private final BaiduMap map;
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;

    BaseMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        setBackgroundColor(0xFFE4EAD8);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /** The stand-in draws only when laid out or changed, so pausing and resuming hold nothing to stop. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isAttachedToWindow()) {
            map.onLaidOut();
        }
    }

    /** A finished touch is a tap on the map at that point. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub, drags and pinches neither pan nor zoom the map, unlike the Baidu MapView,
        // and every lifted finger counts as a tap.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.onTap(event.getX(), event.getY());
        }
        return true;
    }
}
