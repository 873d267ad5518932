/*
 * Lets Dagger build StoreViewModel: each get() takes a Retrofit from the stored provider and
 * passes it to the constructor.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public StoreViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoreViewModel get() {
    // No caching, so every get() yields a new view model.
    return new StoreViewModel(retrofitProvider.get());
  }

  public static StoreViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new StoreViewModel_Factory(retrofitProvider);
  }
}
