/*
 * Supplies BindShopViewModel instances to the injector, each built from the Retrofit its provider
 * yields at that moment.
 */
package com.quararia.chaoda.ui.scan;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BindShopViewModel_Factory implements Factory<BindShopViewModel> {
  /**
   * Read lazily in get(), not in the constructor, so the Retrofit need not exist when the factory
   * is made.
   */
  private final Provider<Retrofit> retrofitProvider;

  public BindShopViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BindShopViewModel get() {
    // Builds a new view model on every call; nothing is cached here.
    return new BindShopViewModel(retrofitProvider.get());
  }

  public static BindShopViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new BindShopViewModel_Factory(retrofitProvider);
  }
}
