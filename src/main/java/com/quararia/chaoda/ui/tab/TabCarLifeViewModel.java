/*
 * Holds the car-life tab's remote data as LiveData: each method issues one FingertipApi request
 * and publishes its result into the matching field, which TabCarLifeFragment observes. Except
 * getExam, each method hands its call to BaseViewModel.normalDeal along with the target LiveData.
 */
package com.quararia.chaoda.ui.tab;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.Exam;
import com.quararia.chaoda.model.MaintainSign;
import com.quararia.chaoda.model.Manager;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CarShop;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class TabCarLifeViewModel extends BaseViewModel {
        public MediatorLiveData<MaintainSign> maintainSign = new MediatorLiveData<>();
        public MediatorLiveData<Exam> exam = new MediatorLiveData<>();
        public MediatorLiveData<List<Manager>> managerList = new MediatorLiveData<>();
        public MediatorLiveData<CarShop> carShopMediatorLiveData = new MediatorLiveData<>();
        /**
         * Supplied by the injected constructor and used for every request.
         */
        FingertipApi fingertipApi;

        @Inject
        public TabCarLifeViewModel(FingertipApi fingertipApi) {
                this.fingertipApi = fingertipApi;
        }

        public void getCarShopResult() {
                normalDeal(fingertipApi.getCarShop(), carShopMediatorLiveData);
        }

        public void getMaintainSign(long carId) {
                normalDeal(fingertipApi.getMaintainSign(carId), maintainSign);
        }

        public void getExam(long carId) {
                // Unlike the other fetches, this enqueues the call itself; onSuccess is the only
                // override, and exam is set only when the body reports success, so other outcomes
                // leave it unchanged.
                fingertipApi.getCarInspectAnnual(carId).enqueue(new CallBackWithSuccess<BaseResponse<Exam>>(this) {
                        @Override
                        protected void onSuccess(Response<BaseResponse<Exam>> response) {
                                if (response.body().isSuccess()) {
                                        exam.setValue(response.body().getData());
                                }
                        }
                });
        }

        public void getManagerList() {
                normalDeal(fingertipApi.getManagerList(), managerList);
        }
}
