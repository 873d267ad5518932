/*
 * Builds AoDuoViewModel instances for Dagger: each get() takes a Retrofit from the provider and
 * constructs a new view model with it, and the static create wraps a provider in a factory.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AoDuoViewModel_Factory implements Factory<AoDuoViewModel> {
    private final Provider<Retrofit> retrofitProvider;

    public AoDuoViewModel_Factory(Provider<Retrofit> retrofitProvider) {

        this.retrofitProvider = retrofitProvider;

    }

    @Override
    public AoDuoViewModel get() {

        return new AoDuoViewModel(retrofitProvider.get());
    }

    public static AoDuoViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
        return new AoDuoViewModel_Factory(retrofitProvider);
    }

}
