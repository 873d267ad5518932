/*
 * Creates a RefuelDiscountViewModel for Dagger from the Retrofit that the provider supplies.
 */
package com.quararia.chaoda.ui.refuel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RefuelDiscountViewModel_Factory implements Factory<RefuelDiscountViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public RefuelDiscountViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call builds a new view model and fetches Retrofit from the provider again.
   */
  @Override
  public RefuelDiscountViewModel get() {
    return new RefuelDiscountViewModel(retrofitProvider.get());
  }

  public static RefuelDiscountViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RefuelDiscountViewModel_Factory(retrofitProvider);
  }
}
