/*
 * Builds a new CouponDialogViewModel on every get, passing it the Retrofit from the provider.
 * create wraps a provider in a new factory.
 */
package com.quararia.chaoda.ui.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CouponDialogViewModel_Factory implements Factory<CouponDialogViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public CouponDialogViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponDialogViewModel get() {
    return new CouponDialogViewModel(retrofitProvider.get());
  }

  public static CouponDialogViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new CouponDialogViewModel_Factory(retrofitProvider);
  }
}
