/*
 * Supplies RescueViewModel instances to dependency injection: each get() pulls a Retrofit from the
 * provider and builds a new view model, and create wraps a provider in a new factory.
 */
package com.quararia.chaoda.ui.rescue;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RescueViewModel_Factory implements Factory<RescueViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public RescueViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RescueViewModel get() {
    return new RescueViewModel(retrofitProvider.get());
  }

  public static RescueViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RescueViewModel_Factory(retrofitProvider);
  }
}
