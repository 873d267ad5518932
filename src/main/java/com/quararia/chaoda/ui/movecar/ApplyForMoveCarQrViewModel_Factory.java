/*
 * Builds ApplyForMoveCarQrViewModel for dependency injection. Each get call makes a new view model
 * from the Retrofit instance the provider returns, and create only wraps the provider.
 */
package com.quararia.chaoda.ui.movecar;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplyForMoveCarQrViewModel_Factory implements Factory<ApplyForMoveCarQrViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplyForMoveCarQrViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApplyForMoveCarQrViewModel get() {
    return new ApplyForMoveCarQrViewModel(retrofitProvider.get());
  }

  public static ApplyForMoveCarQrViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ApplyForMoveCarQrViewModel_Factory(retrofitProvider);
  }
}
