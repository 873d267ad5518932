/*
 * Builds CarBrandViewModel instances for Dagger: each get() takes a Retrofit from the provider and
 * constructs a new view model, and the static create wraps a provider in a factory.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarBrandViewModel_Factory implements Factory<CarBrandViewModel> {
    private final Provider<Retrofit> retrofitProvider;

    public CarBrandViewModel_Factory(Provider<Retrofit> retrofitProvider) {

        this.retrofitProvider = retrofitProvider;

    }

    @Override
    public CarBrandViewModel get() {

        return new CarBrandViewModel(retrofitProvider.get());
    }

    public static CarBrandViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
        return new CarBrandViewModel_Factory(retrofitProvider);
    }

}
