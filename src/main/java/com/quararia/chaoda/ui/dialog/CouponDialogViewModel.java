/*
 * Calls CouponApi through Retrofit and publishes the results on two LiveData fields. getCouponList
 * either sets couponList or posts "load_error" to loadingStatusLiveData. getCoupon posts the
 * claimed row's position to getCouponResult. Both calls are asynchronous, with callbacks routed
 * through CallBackWithSuccess bound to this ViewModel.
 */
package com.quararia.chaoda.ui.dialog;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.CouponApi;
import com.quararia.chaoda.model.coupon.Coupon;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.RequestErrBean;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class CouponDialogViewModel extends BaseViewModel {

    public MediatorLiveData<List<Coupon>> couponList = new MediatorLiveData<>();
    public MediatorLiveData<Integer> getCouponResult = new MediatorLiveData<>();


    CouponApi couponApi;

    @Inject
    public CouponDialogViewModel(Retrofit retrofit) {
        // The API proxy is built once per ViewModel and reused by both requests.
        couponApi = retrofit.create(CouponApi.class);
    }

    public void getCoupon(long id,int position) {
        couponApi.collectLimitTimeCoupon(id).enqueue(new CallBackWithSuccess<BaseResponse<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<String>> response) {
                if(response.body().isSuccess()){
                        // Only a success posts a position, so on failure the fragment leaves the
                        // row as it was.
                        getCouponResult.setValue(position);
                }
            }
        });
    }

    public void getCouponList() {
        couponApi.getCouponList().enqueue(new CallBackWithSuccess<BaseResponse<Page<Coupon>>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<Page<Coupon>>> response) {
                if (response.body().isSuccess()) {
                    // The list is published only if at least one coupon has status 5. Example:
                    // statuses [0, 5, 0] give count 1, so all three coupons are published,
                    // including those not equal to 5. Statuses [0, 0] give count 0, which leads to
                    // "load_error".
                    int count = 0;
                    for (Coupon coupon : response.body().getData().getList()) {
                        if (coupon.getCouponStatus() == 5) {
                            count++;
                        }
                    }
                    if (count > 0) {
                        couponList.setValue(response.body().getData().getList());
                    }else{
                        loadingStatusLiveData.setValue("load_error");
                    }
                } else {
                    loadingStatusLiveData.setValue("load_error");
                }
            }

            @Override
            protected void onError(RequestErrBean errBean) {
                // The base error handling runs first, then the error state is posted.
                super.onError(errBean);
                loadingStatusLiveData.setValue("load_error");
            }
        });

    }

}
