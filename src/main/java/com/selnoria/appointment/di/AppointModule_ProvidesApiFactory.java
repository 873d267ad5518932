/*
 * Wraps AppointModule.providesApi as a Dagger Factory: get pulls a Retrofit from the provider on
 * each call and passes it to the module, and the static proxy does the same with a Retrofit passed
 * in directly. Both paths reject a null result, because the provides method is not marked
 * @Nullable.
 */
package com.selnoria.appointment.di;

import com.selnoria.appointment.api.AppointApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppointModule_ProvidesApiFactory implements Factory<AppointApi> {
  private final AppointModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppointModule_ProvidesApiFactory(AppointModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppointApi get() {
    // No caching happens here; DaggerAppointComponent wraps this factory in DoubleCheck, so the
    // module method runs once for each component.
    return Preconditions.checkNotNull(
        module.providesApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppointModule_ProvidesApiFactory create(AppointModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppointModule_ProvidesApiFactory(module, retrofitProvider);
  }

  public static AppointApi proxyProvidesApi(AppointModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
