/*
 * Loads car brands, CarAudi entries and car models through FingertipApi, and keeps the selected
 * brand, CarAudi, model and shop in observable holders. Each request method sets up its holder
 * through creatLiveData, enqueues a CallBack bound to that holder and returns it. The selection
 * getters only create or return their holder. getCarAudi needs a brandId, and getCarModels needs
 * both a brandId and a carAudiId, so lookups go brand first, then CarAudi, then model.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.Brand;
import com.quararia.chaoda.model.CarAudi;
import com.quararia.chaoda.model.CarModel;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CarShop;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class CarBrandViewModel extends BaseViewModel {

    FingertipApi fingertipApi;
    Retrofit mRetrofit;

    private MediatorLiveData<BaseResponse<List<Brand>>> brands;
    private MediatorLiveData<BaseResponse<List<CarAudi>>> carAudi;
    private MediatorLiveData<BaseResponse<List<CarModel>>> carModels;

    /**
     * No request in this class writes these four holders; their values arrive only through the
     * holders that the getters hand out.
     */
    private MediatorLiveData<Brand> selectedBrand;
    private MediatorLiveData<CarAudi> selectedCarAudi;
    private MediatorLiveData<CarModel> selectedCarModel;
    private MediatorLiveData<CarShop> selectedCarShop;

    @Inject
    public CarBrandViewModel(Retrofit mRetrofit) {
        this.mRetrofit = mRetrofit;
        fingertipApi = mRetrofit.create(FingertipApi.class);
    }

    public MediatorLiveData<BaseResponse<List<Brand>>> getBrands() {
        brands = creatLiveData(brands);
        fingertipApi.selectBrand().enqueue(new CallBack<>(this, brands));
        return brands;
    }

    public MediatorLiveData<BaseResponse<List<CarAudi>>> getCarAudi(int brandId) {
        carAudi = creatLiveData(carAudi);
        fingertipApi.selectCarAudi(brandId).enqueue(new CallBack<>(this, carAudi));
        return carAudi;
    }

    /**
     * Assigns and returns in one step, so the field keeps whatever creatLiveData gives back for
     * later calls.
     */
    public MediatorLiveData<Brand> getSelectedBrand() {
        return selectedBrand = creatLiveData(selectedBrand);
    }

    public MediatorLiveData<CarAudi> getSelectedCarAudi() {
        return selectedCarAudi = creatLiveData(selectedCarAudi);
    }

    public MediatorLiveData<CarModel> getSelectedCarModel() {
        return selectedCarModel = creatLiveData(selectedCarModel);
    }

    public MediatorLiveData<CarShop> getSelectedCarShop() {
        return selectedCarShop = creatLiveData(selectedCarShop);
    }

    public MediatorLiveData<BaseResponse<List<CarModel>>> getCarModels(int brandId, int carAudiId) {
        carModels = creatLiveData(carModels);
        // Clears the previous model list before the new lookup, so an observer does not show the
        // models of an earlier brand or CarAudi while this request is pending.
        carModels.setValue(null);
        fingertipApi.selectCarModel(brandId, carAudiId).enqueue(new CallBack<>(this, carModels));
        return carModels;
    }

}
