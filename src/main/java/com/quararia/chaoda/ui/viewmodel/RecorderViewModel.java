/*
 * Sends dash-cam requests through one RecorderApi built from the injected Retrofit and answers
 * through LiveData handed to CallBack with this view model. Most methods pass their private field
 * through creatLiveData, store the result back, enqueue the request into it and return it. Three
 * methods (operator, switchCamera, sendHeart) return nothing and answer into public fields made
 * with the view model, so a screen observes those fields. Every call is asynchronous: the returned
 * LiveData is filled later.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.RecorderApi;
import com.quararia.chaoda.model.recorder.ImageParam;
import com.quararia.chaoda.model.recorder.LiveAddr;
import com.quararia.chaoda.model.recorder.RecorderBaseResponse;
import com.quararia.chaoda.model.recorder.RecorderCloudFile;
import com.quararia.chaoda.model.recorder.RecorderPhotoAlbum;
import com.quararia.chaoda.model.recorder.RecorderStatus;
import com.quararia.chaoda.model.recorder.VideoParam;
import com.quararia.chaoda.model.RecorderDeviceInfo;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The dash-cam: its cloud platform (status, info, live address, snapshots), its own Wi-Fi API
 * (live view, camera switch, album, heartbeat) and the capture list kept by the app's server.
 */
public class RecorderViewModel extends BaseViewModel {
    /**
     * Sent with the cloud-platform calls for online status, device info and live address.
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Used only by the cloud live-address request.
     */
    public static final String CLIENT_CODE = "chaoda";
    /**
     * localfile/modify "optFlag" that deletes the file.
     */
    public static final int OPT_DELETE = 1;

    /**
     * Public and created up front, so observers can attach before the first operator call; each
     * call answers into this same object.
     */
    public MediatorLiveData<RecorderBaseResponse<String>> operatorResult = new MediatorLiveData<>();
    public MediatorLiveData<RecorderBaseResponse<String>> switchCameraResult = new MediatorLiveData<>();
    public MediatorLiveData<RecorderBaseResponse<String>> heartResult = new MediatorLiveData<>();
    /**
     * Null until its getter runs, because the field has no initializer and only getRecorderStatus
     * assigns it.
     */
    private MediatorLiveData<RecorderBaseResponse<RecorderStatus>> recorderStatus;
    private MediatorLiveData<RecorderBaseResponse<RecorderDeviceInfo>> recorderDeviceInfo;
    private MediatorLiveData<RecorderBaseResponse<String>> snapResult;
    private MediatorLiveData<RecorderBaseResponse<LiveAddr>> liveAddress;
    private MediatorLiveData<RecorderBaseResponse<String>> localLiveAddress;
    private MediatorLiveData<RecorderBaseResponse<RecorderPhotoAlbum>> photoAlbum;
    private MediatorLiveData<RecorderBaseResponse<String>> deleteResult;
    private MediatorLiveData<BaseResponse<List<RecorderCloudFile>>> cloudFiles;

    private RecorderApi recorderApi;

    @Inject
    public RecorderViewModel(Retrofit retrofit) {
        recorderApi = retrofit.create(RecorderApi.class);
    }

    public MediatorLiveData<RecorderBaseResponse<RecorderStatus>> getRecorderStatus(String equipNum) {
        // The field is reassigned before the request is enqueued, so the LiveData returned is the
        // very one CallBack receives.
        recorderStatus = creatLiveData(recorderStatus);
        recorderApi.getOnlineStatus(equipNum, APP_KEY).enqueue(new CallBack<>(this, recorderStatus));
        return recorderStatus;
    }

    public MediatorLiveData<RecorderBaseResponse<RecorderDeviceInfo>> getRecorderDeviceInfo(String equipNum) {
        recorderDeviceInfo = creatLiveData(recorderDeviceInfo);
        recorderApi.getDeviceInfo(equipNum, APP_KEY).enqueue(new CallBack<>(this, recorderDeviceInfo));
        return recorderDeviceInfo;
    }

    /**
     * type 0 takes pictures with imageParam, type 1 records a clip with videoParam.
     */
    public MediatorLiveData<RecorderBaseResponse<String>> snap(String equipNum, int channel, int type, ImageParam imageParam, VideoParam videoParam) {
        snapResult = creatLiveData(snapResult);
        // Body of the snap request: device_id, channel and type always, each param only when
        // non-null. For example, type 0 with an imageParam and a null videoParam gives four keys:
        // device_id, channel, type, image_param.
        HashMap<String, Object> map = new HashMap<>();
        map.put("device_id", equipNum);
        map.put("channel", channel);
        map.put("type", type);
        if (imageParam != null) {
            map.put("image_param", imageParam);
        }
        if (videoParam != null) {
            map.put("video_param", videoParam);
        }
        recorderApi.snap(map).enqueue(new CallBack<>(this, snapResult));
        return snapResult;
    }

    public MediatorLiveData<RecorderBaseResponse<LiveAddr>> getLiveAddress(String equipNum, int channel) {
        liveAddress = creatLiveData(liveAddress);
        // The cloud request carries CLIENT_CODE, the channel and APP_KEY.
        recorderApi.getLiveAddress(equipNum, CLIENT_CODE, channel, APP_KEY).enqueue(new CallBack<>(this, liveAddress));
        return liveAddress;
    }

    public MediatorLiveData<RecorderBaseResponse<String>> getLocalLiveAddress(String equipNum) {
        localLiveAddress = creatLiveData(localLiveAddress);
        // The one-argument getLiveAddress overload sends only the device number and answers with a
        // String instead of a LiveAddr.
        recorderApi.getLiveAddress(equipNum).enqueue(new CallBack<>(this, localLiveAddress));
        return localLiveAddress;
    }

    public void operator(String equipNum, int optFlag) {
        // The answer goes to operatorResult, not to a returned object.
        recorderApi.operator(equipNum, optFlag).enqueue(new CallBack<>(this, operatorResult));
    }

    public void switchCamera(String equipNum, int cameraIndex) {
        // cameraIndex is passed through without a range check.
        recorderApi.switchCamera(equipNum, cameraIndex).enqueue(new CallBack<>(this, switchCameraResult));
    }

    public void sendHeart(String equipNum, int type) {
        // Every heartbeat answers into heartResult, so a caller sending them in a loop observes a
        // single LiveData.
        recorderApi.sendHeart(equipNum, type).enqueue(new CallBack<>(this, heartResult));
    }

    public MediatorLiveData<RecorderBaseResponse<RecorderPhotoAlbum>> getPhotoAlbum(String equipNum, int channel, int pageNo, int pageSize, int type) {
        photoAlbum = creatLiveData(photoAlbum);
        // Paging and type values go out as given; nothing here checks their ranges.
        recorderApi.getPhotoAlbum(equipNum, channel, pageNo, pageSize, type).enqueue(new CallBack<>(this, photoAlbum));
        return photoAlbum;
    }

    public MediatorLiveData<RecorderBaseResponse<String>> deleteFile(String equipNum, String bid) {
        deleteResult = creatLiveData(deleteResult);
        // bid picks the file, and OPT_DELETE makes the modify request a delete.
        recorderApi.deleteFile(equipNum, bid, OPT_DELETE).enqueue(new CallBack<>(this, deleteResult));
        return deleteResult;
    }

    public MediatorLiveData<BaseResponse<List<RecorderCloudFile>>> getRecorderCloudFile(long productId) {
        cloudFiles = creatLiveData(cloudFiles);
        // Unlike the other calls, the answer is a BaseResponse, the same envelope the store and
        // refuel requests use.
        recorderApi.getRecorderCloudFile(productId).enqueue(new CallBack<>(this, cloudFiles));
        return cloudFiles;
    }
}
