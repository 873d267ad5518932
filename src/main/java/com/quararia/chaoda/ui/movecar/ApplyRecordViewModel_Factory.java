/*
 * Creates ApplyRecordViewModel for injection. Each get call builds a new instance from the
 * Retrofit the provider returns, and the static create only wraps the provider.
 */
package com.quararia.chaoda.ui.movecar;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApplyRecordViewModel_Factory implements Factory<ApplyRecordViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public ApplyRecordViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApplyRecordViewModel get() {
    return new ApplyRecordViewModel(retrofitProvider.get());
  }

  public static ApplyRecordViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new ApplyRecordViewModel_Factory(retrofitProvider);
  }
}
