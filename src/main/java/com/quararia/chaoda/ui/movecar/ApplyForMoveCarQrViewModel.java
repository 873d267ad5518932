/*
 * Loads the user's move-car code claim records, and the codes for one car, through MoveCarApi and
 * exposes each as MediatorLiveData. getApplyRecord writes into the record LiveData only when the
 * response body reports success. Callers must therefore call getMoveCarCodeApplyRecordList first
 * to set that field up. getMoveCarCodes hands its LiveData to a CallBack that delivers the
 * response.
 */
package com.quararia.chaoda.ui.movecar;

import androidx.annotation.NonNull;
import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.MoveCarApi;
import com.quararia.chaoda.model.movecar.MoveCarCode;
import com.quararia.chaoda.model.movecar.MoveCarCodeApplyRecord;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.callback.OnErrorCallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.RequestErrBean;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ApplyForMoveCarQrViewModel extends BaseViewModel {
    MoveCarApi moveCarApi;

    private MediatorLiveData<BaseResponse<List<MoveCarCodeApplyRecord>>> moveCarCodeApplyRecordList;

    @Inject
    public ApplyForMoveCarQrViewModel(Retrofit retrofit) {
        this.moveCarApi = retrofit.create(MoveCarApi.class);
    }


    public MediatorLiveData<BaseResponse<List<MoveCarCodeApplyRecord>>> getMoveCarCodeApplyRecordList() {
        // The field is replaced by whatever creatLiveData returns, and the fragments observe that
        // returned object.
        moveCarCodeApplyRecordList = creatLiveData(moveCarCodeApplyRecordList);
        return moveCarCodeApplyRecordList;
    }


    public void getApplyRecord(OnErrorCallBack onErrorCallBack) {
        moveCarApi.getApplyRecord().enqueue(new CallBackWithSuccess<BaseResponse<List<MoveCarCodeApplyRecord>>>(this) {
            @Override
            protected void onSuccess(@NonNull Response<BaseResponse<List<MoveCarCodeApplyRecord>>> response) {
                BaseResponse<List<MoveCarCodeApplyRecord>> body = response.body();
                if (body.isSuccess()) {
                    moveCarCodeApplyRecordList.setValue(body);
                }
            }

            // Runs the base error handling first, then the caller's callback. This override itself
            // does not touch the LiveData.
            @Override
            protected void onError(RequestErrBean requestErrBean) {
                super.onError(requestErrBean);
                onErrorCallBack.onError(requestErrBean);
            }
        });
    }

    private MediatorLiveData<BaseResponse<List<MoveCarCode>>> moveCarCodeList;

    public void getMoveCarCodes(long carId) {

        // Set up here as well, so the request has a target even if getMoveCarCodeList has not been
        // called yet.
        moveCarCodeList = creatLiveData(moveCarCodeList);
        moveCarApi.getMoveCarCodes(carId).enqueue(new CallBack<>(this, moveCarCodeList));

    }


    public MediatorLiveData<BaseResponse<List<MoveCarCode>>> getMoveCarCodeList() {
        moveCarCodeList = creatLiveData(moveCarCodeList);
        return moveCarCodeList;
    }
}
