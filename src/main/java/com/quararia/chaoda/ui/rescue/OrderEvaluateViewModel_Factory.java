/*
 * Supplies OrderEvaluateViewModel for injection and builds a new instance on every get() with the
 * Retrofit the provider returns at that moment; create is a static shorthand for the constructor.
 */
package com.quararia.chaoda.ui.rescue;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderEvaluateViewModel_Factory implements Factory<OrderEvaluateViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public OrderEvaluateViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrderEvaluateViewModel get() {
    return new OrderEvaluateViewModel(retrofitProvider.get());
  }

  public static OrderEvaluateViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new OrderEvaluateViewModel_Factory(retrofitProvider);
  }
}
