/*
 * Shows one captured file from the cloud. It reads a RecorderCloudFile passed as JSON in the
 * "file" intent extra and places a car marker at the file's position on a Baidu map zoomed to
 * level 17. It then plays the first URL of the file in a VideoView with media controls. When the
 * video is prepared, the view's layout height is set from the value the player reports.
 */
package com.quararia.chaoda.ui.recorder;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.recorder.RecorderCloudFile;
import com.quararia.chaoda.ui.base.BaseActivity;

public class VideoMapActivity extends BaseActivity {
    private MediaController mController;
    @BindView(R.id.video_view)
    VideoView videoView;

    private Marker marker;
    private BaiduMap mBaiduMap;
    @BindView(R.id.mapView)
    TextureMapView mMapView;

    // 图标
    private BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.carmap_car_icon);
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_map);
        ButterKnife.bind(this);
        initTitleBar(true, true, "抓拍详情");
        // The extra must hold the JSON of a RecorderCloudFile; its position and URL list are both
        // read below with no check.
        RecorderCloudFile file = new Gson().fromJson(getIntent().getStringExtra("file"), RecorderCloudFile.class);
        LatLng latLng = new LatLng(file.getmPos().getLat(), file.getmPos().getLng() );

        mBaiduMap = mMapView.getMap();

        // The marker is added at (0,0) and moved to the real point right after; anchor (0.5, 0.5)
        // centres the icon on that point.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(0, 0))
                .icon(icon)
                .anchor(0.5f, 0.5f)
                .rotate(0f);
        marker = (Marker) mBaiduMap.addOverlay(markerOptions);
        marker.setPosition(latLng);
        // Centres the map on the same point as the marker, at zoom level 17.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng,17f));

        mController = new MediaController(this);
        mController.setMediaPlayer(videoView);
        videoView.setMediaController(mController);
        // Only the first entry of the URL list is played, so the list needs at least one element.
        videoView.setVideoPath(file.getmUrl().get(0));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mediaPlayer) {

                // Runs once the stream is prepared, because the player only knows the video
                // dimensions at that point; the value is used as a pixel height.
                ViewGroup.LayoutParams videoParam = videoView.getLayoutParams();

                int mVideoWidth = mediaPlayer.getVideoHeight();
                videoParam.height = mVideoWidth;
                videoView.setLayoutParams(videoParam);
            }
            });

        // start() is called before preparation finishes, and VideoView begins playing as soon as
        // it is ready.
        videoView.start();
    }
}
