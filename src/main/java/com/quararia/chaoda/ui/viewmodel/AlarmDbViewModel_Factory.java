/*
 * Lets Dagger build AlarmDbViewModel: it keeps a Provider of AppDatabase and passes the provider's
 * database to the constructor on each get().
 */
package com.quararia.chaoda.ui.viewmodel;

import com.quararia.chaoda.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmDbViewModel_Factory implements Factory<AlarmDbViewModel> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public AlarmDbViewModel_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AlarmDbViewModel get() {
    // Each get() creates a new view model; whether they share one database depends on the
    // provider.
    return new AlarmDbViewModel(appDatabaseProvider.get());
  }

  public static AlarmDbViewModel_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new AlarmDbViewModel_Factory(appDatabaseProvider);
  }
}
