/*
 * Adapts AppModule.providersDataBase to Dagger's Factory interface so the component can supply
 * AppDatabase. Both the instance get() and the static proxy call the module method and throw with
 * the given message if it returns null.
 */
package com.quararia.chaoda.digger;

import com.quararia.chaoda.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({"ALL"})
public final class AppModule_ProvidersDataBaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  public AppModule_ProvidersDataBaseFactory(AppModule module) {
    this.module = module;
  }

  // Nothing is cached here, so each call runs the module method again.
  @Override
  public AppDatabase get() {
    return Preconditions.checkNotNull(
        module.providersDataBase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidersDataBaseFactory create(AppModule module) {
    return new AppModule_ProvidersDataBaseFactory(module);
  }

  // Lets a caller that holds an AppModule get the database without building a factory object.
  public static AppDatabase proxyProvidersDataBase(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.providersDataBase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
