/*
 * Builds MoreFunctionViewModel for Dagger, taking a Retrofit from its provider on each get call.
 * Every get therefore returns a new view model with its own MemberApi.
 */
package com.quararia.chaoda.ui.tab;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MoreFunctionViewModel_Factory implements Factory<MoreFunctionViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public MoreFunctionViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MoreFunctionViewModel get() {
    return new MoreFunctionViewModel(retrofitProvider.get());
  }

  public static MoreFunctionViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MoreFunctionViewModel_Factory(retrofitProvider);
  }
}
