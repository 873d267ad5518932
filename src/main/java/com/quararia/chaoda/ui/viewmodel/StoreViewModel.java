/*
 * Drives the points store through one StoreApi from the injected Retrofit. Most features come as a
 * pair: a request method returning void that enqueues into a final LiveData, and a getter with no
 * arguments that returns that same LiveData. Observe the getter first, then call the request
 * method. createOrder, getOrders and saveAddress instead return a new LiveData per call. The two
 * points calls answer into public fields.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.StoreApi;
import com.quararia.chaoda.model.integral.OfflineConsumeIntegral;
import com.quararia.chaoda.model.store.Address;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.model.store.Cart;
import com.quararia.chaoda.model.store.Product;
import com.quararia.chaoda.model.store.SignInfo;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The points store: products, cart, addresses, sign-in info and points. Each request answers
 * through the LiveData its getter returns.
 */
public class StoreViewModel extends BaseViewModel {
    /**
     * Addresses are listed on one page.
     */
    private static final int ADDRESS_PAGE_SIZE = 100;

    /**
     * Final and made with the view model, so it can be observed before getAddress runs, and every
     * later call posts into this same object.
     */
    private final MediatorLiveData<BaseResponse<Page<Address>>> addressResult = new MediatorLiveData<>();
    private final MediatorLiveData<BaseResponse<Page<Cart>>> carts = new MediatorLiveData<>();
    private final MediatorLiveData<BaseResponse<Object>> deleteCartResult = new MediatorLiveData<>();
    private final MediatorLiveData<BaseResponse<Product>> product = new MediatorLiveData<>();
    private final MediatorLiveData<BaseResponse<Page<Product>>> products = new MediatorLiveData<>();
    private final MediatorLiveData<BaseResponse<Object>> addToCart = new MediatorLiveData<>();
    private final MediatorLiveData<BaseResponse<SignInfo>> signInfoResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<Object>> addIntegralResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<Object>> consumeIntegralResult = new MediatorLiveData<>();

    private StoreApi storeApi;

    @Inject
    public StoreViewModel(Retrofit retrofit) {
        storeApi = retrofit.create(StoreApi.class);
    }

    public void getAddress() {
        // Always asks for page 1 with up to ADDRESS_PAGE_SIZE addresses.
        storeApi.getAddress(1, ADDRESS_PAGE_SIZE).enqueue(new CallBack<>(this, addressResult));
    }

    public MediatorLiveData<BaseResponse<Page<Address>>> getAddressResult() {
        return addressResult;
    }

    public void getCarts(int pageNo, int size) {
        // The request overload of getCarts; the no-argument getCarts returns the LiveData this
        // fills.
        storeApi.getCartList(pageNo, size).enqueue(new CallBack<>(this, carts));
    }

    public MediatorLiveData<BaseResponse<Page<Cart>>> getCarts() {
        return carts;
    }

    public void deleteCart(long cartId) {
        // The answer to every delete, whatever the cart id, goes to deleteCartResult.
        storeApi.deleteCart(cartId).enqueue(new CallBack<>(this, deleteCartResult));
    }

    public MediatorLiveData<BaseResponse<Object>> getDeleteCartResult() {
        return deleteCartResult;
    }

    public void getProduct(long id) {
        // Calls for different ids all answer into the one product LiveData.
        storeApi.getProduct(id).enqueue(new CallBack<>(this, product));
    }

    public MediatorLiveData<BaseResponse<Product>> getProduct() {
        return product;
    }

    public void getProducts(int pageNo, int size) {
        // Every page's answer goes to the same products LiveData.
        storeApi.getProducts(pageNo, size).enqueue(new CallBack<>(this, products));
    }

    public MediatorLiveData<BaseResponse<Page<Product>>> getProducts() {
        return products;
    }

    public void addToCart(long productId, int num) {
        // num is sent as given; nothing here checks whether it is zero or negative.
        storeApi.addToCart(productId, num).enqueue(new CallBack<>(this, addToCart));
    }

    public MediatorLiveData<BaseResponse<Object>> getAddToCart() {
        return addToCart;
    }

    public void getSignInfo(Long carId) {
        // carId is a boxed Long and may be null; it is passed on unchanged.
        storeApi.getSignInfo(carId).enqueue(new CallBack<>(this, signInfoResult));
    }

    public MediatorLiveData<BaseResponse<SignInfo>> getSignInfoResult() {
        return signInfoResult;
    }

    /**
     * Points for an action (type) on an item (linkId); the answer goes to addIntegralResult.
     */
    public void addIntegral(int type, Long linkId) {
        // linkId is boxed as well and is passed on without a null check.
        storeApi.addIntegral(type, linkId).enqueue(new CallBack<>(this, addIntegralResult));
    }

    /**
     * Points spent at a shop's counter.
     */
    public void offlineConsumeIntegral(OfflineConsumeIntegral consume) {
        // Answers go to consumeIntegralResult, a separate field from addIntegralResult.
        storeApi.offlineConsumeIntegral(consume).enqueue(new CallBack<>(this, consumeIntegralResult));
    }

    /**
     * Orders the items of the order with points.
     */
    public MediatorLiveData<BaseResponse<Object>> createOrder(Order order) {
        // A new LiveData per order, so two orders placed in a row answer separately.
        MediatorLiveData<BaseResponse<Object>> result = new MediatorLiveData<>();
        storeApi.createOrder(order).enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * The store orders in a state; a null status gives them all.
     */
    public MediatorLiveData<BaseResponse<List<Order>>> getOrders(Integer status) {
        MediatorLiveData<BaseResponse<List<Order>>> result = new MediatorLiveData<>();
        // status goes out as given, including null.
        storeApi.getOrders(status).enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * Adds the address, or changes the one it was read from.
     */
    public MediatorLiveData<BaseResponse<Object>> saveAddress(Address address, boolean isNew) {
        MediatorLiveData<BaseResponse<Object>> result = new MediatorLiveData<>();
        (isNew ? storeApi.addAddress(address) : storeApi.updateAddress(address)).enqueue(new CallBack<>(this, result));
        return result;
    }
}
