/*
 * Supplies TabIndexViewModel instances for Dagger. The two providers are held and only asked for a
 * Retrofit and an AppDatabase when get() runs, so each call builds a new view model from whatever
 * the providers return at that moment.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TabIndexViewModel_Factory implements Factory<TabIndexViewModel> {
  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public TabIndexViewModel_Factory(Provider<Retrofit> mRetrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.mRetrofitProvider = mRetrofitProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TabIndexViewModel get() {
    return new TabIndexViewModel(mRetrofitProvider.get(), appDatabaseProvider.get());
  }

  public static TabIndexViewModel_Factory create(Provider<Retrofit> mRetrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new TabIndexViewModel_Factory(mRetrofitProvider, appDatabaseProvider);
  }
}
