/*
 * Dagger factory that builds a LoggingForApplyViewModel from the Retrofit provider.
 */
package com.quararia.chaoda.ui.movecar;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoggingForApplyViewModel_Factory implements Factory<LoggingForApplyViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public LoggingForApplyViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoggingForApplyViewModel get() {
    // Each get creates a new instance; nothing is cached here.
    return new LoggingForApplyViewModel(retrofitProvider.get());
  }

  public static LoggingForApplyViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new LoggingForApplyViewModel_Factory(retrofitProvider);
  }
}
