/*
 * Lets Dagger build AdvertViewModel: each get() takes a Retrofit from the stored provider and
 * passes it to the constructor.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AdvertViewModel_Factory implements Factory<AdvertViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public AdvertViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdvertViewModel get() {
    // No caching, so each get() yields a new view model.
    return new AdvertViewModel(retrofitProvider.get());
  }

  public static AdvertViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new AdvertViewModel_Factory(retrofitProvider);
  }
}
