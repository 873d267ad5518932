/*
 * Supplies MainViewModel instances for Dagger, asking the Retrofit provider afresh on every get().
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * A provider rather than a Retrofit, so the lookup waits until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MainViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call builds a separate view model; nothing is cached here.
    return new MainViewModel(retrofitProvider.get());
  }

  public static MainViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MainViewModel_Factory(retrofitProvider);
  }
}
