/*
 * Exposes device-related server calls to the UI as LiveData. Each request method stores the result
 * of creatLiveData back into its own field, enqueues one asynchronous FingertipApi call whose
 * CallBack is given this view model and that holder, and returns the holder at once, so the caller
 * observes the answer when it arrives. Each result type has a separate field, so the methods do
 * not overwrite one another's holders. getCurrentCarLocation reads whatever getActualMessage last
 * delivered, so it only yields a position after that request has produced a value.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.baidu.mapapi.model.LatLng;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.ActualMessage;
import com.quararia.chaoda.model.Alarm;
import com.quararia.chaoda.model.AlarmSetting;
import com.quararia.chaoda.model.Command;
import com.quararia.chaoda.model.CommandResult;
import com.quararia.chaoda.model.DevicePemisstion;
import com.quararia.chaoda.model.OssFile;
import com.quararia.chaoda.model.Purifier;
import com.quararia.chaoda.model.Track;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.callback.RetrofitCallback;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.RequestErrBean;
import com.xh.baselibrary.model.vo.Device;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class DeviceViewModel extends BaseViewModel {

    /**
     * Both sendBodaoCommand overloads write to and return this one field.
     */
    private MediatorLiveData<BaseResponse<CommandResult>> sendBodaoCommandResult;
    private MediatorLiveData<List<Command>> bodaoCommandResult;
    /**
     * Also read by getCurrentCarLocation; it stays null until getActualMessage has been called
     * once.
     */
    private MediatorLiveData<BaseResponse<ActualMessage>> actualMessageResult;
    private MediatorLiveData<BaseResponse<Purifier>> purifierData;
    private MediatorLiveData<BaseResponse<List<List<Track>>>> subsectionTracksResult;
    private MediatorLiveData<BaseResponse<List<Track>>> tracksResult;
    private MediatorLiveData<BaseResponse<List<OssFile>>> ossFileResult;
    private MediatorLiveData<BaseResponse<String>> deleteOss;
    private MediatorLiveData<BaseResponse<String>> token4sResult;
    private MediatorLiveData<BaseResponse<List<Device>>> deviceListResult;
    private MediatorLiveData<BaseResponse<String>> setDeviceDefaultResult;
    private MediatorLiveData<BaseResponse<String>> setAlarmShunt;
    private MediatorLiveData<BaseResponse<String>> unBindDevice;
    private MediatorLiveData<BaseResponse<List<AlarmSetting>>> alarmSettings;
    private MediatorLiveData<BaseResponse<List<String>>> alarmRecordMonths;
    /**
     * Public and created eagerly, unlike the other holders; getAlarmList writes to it directly
     * instead of going through creatLiveData.
     */
    public MediatorLiveData<BaseResponse<Page<Alarm>>> alarmListResult = new MediatorLiveData<>();
    private MediatorLiveData<BaseResponse<DevicePemisstion>> devicePemisstionResult;

    private Retrofit mRetrofit;
    FingertipApi fingertipApi;

    @Inject
    public DeviceViewModel(Retrofit retrofit) {
        this.mRetrofit = retrofit;
        // The FingertipApi implementation is built once here, and every request method below goes
        // through this single instance.
        fingertipApi = mRetrofit.create(FingertipApi.class);
    }


    public MediatorLiveData<BaseResponse<CommandResult>> sendBodaoCommand(long deviceId, String command) {
        sendBodaoCommandResult = creatLiveData(sendBodaoCommandResult);
        fingertipApi.sendBodaoCommand(deviceId, command).enqueue(new CallBack<>(this, sendBodaoCommandResult));
        return sendBodaoCommandResult;
    }

    /**
     * Carries a failure reason and remarks instead of a command, yet reuses the same holder as the
     * first overload, so an observer cannot tell which overload produced a value.
     */
    public MediatorLiveData<BaseResponse<CommandResult>> sendBodaoCommand(long deviceId, String failureReason, String remarks) {
        sendBodaoCommandResult = creatLiveData(sendBodaoCommandResult);
        fingertipApi.sendBodaoCommand(deviceId, failureReason, remarks).enqueue(new CallBack<>(this, sendBodaoCommandResult));
        return sendBodaoCommandResult;
    }

    public MediatorLiveData<BaseResponse<ActualMessage>> getActualMessage(long deviceId, boolean showProgress, boolean refresh) {
        actualMessageResult = creatLiveData(actualMessageResult);
        // With refresh false no request is made and the holder is returned with whatever it
        // already holds, so a screen can re-attach without refetching; showProgress is only passed
        // through to the API.
        if (refresh) {
            fingertipApi.selectActualMessage(deviceId, showProgress).enqueue(new CallBack<>(this, actualMessageResult));
        }
        return actualMessageResult;
    }


    public MediatorLiveData<BaseResponse<Purifier>> getPurifierData(long deviceId) {
        purifierData = creatLiveData(purifierData);
        fingertipApi.getPurifierData(deviceId).enqueue(new CallBack<>(this, purifierData));
        return purifierData;
    }

    public MediatorLiveData<BaseResponse<Page<Alarm>>> getAlarmList(String startTime, String endTime, long sn, int currentPage, int pageSize) {
        // The API takes the paging values before sn, so the arguments are reordered: (start, end,
        // sn 7, page 1, size 20) is sent as (start, end, 1, 20, 7). Failures put the error message
        // on toast, and success sets the body, even a null one, on alarmListResult.
        fingertipApi.getAlarmList(startTime,endTime, currentPage,pageSize,sn).enqueue(new RetrofitCallback<BaseResponse<Page<Alarm>>>() {
            @Override
            protected void onError(RequestErrBean requestErrBean) {
                toast.setValue(requestErrBean.getMessage());
            }

            @Override
            protected void onSuccess(Response<BaseResponse<Page<Alarm>>> response) {
                alarmListResult.setValue(response.body());
            }
        });
        return alarmListResult;
    }

    public MediatorLiveData<BaseResponse<List<List<Track>>>> getSubsectionTracks(String startTime, String endTime, long deviceId, int pageNum, int pageSize) {
        subsectionTracksResult = creatLiveData(subsectionTracksResult);
        // Returns tracks grouped into segments, a list of track lists; the leading 1 is fixed and
        // callers cannot change it.
        fingertipApi.getSubsectionTrack(1, startTime, endTime, pageNum, pageSize, deviceId).enqueue(new CallBack<>(this, subsectionTracksResult));
        return subsectionTracksResult;
    }

    public MediatorLiveData<BaseResponse<List<Track>>> getTracks(String startTime, String endTime, long deviceId, int pageNum, int pageSize) {
        tracksResult = creatLiveData(tracksResult);
        // Takes the same arguments, including the fixed 1, as getSubsectionTracks, but calls
        // getTrack, whose result is one flat track list.
        fingertipApi.getTrack(1, startTime, endTime, pageNum, pageSize, deviceId).enqueue(new CallBack<>(this, tracksResult));
        return tracksResult;
    }

    public MediatorLiveData<BaseResponse<List<OssFile>>> getOssFile(String orderNo, String type) {
        ossFileResult = creatLiveData(ossFileResult);
        // deleteOss calls deletePicPath with the same kind of order number plus an id.
        fingertipApi.getPicPath(orderNo, type).enqueue(new CallBack<>(this, ossFileResult));
        return ossFileResult;
    }

    public MediatorLiveData<BaseResponse<String>> getToken4s(String origin) {
        token4sResult = creatLiveData(token4sResult);
        // The second argument is a fixed string, so callers only choose origin.
        fingertipApi.get4sToken(origin, "swzapp").enqueue(new CallBack<>(this, token4sResult));
        return token4sResult;
    }


    public MediatorLiveData<BaseResponse<String>> deleteOss(String orderNo, long id) {
        deleteOss = creatLiveData(deleteOss);
        fingertipApi.deletePicPath(orderNo, id).enqueue(new CallBack<>(this, deleteOss));
        return deleteOss;
    }

    /**
     * adminPhone is a long, so a number with leading zeros or a plus sign cannot be expressed
     * here.
     */
    public MediatorLiveData<BaseResponse<List<Device>>> getDeviceListResult(long adminPhone) {
        deviceListResult = creatLiveData(deviceListResult);
        fingertipApi.selectDeviceList(adminPhone).enqueue(new CallBack<>(this, deviceListResult));
        return deviceListResult;
    }


    public MediatorLiveData<BaseResponse<String>> setDeviceDefault(long customerId, long deviceId) {
        setDeviceDefaultResult = creatLiveData(setDeviceDefaultResult);
        fingertipApi.setDeviceDefault(customerId, deviceId).enqueue(new CallBack<>(this, setDeviceDefaultResult));
        return setDeviceDefaultResult;
    }

    public MediatorLiveData<BaseResponse<String>> unBindDevice(long deviceId) {
        unBindDevice = creatLiveData(unBindDevice);
        // Clearing the holder before the request keeps an observer that attaches now from taking
        // an earlier unbind result for this one; setValue needs the main thread, so this method
        // must be called there.
        unBindDevice.setValue(null);
        fingertipApi.unBindDevice(deviceId).enqueue(new CallBack<>(this, unBindDevice));
        return unBindDevice;
    }

    public MediatorLiveData<BaseResponse<List<AlarmSetting>>> getAlarmSettings(long sn, long deviceId) {
        alarmSettings = creatLiveData(alarmSettings);
        fingertipApi.selectAlarmShunt(sn, deviceId).enqueue(new CallBack<>(this, alarmSettings));
        return alarmSettings;
    }

    public MediatorLiveData<BaseResponse<String>> setAlarmShunt(long sn, String type, int shunt, boolean isDelete) {
        setAlarmShunt = creatLiveData(setAlarmShunt);
        // type, shunt and isDelete are forwarded unchanged; the server call alone decides what
        // they mean.
        fingertipApi.setAlarmShunt(sn, type, shunt, isDelete).enqueue(new CallBack<>(this, setAlarmShunt));
        return setAlarmShunt;

    }

    public MediatorLiveData<BaseResponse<List<String>>> getAlarmRecordMonths(long sn, int year) {
        alarmRecordMonths = creatLiveData(alarmRecordMonths);
        fingertipApi.getAlarmRecordMonths(sn, year).enqueue(new CallBack<>(this, alarmRecordMonths));
        return alarmRecordMonths;
    }

    /**
     * Returns null if getActualMessage was never called, if nothing has been delivered yet, if the
     * response has no data, or if either latitude or longitude is missing.
     */
    public LatLng getCurrentCarLocation() {
        if (actualMessageResult != null && actualMessageResult.getValue() != null && actualMessageResult.getValue().getData() != null) {
            ActualMessage actualMessage = actualMessageResult.getValue().getData();
            if (actualMessage.getLat() != null && actualMessage.getLng() != null) {
                // LatLng takes latitude first; swapping the two arguments would place the point at
                // the wrong position.
                return new LatLng(Double.valueOf(actualMessage.getLat()), Double.valueOf(actualMessage.getLng()));
            }
        }
        return null;
    }
}
