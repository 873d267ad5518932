/*
 * Shows a Baidu street-level panorama for a lat/lng passed in the fragment arguments, with an
 * animated loading image while it loads. Panorama listener callbacks post BEGIN, END or ERROR
 * codes to a Handler. On BEGIN the Handler shows the loading image and on END it hides it. The
 * fragment forwards its resume, pause and view destruction to the PanoramaView.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.bumptech.glide.Glide;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;

public class PanoramaFragment extends BaseFragment implements PanoramaViewListener {
    private static final int ERROR = 0;
    private static final int BEGIN = 1;
    private static final int END = 2;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.panorama)
    PanoramaView mPanoramaView;

    /**
     * Bound to the looper of the thread that creates the fragment, so the loading image is changed
     * on that looper whatever thread the panorama callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //加载失败
                case ERROR:
                    break;
                //开始加载
                case BEGIN:
                    // ivLoading is nulled when the bindings are cleared, so a message handled
                    // after the view is gone is skipped.
                    if (ivLoading != null) {
                        Glide.with(getActivity()).load(R.mipmap.loading11).into(ivLoading);
                        ivLoading.setVisibility(View.VISIBLE);
                    }
                    break;
                //加载完成
                case END:
                    if (ivLoading != null) {
                        ivLoading.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    public static PanoramaFragment newInstance() {
        return new PanoramaFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_panorama;
    }

    @Override
    public void onLoadRetry() {
        // 检测网络连接
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);

        // 获取传递过来的坐标
        double lat = getArguments().getDouble("lat",0);
        // Missing keys fall back to 0 for both coordinates. getArguments() must be non-null, so
        // the fragment has to be created with an argument bundle.
        double lng = getArguments().getDouble("lng",0);

        // 设置为高清
        mPanoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
        // 设置全景
        mPanoramaView.setPanorama(lng, lat, 2);
        // 设置监听
        mPanoramaView.setPanoramaViewListener(this);

        return false;
    }

    @OnClick(R.id.iv_back)
    public void backClick(){
        // Pops this fragment off the navigation back stack.
        NavHostFragment.findNavController(PanoramaFragment.this).navigateUp();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPanoramaView != null) {
            mPanoramaView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The view is paused before the fragment's own onPause, and destroyed before
        // super.onDestroyView.
        if (mPanoramaView != null) {
            mPanoramaView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mPanoramaView != null) {
            mPanoramaView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDescriptionLoadEnd(String description) {
        // The loading image is hidden when the description finishes loading; onLoadPanoramaEnd
        // does not touch it.
        handler.sendEmptyMessage(END);
    }


    @Override
    public void onCustomMarkerClick(String customMarkId) {

    }

    @Override
    public void onLoadPanoramaBegin() {
        handler.sendEmptyMessage(BEGIN);
    }

    @Override
    public void onLoadPanoramaEnd(String imageName) {

    }

    @Override
    public void onLoadPanoramaError(String info) {
        handler.sendEmptyMessage(ERROR);
    }

    @Override
    public void onMessage(String s, int i) {

    }

    @Override
    public void onMoveEnd() {

    }

    @Override
    public void onMoveStart() {

    }
}
