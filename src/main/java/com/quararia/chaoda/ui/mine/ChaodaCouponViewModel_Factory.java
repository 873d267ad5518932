/*
 * Creates ChaodaCouponViewModel for Dagger from a Retrofit provider, which is read on every get
 * call.
 */
package com.quararia.chaoda.ui.mine;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChaodaCouponViewModel_Factory implements Factory<ChaodaCouponViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public ChaodaCouponViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChaodaCouponViewModel get() {
    // Each get returns a new view model, which builds its own MemberApi from the Retrofit it is
    // given.
    return new ChaodaCouponViewModel(retrofitProvider.get());
  }

  public static ChaodaCouponViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ChaodaCouponViewModel_Factory(retrofitProvider);
  }
}
