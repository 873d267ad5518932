/*
 * Builds a TbkGoodsViewModel by pulling a Retrofit from its provider on every get call, so each
 * call returns a new view model instance.
 */
package com.quararia.chaoda.ui.tab;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TbkGoodsViewModel_Factory implements Factory<TbkGoodsViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public TbkGoodsViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TbkGoodsViewModel get() {
    return new TbkGoodsViewModel(retrofitProvider.get());
  }

  public static TbkGoodsViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TbkGoodsViewModel_Factory(retrofitProvider);
  }
}
