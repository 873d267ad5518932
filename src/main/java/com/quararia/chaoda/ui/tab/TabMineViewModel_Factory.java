/*
 * Dagger Factory for TabMineViewModel: each get() takes a Retrofit and an AppDatabase from its
 * providers and calls the @Inject constructor, so every call returns a new view model. create only
 * wraps the two providers.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TabMineViewModel_Factory implements Factory<TabMineViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public TabMineViewModel_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TabMineViewModel get() {
    return new TabMineViewModel(retrofitProvider.get(), appDatabaseProvider.get());
  }

  public static TabMineViewModel_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new TabMineViewModel_Factory(retrofitProvider, appDatabaseProvider);
  }
}
