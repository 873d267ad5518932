/*
 * Builds CarViewModel instances for Dagger: each get() takes a Retrofit from the provider and
 * constructs a new view model, and the static create wraps a provider in a factory.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarViewModel_Factory implements Factory<CarViewModel> {
    private final Provider<Retrofit> retrofitProvider;

    public CarViewModel_Factory(Provider<Retrofit> retrofitProvider) {

        this.retrofitProvider = retrofitProvider;

    }

    @Override
    public CarViewModel get() {
        return new CarViewModel(retrofitProvider.get());
    }

    public static CarViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
        return new CarViewModel_Factory(retrofitProvider);
    }

}
