/*
 * Shows a live video stream from the user's bound recorder device and sends capture commands to
 * it. initView binds the views and injects the view models, then observes the customer's car
 * product. Once the product arrives, carObserver stores its device and loads the device's online
 * status and channel info. The stream starts only when the pause overlay is tapped: a live address
 * is requested for the current channel, and liveAddressObserver feeds it into IjkVideoView through
 * initPlayer. The click handlers, lifecycle callbacks and player listeners share the state fields
 * mDevice, isOnline, currentIndex, open and isFull to decide what each action does.
 */
package com.quararia.chaoda.ui.recorder;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.WifiHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.RecorderDeviceInfo;
import com.quararia.chaoda.model.recorder.ImageParam;
import com.quararia.chaoda.model.recorder.LiveAddr;
import com.quararia.chaoda.model.recorder.RecorderBaseResponse;
import com.quararia.chaoda.model.recorder.RecorderStatus;
import com.quararia.chaoda.model.recorder.VideoParam;
import com.quararia.chaoda.ui.base.BaseActivity;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RecorderViewModel;
import com.quararia.chaoda.util.FileUtils;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class RecorderActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    RoundedImageView ivCover;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.container)
    CardView cardView;
    @BindView(R.id.ijkvideoview)
    IjkVideoView mIjkVideoView;
    @BindView(R.id.c)
    ConstraintLayout rootLayout;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.cv_state)
    CardView cvState;
    @BindView(R.id.iv_pic_catch)
    ImageView ivPicCatch;
    @BindView(R.id.iv_video_catch)
    ImageView ivVideoCatch;
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_cut1)
    ImageView ivCut1;
    @BindView(R.id.iv_full)
    ImageView ivFull;
    @BindView(R.id.photo_album)
    ImageView photoAlbum;
    @BindView(R.id.iv_disconnect)
    ImageView ivDisConnect;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.loading)
    ImageView ivLoading;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.iv_volume1)
    ImageView ivVolume1;
    @BindView(R.id.iv_wifi_live)
    ImageView ivWifiLive;
    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.ll_function)
    LinearLayout llFunction;

    /**
     * Null until getDigger().inject(this) runs in initView; recorderViewModel below is filled the
     * same way.
     */
    @Inject
    MainViewModel mainViewModel;
    @Inject
    RecorderViewModel recorderViewModel;

    private String TAG = getClass().getName();
    /**
     * Holds the live address most recently delivered to liveAddressObserver.
     */
    private String url;
    /**
     * Boxed, so null means no status response has arrived yet; the pause click treats null the
     * same as offline by using Boolean.TRUE.equals.
     */
    private Boolean isOnline;
    /**
     * Set by initPlayer and cleared by releasePlayer, so onResume restarts playback only while a
     * player is open.
     */
    private boolean open;

    /**
     * Camera channel index passed to getLiveAddress and snap; the switch click flips it between 0
     * and 1.
     */
    private int currentIndex = 0;

    /**
     * Captured in initView while the layout is still portrait, so change() can restore these exact
     * params when leaving full screen.
     */
    ConstraintLayout.LayoutParams rootLayoutParams;
    ConstraintLayout.LayoutParams cardLayoutParams;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder);
        ButterKnife.bind(this);
        // Must run before mainViewModel is used below, since the injected view-model fields are
        // null until this call.
        getDigger().inject(this);
        rootLayoutParams = (ConstraintLayout.LayoutParams) rootLayout.getLayoutParams();
        cardLayoutParams = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();

        mainViewModel.getCustomerCarProduct(true)
                .observe(this, carObserver);
        initTitleBar(true,true,"行车记录");

        Glide.with(this).load(R.mipmap.loading11).into(ivLoading);

        mIjkVideoView.setRender(2);
        mIjkVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Only logs the two error codes; no overlay or loading image is changed here.
                Log.e(TAG, "i=" + i + ",i1=" + i1);
                return false;
            }
        });
        mIjkVideoView.setOnPreparedListener(iMediaPlayer ->{
            mIjkVideoView.requestFocus();
            Log.e("IJKMEDIA", "setOnPreparedListener,i=" );

        });

        mIjkVideoView.setOnCompletionListener(iMediaPlayer -> {
            Log.e("IJKMEDIA", "setOnCompletionListener,i=" );

        });
        mIjkVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                Log.e("IJKMEDIA", "info,i=" + i + ",i1=" + i1);
                // Rendering start hides the loading animation and syncs the volume icon with the
                // player's mute state; the other handled code hides the cover and the pause
                // overlay. Every other code is only logged, and the callback returns false in all
                // cases.
                switch (i) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        ivLoading.setVisibility(View.GONE);
                        changeVolume();
                        break;
                    case 10007:
                        ivCover.setVisibility(View.GONE);
                        ivPause.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Runs once the bound product arrives. Without a product, mDevice stays null; the snap clicks
     * then do nothing, and the live-address clicks dereference it.
     */
    Observer carObserver=new Observer<BaseResponse<CustomerCarProduct>>() {
        @Override
        public void onChanged(BaseResponse<CustomerCarProduct> customerCarProductBaseResponse) {
            if(customerCarProductBaseResponse.isSuccess()){
                // Overwrites mDevice on every successful emission and reads getData() without a
                // null check, so a successful response is expected to carry data.
                RecorderActivity.this.mDevice=customerCarProductBaseResponse.getData().getProduct();

                if(RecorderActivity.this.mDevice!=null) {
                    recorderViewModel.getRecorderStatus(mDevice.getEquipNum())
                            .observe(RecorderActivity.this,onlineStatusObserver);
                    recorderViewModel.getRecorderDeviceInfo(mDevice.getEquipNum())
                            .observe(RecorderActivity.this, new Observer<RecorderBaseResponse<RecorderDeviceInfo>>() {
                                @Override
                                public void onChanged(RecorderBaseResponse<RecorderDeviceInfo> recorderDeviceInfoRecorderBaseResponse) {
                                    // The switch button shows only when the device reports exactly
                                    // two camera channels, matching the 0/1 toggle of
                                    // currentIndex.
                                    if (recorderDeviceInfoRecorderBaseResponse.isSuccess()
                                            && recorderDeviceInfoRecorderBaseResponse.getResult().getCamera_channel().size() == 2) {
                                        ivSwitch.setVisibility(View.VISIBLE);
                                    } else {
                                        ivSwitch.setVisibility(View.GONE);
                                    }
                                }
                            });

                }
            }
        }
    } ;

    /**
     * Opens the stream and starts it. It does nothing but log when the view is missing or the URL
     * is null or empty. The loading image shown here stays visible until the rendering-start info
     * event hides it.
     */
    private void initPlayer(String url) {
        if (mIjkVideoView != null && !TextUtils.isEmpty(url)) {
            JL_Log.i(TAG, "Init Player. url=" + url);
            Uri path = Uri.parse(url);
            // Set before playback starts so that onResume knows a player is open.
            open = true;
            mIjkVideoView.setRealtime(false);
            mIjkVideoView.setVideoURI(path);
            mIjkVideoView.start();
            ivPause.setVisibility(View.GONE);
            ivLoading.setVisibility(View.VISIBLE);
            Log.e("IJKMEDIA","open");
        } else {
            JL_Log.e(TAG, "init player failed");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The overlays are shown only when the player reports that it can pause, so a released or
        // never-started player leaves them as they are.
        if (mIjkVideoView.canPause()) {
            mIjkVideoView.pause();
            ivPause.setVisibility(View.VISIBLE);
            ivCover.setVisibility(View.VISIBLE);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Because releasePlayer clears open, a disconnect or channel switch that is waiting for a
        // new address does not resume the old stream.
        if(open){
            if(!mIjkVideoView.isPlaying()){
                mIjkVideoView.start();
                ivCover.setVisibility(View.GONE);
                ivPause.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops playback only when it is playing, but always releases the player and clears open.
     */
    private void releasePlayer() {
        if (mIjkVideoView != null) {
            if (mIjkVideoView.isPlaying()) {
                mIjkVideoView.stopPlayback();
                mIjkVideoView.stopBackgroundPlay();
            }
            mIjkVideoView.release(true);
            open = false;

        }
    }


    /**
     * True while change() holds the landscape full-screen layout; the back key and the back button
     * read it.
     */
    private boolean isFull=false;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // In full screen, Back only leaves full screen; otherwise it closes the activity. The
        // event is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP   ) {
            if(isFull){
              change();
            }else{
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Disposes the latest screenshot subscription, so its toast is not delivered after the
        // activity is gone.
        if(mDisposable!=null){
            mDisposable.dispose();
        }
        // Releases the player before super.onDestroy.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Refreshes the volume icon on every key-down, then still dispatches the event as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            changeVolume();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Picks the ivVolume image from the player's current mute flag; the only one of the two volume
     * buttons it updates is ivVolume.
     */
    public void changeVolume(){
        if (mIjkVideoView.getIsMute()){
            ivVolume.setImageResource(R.mipmap.volume_off);
        }else{
            ivVolume.setImageResource(R.mipmap.volume_on);
        }
    }

    /**
     * Shows the hint dialog used when the phone is not on a matching Wi-Fi. The window is sized to
     * 90% of the screen width and 80% of its height, truncated to int; for example, 1080x1920
     * gives 972x1536.
     */
    private void sign() {
        final Dialog dialog = new Dialog(RecorderActivity.this, R.style.MyDialog);
        LayoutInflater inflater = LayoutInflater.from(RecorderActivity.this);
        View view = inflater.inflate(R.layout.dialog_gas, null, false);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageResource(R.mipmap.pw_hint);

        TextView tv_pass = view.findViewById(R.id.tv_pass);
        tv_pass.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (screenWidth * 0.9);
        lp.height = (int) (screenHeight * 0.8);
        window.setAttributes(lp);
        dialog.show();
    }


    /**
     * Shared result observer for both snap commands. A null response is ignored; otherwise it
     * shows a success or failure toast.
     */
    Observer observer=new Observer<RecorderBaseResponse<String>>() {
        @Override
        public void onChanged(RecorderBaseResponse<String> s) {
            if(s==null){
                return;
            }
            if(s.isSuccess()){
              showToast( "发送成功");
            }else{
                showToast( "发送失败");
            }
        }
    };

    /**
     * Stores isOnline and switches both capture buttons between enabled and disabled images and
     * clickability, then colours the state card green or red. A failed response leaves the
     * previous state and UI untouched.
     */
    Observer onlineStatusObserver = new Observer<RecorderBaseResponse<RecorderStatus>>() {
        @Override
        public void onChanged(RecorderBaseResponse<RecorderStatus> deviceStatusRecorderBaseResponse) {
            if(deviceStatusRecorderBaseResponse.isSuccess()){
                isOnline=deviceStatusRecorderBaseResponse.getResult().isOnline();
                if(deviceStatusRecorderBaseResponse.getResult().isOnline()){
                    ivVideoCatch.setImageResource(R.mipmap.command_video);
                    ivPicCatch.setImageResource(R.mipmap.command_photo);
                    ivPicCatch.setClickable(true);
                    ivVideoCatch.setClickable(true);
                    cvState.setCardBackgroundColor(getResources().getColor(R.color.green2));
                }else{
                    ivVideoCatch.setImageResource(R.mipmap.command_video_disable);
                    ivPicCatch.setImageResource(R.mipmap.command_photo_disable);
                    ivPicCatch.setClickable(false);
                    ivVideoCatch.setClickable(false);
                    cvState.setCardBackgroundColor(getResources().getColor(R.color.red));
                }
                tvOnlineStatus.setText(deviceStatusRecorderBaseResponse.getResult().getOnlineDesc());

            }
        }
    };

    /**
     * Toggles between the portrait layout and landscape full screen, flipping isFull and the
     * visibility of back, full-screen and function-bar controls.
     */
    public void change(){

            if(isFull==false){
                getToolbar().setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // Fresh MATCH_PARENT params carry none of the original constraints; leaving full
                // screen puts back the params saved in initView.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
                rootLayout.setLayoutParams(params);
                rootLayout.setBackgroundColor(
                        getResources().getColor(R.color.black));
                ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
                cardView.setLayoutParams(params1);
                setStatusBarColor(R.color.black);
                isFull=true;
                ivBack.setVisibility(View.VISIBLE);
                ivFull.setVisibility(View.GONE);
                llFunction.setVisibility(View.VISIBLE);
            }else{
                ivFull.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);
                rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
                setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rootLayout.setLayoutParams(rootLayoutParams);
                cardView.setLayoutParams(cardLayoutParams);
                isFull=false;
                setStatusBarColor(R.color.btn);
                getToolbar().setVisibility(View.VISIBLE);
                llFunction.setVisibility(View.GONE);
            }

    }
private Disposable mDisposable;
    /**
     * Saves a frame of the playing stream off the main thread and shows the toast back on the main
     * thread. If the stream is not playing, it only shows a toast.
     */
    private void cut() {
        if (mIjkVideoView.isPlaying()){
            mDisposable=Observable.create((ObservableEmitter<Integer> emitter) -> {
                // The file is named with the current time in milliseconds plus ".png".
                FileUtils.saveBitmap(this,mIjkVideoView.getShortcut(),new Date().getTime()+".png");
                emitter.onNext(1);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            showToast("保存至相册");
                        }
                    });
        }else{
            showToast("直播未开启");
        }

    }

    /**
     * Single handler for all bound buttons, dispatched on the view id.
     */
    @OnClick({R.id.back,R.id.photo_album,R.id.iv_wifi_live, R.id.iv_switch, R.id.iv_pause, R.id.iv_volume, R.id.iv_volume1, R.id.iv_pic_catch, R.id.iv_video_catch, R.id.iv_my_photo, R.id.iv_cut, R.id.iv_cut1, R.id.iv_full, R.id.iv_disconnect})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.photo_album:
                // The album opens only when the connected Wi-Fi SSID is non-null and contains
                // "BS"; otherwise the hint dialog appears. The Wi-Fi live case below uses the same
                // check.
                if(WifiHelper.getConnectWifiSsid(this)!=null&&WifiHelper.getConnectWifiSsid(this).contains("BS")){
                    startActivity(new Intent(this,PhotoAlbumActivity.class));
                }else{
                    sign();
                }
                break;
            case R.id.back:
                if(isFull){
                    change();
                }
                break;
            case R.id.iv_wifi_live:  //wifi 直播
                if(WifiHelper.getConnectWifiSsid(this)!=null&&WifiHelper.getConnectWifiSsid(this).contains("BS")){
                    Log.e(TAG,"ssid="+WifiHelper.getConnectWifiSsid(this));
                    startActivity(new Intent(this,WifiLivingActivity.class));
                }else{
                    sign();
                }
                break;
            case R.id.iv_volume:
            case R.id.iv_volume1:
                // Inverts the player's mute flag, then redraws the icon from the new state.
                mIjkVideoView.setMute(!mIjkVideoView.getIsMute());
                changeVolume();
                break;
            case R.id.iv_disconnect:
                // Disconnects only a playing stream, then shows the pause overlay and cover so
                // that tapping pause can reconnect.
                if(mIjkVideoView.isPlaying()){
                    releasePlayer();
                    ivPause.setVisibility(View.VISIBLE);
                    ivCover.setVisibility(View.VISIBLE);
                }else{
                    showToast("直播未开启");
                }
                break;
            case R.id.iv_full:
                change();
                break;
            case R.id.iv_cut:
            case R.id.iv_cut1:
                cut();
                break;
            case R.id.iv_my_photo:
                startActivity(new Intent(RecorderActivity.this, RecorderCloudFileActivity.class));
                break;
            case R.id.iv_video_catch:
                // Capture clicks are ignored until carObserver has set mDevice.
                if (mDevice == null) {
                    break;
                }
                VideoParam videoParam = new VideoParam();
                // Video capture: sends the current channel, type argument 1, no image params and a
                // duration of 15.
                videoParam.setDuration(15);

                recorderViewModel.snap(mDevice.getEquipNum(), currentIndex, 1, null, videoParam)
                        .observe(this, observer);
                break;
            case R.id.iv_pic_catch:
                if (mDevice == null) {
                    break;
                }
                ImageParam imageParam = new ImageParam();
                // Picture capture: sends type argument 0 with one image, resolution 4 and interval
                // 1, and no video params.
                imageParam.setResolution(4);
                imageParam.setCount(1);
                imageParam.setInterval(1);

                recorderViewModel.snap(mDevice.getEquipNum(), currentIndex, 0, imageParam, null)
                        .observe(this, observer);
                break;
            case R.id.iv_switch:   //切换直播
                // Switching works only while playing. It flips the channel, releases the current
                // player, and lets liveAddressObserver start the other channel once its address
                // arrives.
                if (mIjkVideoView.isPlaying()) {
                    if(currentIndex==0){
                        currentIndex=1;
                    }else{
                        currentIndex=0;
                    }
                    releasePlayer();
                    recorderViewModel.getLiveAddress(mDevice.getEquipNum(), currentIndex)
                            .observe(this, liveAddressObserver);
                } else {
                    showToast("直播未开启");
                }

                break;
            case R.id.iv_pause: //开启直播流
                // A status that has not arrived yet counts as offline.
                if(Boolean.TRUE.equals(isOnline)){
                    recorderViewModel.getLiveAddress(mDevice.getEquipNum(), currentIndex)
                            .observe(this, liveAddressObserver);
                }else{
                    showToast("设备不在线");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Raw-typed observer that casts the result to LiveAddr. Failed responses and null results are
     * ignored, so the player stays as it was.
     */
    Observer liveAddressObserver= (Observer<RecorderBaseResponse>) liveAddrRecorderBaseResponse ->{
        if(liveAddrRecorderBaseResponse.isSuccess()){
            if(liveAddrRecorderBaseResponse.getResult()!=null){
                url=  ((LiveAddr)liveAddrRecorderBaseResponse.getResult()).getLive_addr();
                initPlayer(((LiveAddr)liveAddrRecorderBaseResponse.getResult()).getLive_addr());
                mIjkVideoView.start();
            }
        }
    };
    /**
     * Set by carObserver from the bound product; it stays null until a successful response with a
     * product arrives.
     */
    private Device mDevice;
}
