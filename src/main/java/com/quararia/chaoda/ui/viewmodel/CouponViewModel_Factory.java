/*
 * Builds CouponViewModel instances for Dagger: each get() takes a Retrofit from the provider and
 * constructs a new view model, and the static create wraps a provider in a factory.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CouponViewModel_Factory implements Factory<CouponViewModel> {

    private final Provider<Retrofit> retrofitProvider;

    public CouponViewModel_Factory(Provider<Retrofit> retrofitProvider) {

        this.retrofitProvider = retrofitProvider;

    }

    @Override
    public CouponViewModel get() {

        return new CouponViewModel(retrofitProvider.get());
    }

    public static CouponViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
        return new CouponViewModel_Factory(retrofitProvider);
    }

}
