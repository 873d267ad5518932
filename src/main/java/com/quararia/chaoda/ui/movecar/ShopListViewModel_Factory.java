/*
 * Builds ShopListViewModel for Dagger, passing in the Retrofit taken from its provider.
 */
package com.quararia.chaoda.ui.movecar;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ShopListViewModel_Factory implements Factory<ShopListViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public ShopListViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShopListViewModel get() {
    // No caching here: every get asks the provider again and returns a new view model.
    return new ShopListViewModel(retrofitProvider.get());
  }

  public static ShopListViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ShopListViewModel_Factory(retrofitProvider);
  }
}
