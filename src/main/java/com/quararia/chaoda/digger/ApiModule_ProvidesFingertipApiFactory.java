/*
 * Adapts ApiModule.providesFingertipApi to Dagger's Factory interface. get() pulls a Retrofit from
 * the provider on every call and hands it to the module. Preconditions.checkNotNull then throws
 * NullPointerException with the shown message if the module returns null. create wraps a module
 * and provider, while proxyProvidesFingertipApi applies the same check to a Retrofit the caller
 * already holds.
 */
package com.quararia.chaoda.digger;

import com.quararia.chaoda.api.FingertipApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesFingertipApiFactory implements Factory<FingertipApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesFingertipApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FingertipApi get() {
    // Each call asks the module again, so any single-instance caching must happen outside this
    // factory.
    return Preconditions.checkNotNull(module.providesFingertipApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesFingertipApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesFingertipApiFactory(module, retrofitProvider);
  }

  public static FingertipApi proxyProvidesFingertipApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesFingertipApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
