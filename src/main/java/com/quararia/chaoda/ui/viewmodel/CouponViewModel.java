/*
 * Serves coupon data: counts, details, paged lists filtered by a numeric status, and a coupon
 * check. couponNumber and couponDetail are public and created along with the view model. Callers
 * observe them directly, because getCouponNumber and getCouponDetails return nothing. The other
 * holders are private, set up through creatLiveData on first use and returned from their methods.
 * getCouponDetails goes through BaseViewModel's pageLoading instead of a CallBack.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.CouponApi;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.coupon.Coupon;
import com.quararia.chaoda.model.coupon.CouponNumber;
import com.quararia.chaoda.model.coupon.CouponState;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CouponViewModel extends BaseViewModel {
    public MediatorLiveData<BaseResponse<List<CouponNumber>>> couponNumber = new MediatorLiveData<>();
    public MediatorLiveData<Coupon> couponDetail = new MediatorLiveData<>();
    private MediatorLiveData<BaseResponse<Page<Coupon>>> couponsNeverUsed;
    private MediatorLiveData<BaseResponse<Page<Coupon>>> couponsHasUsed;
    private MediatorLiveData<BaseResponse<Page<Coupon>>> couponsNoUse;
    private MediatorLiveData<BaseResponse<CouponState>> checkCoupon;

    FingertipApi fingertipApi;
    CouponApi couponApi;

    @Inject
    public CouponViewModel(Retrofit retrofit) {
        fingertipApi = retrofit.create(FingertipApi.class);
        couponApi = retrofit.create(CouponApi.class);
    }

    public void getCouponDetails(Long couponId) {
        pageLoading(couponApi.getCouponDetails(couponId), couponDetail, true);
    }

    public void getCouponNumber() {
        fingertipApi.getCouponNumber().enqueue(new CallBack<>(this, couponNumber));
    }


    /**
     * The three list methods differ only in the first argument to getCoupon: 1, 2 or 3. Each
     * writes to its own holder, so loading one list does not overwrite another list's page.
     */
    public MediatorLiveData<BaseResponse<Page<Coupon>>> getCouponsNeverUsed(int pageNum, int pageSize) {
        couponsNeverUsed = creatLiveData(couponsNeverUsed);
        fingertipApi.getCoupon(1, pageNum, pageSize).enqueue(new CallBack<>(this, couponsNeverUsed));
        return couponsNeverUsed;
    }

    public MediatorLiveData<BaseResponse<Page<Coupon>>> getCouponsHasUsed(int pageNum, int pageSize) {
        couponsHasUsed = creatLiveData(couponsHasUsed);
        fingertipApi.getCoupon(2, pageNum, pageSize).enqueue(new CallBack<>(this, couponsHasUsed));
        return couponsHasUsed;
    }

    public MediatorLiveData<BaseResponse<Page<Coupon>>> getCouponsNoUse(int pageNum, int pageSize) {
        couponsNoUse = creatLiveData(couponsNoUse);
        fingertipApi.getCoupon(3, pageNum, pageSize).enqueue(new CallBack<>(this, couponsNoUse));
        return couponsNoUse;
    }

    public MediatorLiveData<BaseResponse<CouponState>> checkCoupon() {
        checkCoupon = creatLiveData(checkCoupon);
        // Cleared before the check, so a result from an earlier call is not redelivered.
        checkCoupon.setValue(null);
        fingertipApi.checkCoupon().enqueue(new CallBack<>(this, checkCoupon));
        return checkCoupon;
    }
}
