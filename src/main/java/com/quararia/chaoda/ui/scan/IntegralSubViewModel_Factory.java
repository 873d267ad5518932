/*
 * Builds IntegralSubViewModel for the injector and asks the Retrofit provider for its instance
 * each time get runs.
 */
package com.quararia.chaoda.ui.scan;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class IntegralSubViewModel_Factory implements Factory<IntegralSubViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public IntegralSubViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IntegralSubViewModel get() {
    // Every call yields a fresh view model with its own StoreApi and consumeResult.
    return new IntegralSubViewModel(retrofitProvider.get());
  }

  public static IntegralSubViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new IntegralSubViewModel_Factory(retrofitProvider);
  }
}
