/*
 * Dagger factory that builds a new TripViewModel on every get(), fetching the Retrofit instance
 * from its provider at that moment.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TripViewModel_Factory implements Factory<TripViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public TripViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TripViewModel get() {
    return new TripViewModel(retrofitProvider.get());
  }

  public static TripViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TripViewModel_Factory(retrofitProvider);
  }
}
