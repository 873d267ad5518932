/*
 * Creates PushMessageViewModel instances for Dagger, pulling a Retrofit and an AppDatabase from
 * their providers at each get call rather than once in the constructor.
 */
package com.quararia.chaoda.ui.message;

import com.quararia.chaoda.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PushMessageViewModel_Factory implements Factory<PushMessageViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public PushMessageViewModel_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public PushMessageViewModel get() {
    // Each call builds a new view model; whether the two dependencies are shared objects depends
    // on how their providers are scoped.
    return new PushMessageViewModel(retrofitProvider.get(), appDatabaseProvider.get());
  }

  public static PushMessageViewModel_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new PushMessageViewModel_Factory(retrofitProvider, appDatabaseProvider);
  }
}
