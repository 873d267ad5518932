/*
 * Builds TbkOrderItemViewModel for injection, taking a Retrofit from its provider on each get
 * call, so every call returns a new view model instance.
 */
package com.quararia.chaoda.ui.tbk;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TbkOrderItemViewModel_Factory implements Factory<TbkOrderItemViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public TbkOrderItemViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TbkOrderItemViewModel get() {
    return new TbkOrderItemViewModel(retrofitProvider.get());
  }

  public static TbkOrderItemViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TbkOrderItemViewModel_Factory(retrofitProvider);
  }
}
