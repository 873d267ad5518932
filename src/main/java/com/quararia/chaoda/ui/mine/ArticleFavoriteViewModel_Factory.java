/*
 * Builds an ArticleFavoriteViewModel on demand: get pulls a Retrofit and an AppDatabase from the
 * two providers on every call and passes them to the constructor, so each get yields a new view
 * model. create is a static shortcut for the constructor.
 */
package com.quararia.chaoda.ui.mine;

import com.quararia.chaoda.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ArticleFavoriteViewModel_Factory implements Factory<ArticleFavoriteViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public ArticleFavoriteViewModel_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.retrofitProvider = retrofitProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ArticleFavoriteViewModel get() {
    // Both providers are queried at this moment, not when the factory itself is built.
    return new ArticleFavoriteViewModel(retrofitProvider.get(), appDatabaseProvider.get());
  }

  public static ArticleFavoriteViewModel_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new ArticleFavoriteViewModel_Factory(retrofitProvider, appDatabaseProvider);
  }
}
