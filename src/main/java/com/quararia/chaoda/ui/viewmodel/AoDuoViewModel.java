/*
 * Wraps the AoDuoApi Retrofit interface for car status, remote commands and appointment starts,
 * each exposed as a MediatorLiveData holder. Every method first passes its field to creatLiveData
 * and stores the result back. It then enqueues the call with a CallBack that is given this view
 * model and that holder. It returns the holder at once, so the caller can observe the later
 * response.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.AoDuoApi;
import com.quararia.chaoda.model.AoduoCarStatus;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class AoDuoViewModel extends BaseViewModel {
    private Retrofit mRetrofit;
    private AoDuoApi aoDuoApi;

    @Inject
    public AoDuoViewModel(Retrofit retrofit) {
        mRetrofit = retrofit;
        aoDuoApi = retrofit.create(AoDuoApi.class);
    }

    /**
     * One holder per endpoint; each stays null until its method first runs.
     */
    private MediatorLiveData<BaseResponse<AoduoCarStatus>> aoduoCarStauts;
    private MediatorLiveData<BaseResponse<String>> sendCmd;
    private MediatorLiveData<BaseResponse<String>> appointStart;

    public MediatorLiveData<BaseResponse<AoduoCarStatus>> getAoduoCarStauts(long carId) {
        aoduoCarStauts = creatLiveData(aoduoCarStauts);
        // A carId of 0 skips the request and returns the holder as it stands.
        if (carId != 0) {
            aoDuoApi.getCarStatus(carId).enqueue(new CallBack<>(this, aoduoCarStauts));

        }
        return aoduoCarStauts;
    }

    public MediatorLiveData<BaseResponse<String>> sendCmd(long carId, int cmd) {
        String command = null;
        // Maps the numeric cmd to the string the API takes; for example, cmd 3 sends "start" and
        // cmd 8 sends "trunk_toggle".
        switch (cmd) {
            case 1:
                command = "lock";
                break;
            case 2:
                command = "unlock";
                break;
            case 3:
                command = "start";
                break;
            case 4:
                command = "stall";
                break;
            case 5:
                command = "search";
                break;
            case 6:
                command = "rise_window";
                break;
            case 7:
                command = "drop_window";
                break;
            case 8:
                command = "trunk_toggle";
                break;

        }
        sendCmd = creatLiveData(sendCmd);
        // Same zero-id guard as getAoduoCarStauts, checked only after the command has been mapped.
        if (carId == 0) return sendCmd;
        aoDuoApi.sendCmd(carId, command).enqueue(new CallBack<>(this, sendCmd));
        return sendCmd;
    }

    public MediatorLiveData<BaseResponse<String>> appointStart(long carId, int appointTime) {
        appointStart = creatLiveData(appointStart);
        aoDuoApi.appointStart(carId,5,appointTime).enqueue(new CallBack<>(this, appointStart));
        return appointStart;
    }


}
