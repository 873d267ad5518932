/*
 * Dagger factory that builds a new RescueStatusViewModel on every get(), taking a Retrofit from
 * the provider each time; create only wraps the provider.
 */
package com.quararia.chaoda.ui.rescue;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RescueStatusViewModel_Factory implements Factory<RescueStatusViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public RescueStatusViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RescueStatusViewModel get() {
    return new RescueStatusViewModel(retrofitProvider.get());
  }

  public static RescueStatusViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RescueStatusViewModel_Factory(retrofitProvider);
  }
}
