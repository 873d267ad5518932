/*
 * Produces TbkGoodsDetailsViewModel for injection, using the Retrofit the provider hands out when
 * get runs.
 */
package com.quararia.chaoda.ui.tbk;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TbkGoodsDetailsViewModel_Factory implements Factory<TbkGoodsDetailsViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public TbkGoodsDetailsViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TbkGoodsDetailsViewModel get() {
    // Builds a new view model, with its own TbkApi and LiveData, on every call.
    return new TbkGoodsDetailsViewModel(retrofitProvider.get());
  }

  public static TbkGoodsDetailsViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TbkGoodsDetailsViewModel_Factory(retrofitProvider);
  }
}
