/*
 * Supplies MyRescueOrderViewModel for injection and builds a new instance on every get() with the
 * Retrofit the provider returns at that moment; create is a static shorthand for the constructor.
 */
package com.quararia.chaoda.ui.rescue;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyRescueOrderViewModel_Factory implements Factory<MyRescueOrderViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public MyRescueOrderViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyRescueOrderViewModel get() {
    return new MyRescueOrderViewModel(retrofitProvider.get());
  }

  public static MyRescueOrderViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MyRescueOrderViewModel_Factory(retrofitProvider);
  }
}
