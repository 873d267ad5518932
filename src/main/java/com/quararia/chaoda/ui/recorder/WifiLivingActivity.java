/*
 * Plays a recorder's local live stream over Wi-Fi and offers a snapshot, resume after pause, and
 * camera switching. After initView registers a Wi-Fi callback, a connection whose SSID contains
 * "BS" starts a heartbeat timer and requests the customer's car product. carObserver stores the
 * device and asks for its live address, and addressObserver parses that address and passes the URL
 * to initPlayer. mDevice is set only by carObserver, and the heartbeat, the camera switch and
 * onDestroy each check it before using it. onPause and onResume pause and restart the player, and
 * onDestroy removes the receiver, callback, snapshot task, timer and player.
 */
package com.quararia.chaoda.ui.recorder;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jieli.camera168.ui.receiver.WifiBroadcastReceiver;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.WifiHelper;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.recorder.RecorderBaseResponse;
import com.quararia.chaoda.model.recorder.RecorderLocalLiveAddress;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.quararia.chaoda.util.FileUtils;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class WifiLivingActivity extends BaseActivity {
    @Inject
    RecorderViewModel recorderViewModel;

    @BindView(R.id.ijkvideoview)
    IjkVideoView mIjkVideoView;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.loading)
    ImageView ivLoading;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.back)
    ImageView ivBack;
    private Disposable mDisposable;
    private String TAG = getClass().getSimpleName();

    WifiBroadcastReceiver mWifiBroadcastReceiver;  //监听wifi状态
    private RxTimer rxTimer;
    /**
     * Either 0 or 1; it flips only when a switch is made while the stream is playing.
     */
    private int cameraIndex = 0;

    @Inject
    MainViewModel mainViewModel;

    private Device mDevice;
    /**
     * Set true by initPlayer and never reset, so onResume restarts playback only after a stream
     * has been opened.
     */
    private boolean open;

    private WifiHelper.OnWifiCallBack mOnWifiCallBack = new WifiHelper.OnWifiCallBack() {
        @Override
        public void onConnected(WifiInfo wifiInfo) {
            String ssid = WifiHelper.formatSSID(wifiInfo.getSSID());
            Log.e(TAG, "ssid=" + ssid);
            // Any other SSID closes the activity.
            if (ssid.contains("BS")) {
                // An earlier timer is cancelled before it is replaced, so repeated connection
                // events never stack several heartbeats.
                if (rxTimer == null) {
                    rxTimer = new RxTimer();
                } else {
                    rxTimer.cancel();
                    rxTimer = new RxTimer();
                }
                rxTimer.interval(2, new RxTimer.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        // mDevice is set by carObserver only after the request below answers, so a
                        // heartbeat firing earlier is skipped.
                        if (mDevice != null) {
                            recorderViewModel.sendHeart(mDevice.getEquipNum(), 1);
                        }
                    }
                });
                // Observed with the activity as lifecycle owner; each qualifying connection adds
                // another observation of a new request.
                mainViewModel.getCustomerCarProduct(true).observe(WifiLivingActivity.this, carObserver);
            } else {
                finish();
            }
        }

        @Override
        public void onError(int i) {
        }
    };


    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wifi_living);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.black);
        // The animated loading image stays until the first video frame renders or a new stream is
        // opened.
        Glide.with(this).load(R.mipmap.loading11).into(ivLoading);
        // Injection comes before the callback is registered on the next line, so both view models
        // exist before any Wi-Fi callback can use them.
        getDigger().inject(this);
        WifiHelper.getInstance().registerOnWifiCallback(mOnWifiCallBack);
        registerBroadCastReceiver();
        mIjkVideoView.setRender(2);

        ivBack.setOnClickListener(v -> finish());

        //截图
        ivCut.setOnClickListener(v -> {
            // A snapshot is taken only while the stream plays; otherwise the tap does nothing.
            if (mIjkVideoView.isPlaying()) {
                DialogHelper.getInstance().showLoading(this, "截取中");
                // The frame is saved on an io thread and the toast shown on the main thread; the
                // loading dialog goes on either outcome.
                mDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                        // The name is the current time in milliseconds followed by ".png".
                        FileUtils.saveBitmap(WifiLivingActivity.this, mIjkVideoView.getShortcut(), new Date().getTime() + ".png");
                        emitter.onNext(1);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                DialogHelper.getInstance().dismissLoading();
                                showToast("保存至相册");
                            }
                        }, throwable -> DialogHelper.getInstance().dismissLoading());

            }
        });

        //恢复播放
        ivPause.setOnClickListener(v -> {
            Log.e("IJKMEDIA", "isplaying=" + (mIjkVideoView != null && mIjkVideoView.isPlaying()));
            // Only restarts a stopped player; a tap during playback has no effect.
            if (mIjkVideoView != null && !mIjkVideoView.isPlaying()) {
                mIjkVideoView.start();
            }
        });

        mIjkVideoView.setOnPreparedListener(iMediaPlayer -> {
            mIjkVideoView.requestFocus();
            Log.e("IJKMEDIA", "setOnPreparedListener,i=");
        });
        mIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.e("IJKMEDIA", "setOnCompletionListener,i=");
        });
        mIjkVideoView.setOnInfoListener((iMediaPlayer, what, extra) -> {
            Log.e("IJKMEDIA", "info,i=" + what + ",i1=" + extra);
            // The first rendered frame hides the loading image; returning false leaves the info
            // event unhandled for other listeners.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                ivLoading.setVisibility(View.GONE);
            } else if (what == 10007) {
                // player-specific info code
                ivPause.setVisibility(View.GONE);
            }
            return false;
        });


        //切换摄像头
        ivSwitch.setOnClickListener(v -> {
            // Switching needs the device number, so taps are ignored until carObserver has run.
            if (mDevice == null) {
                return;
            }
            if (cameraIndex == 0) {
                recorderViewModel.switchCamera(mDevice.getEquipNum(), 1);
            }else{
                recorderViewModel.switchCamera(mDevice.getEquipNum(), 0);
            }
            // If the stream is playing, the index flips, the player is released, and a new live
            // address is requested; addressObserver then reopens the player through initPlayer.
            if (mIjkVideoView.isPlaying()) {
                //切换视频流
                if (cameraIndex == 0) {
                    cameraIndex = 1;
                }else{
                    cameraIndex = 0;
                }
                releasePlayer();
                recorderViewModel.switchCamera(mDevice.getEquipNum(), cameraIndex);
                recorderViewModel.getLocalLiveAddress(mDevice.getEquipNum()).observe(this, addressObserver);
            }else{
                showToast("直播未开启");
            }
        });


    }

    /**
     * Failed responses are ignored. The result is a JSON string whose live URL is parsed out and
     * played.
     */
    Observer addressObserver = new Observer<RecorderBaseResponse<String>>() {
        @Override
        public void onChanged(RecorderBaseResponse<String> response) {
            if (response.isSuccess()) {
                RecorderLocalLiveAddress address = new Gson().fromJson(response.getResult(), RecorderLocalLiveAddress.class);
                initPlayer(address.getLiveurl());
            }
        }
    };

    /**
     * Failed responses leave mDevice null, so the heartbeat and camera switch stay idle.
     */
    Observer carObserver = new Observer<BaseResponse<CustomerCarProduct>>() {
        @Override
        public void onChanged(BaseResponse<CustomerCarProduct> response) {
            if (response.isSuccess()) {
                mDevice = response.getData().getProduct();
                recorderViewModel.getLocalLiveAddress(mDevice.getEquipNum()).observe(WifiLivingActivity.this, addressObserver);
            }
        }
    };

    /**
     * 注册广播接收
     */
    private void registerBroadCastReceiver() {
        // An existing receiver object is reused rather than replaced.
        if (null == mWifiBroadcastReceiver) {
            mWifiBroadcastReceiver = new WifiBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("android.net.wifi.STATE_CHANGE");
        //监听网络
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mWifiBroadcastReceiver, intentFilter);
    }

    /**
     * 取消注册广播接收
     */
    private void unregisterBroadCastReceiver() {
        // The field is cleared after unregistering, so a second call does nothing.
        if (mWifiBroadcastReceiver != null) {
            unregisterReceiver(mWifiBroadcastReceiver);
            mWifiBroadcastReceiver = null;
        }
    }

    private void initPlayer(String url) {
        // A missing view or an empty URL only logs an error and leaves the open flag and views
        // unchanged.
        if (null != mIjkVideoView && !TextUtils.isEmpty(url)) {
            JL_Log.i(TAG, "Init Player. url=" + url);
            Uri uri = Uri.parse(url);
            open = true;
            mIjkVideoView.setRealtime(false);
            mIjkVideoView.setVideoURI(uri);
            mIjkVideoView.start();
            // Paired with operator(…, 2) in onDestroy. This method runs only from addressObserver,
            // after mDevice is set.
            recorderViewModel.operator(mDevice.getEquipNum(), 1);
            // A new stream hides the resume button and shows the loading image until rendering
            // starts.
            ivPause.setVisibility(View.GONE);
            ivLoading.setVisibility(View.VISIBLE);
            Log.e("IJKMEDIA", "open");
        } else {
            JL_Log.e(TAG, "init player failed");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The resume button appears only when the player could actually be paused.
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
            ivPause.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only a stream that was opened and is not already playing, then hides the resume
        // button.
        if (open &&!mIjkVideoView.isPlaying()) {
            mIjkVideoView.start();
            ivPause.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy: it unregisters listeners, stops the snapshot task
        // and heartbeat, and releases the player.
        unregisterBroadCastReceiver();
        WifiHelper.getInstance().unregisterOnWifiCallback(mOnWifiCallBack);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        if (mIjkVideoView != null) {
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.stopPlayback();
                mIjkVideoView.stopBackgroundPlay();
            }
            mIjkVideoView.release(true);
        }
        // The device is told only if one was ever loaded.
        if (mDevice != null) {
            recorderViewModel.operator(mDevice.getEquipNum(), 2);
        }
        super.onDestroy();
    }

    /**
     * Releases the player the same way onDestroy does but keeps the activity alive, so initPlayer
     * can open another stream afterwards.
     */
    private void releasePlayer() {
        if (mIjkVideoView != null) {
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.stopPlayback();
                mIjkVideoView.stopBackgroundPlay();
            }
            mIjkVideoView.release(true);
        }
    }
}
