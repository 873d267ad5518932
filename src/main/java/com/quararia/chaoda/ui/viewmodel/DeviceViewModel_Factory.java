/*
 * Supplies DeviceViewModel instances for Dagger, asking the Retrofit provider afresh on every
 * get().
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeviceViewModel_Factory implements Factory<DeviceViewModel> {
  /**
   * A provider rather than a Retrofit, so the lookup waits until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public DeviceViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceViewModel get() {
    // Each call builds a separate view model; nothing is cached here.
    return new DeviceViewModel(retrofitProvider.get());
  }

  public static DeviceViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new DeviceViewModel_Factory(retrofitProvider);
  }
}
