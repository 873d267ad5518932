/*
 * Dagger factory for AppointRecordActivityViewModel. Each get call builds a new view model from a
 * Retrofit taken from the provider at that moment, and create wraps a provider in a new factory.
 */
package com.selnoria.appointment.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppointRecordActivityViewModel_Factory
    implements Factory<AppointRecordActivityViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public AppointRecordActivityViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppointRecordActivityViewModel get() {
    return new AppointRecordActivityViewModel(retrofitProvider.get());
  }

  public static AppointRecordActivityViewModel_Factory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppointRecordActivityViewModel_Factory(retrofitProvider);
  }
}
