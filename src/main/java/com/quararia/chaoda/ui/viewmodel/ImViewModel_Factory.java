/*
 * Supplies ImViewModel instances for Dagger, asking the Retrofit provider afresh on every get().
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ImViewModel_Factory implements Factory<ImViewModel> {
  /**
   * A provider rather than a Retrofit, so the lookup waits until get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ImViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ImViewModel get() {
    // Each call builds a separate view model; nothing is cached here.
    return new ImViewModel(retrofitProvider.get());
  }

  public static ImViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ImViewModel_Factory(retrofitProvider);
  }
}
