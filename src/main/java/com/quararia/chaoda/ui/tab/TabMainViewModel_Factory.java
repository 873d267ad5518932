/*
 * Creates TabMainViewModel for Dagger, asking the Retrofit provider for an instance on each get()
 * call, so every call returns a new view model.
 */
package com.quararia.chaoda.ui.tab;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TabMainViewModel_Factory implements Factory<TabMainViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public TabMainViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TabMainViewModel get() {
    return new TabMainViewModel(retrofitProvider.get());
  }

  public static TabMainViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new TabMainViewModel_Factory(retrofitProvider);
  }
}
