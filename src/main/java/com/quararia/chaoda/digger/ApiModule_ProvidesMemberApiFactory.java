/*
 * Adapts ApiModule.providesMemberApi to Dagger's Factory interface. Every get() fetches a fresh
 * Retrofit from the provider and calls the module with it. A null result is rejected by
 * checkNotNull with the shown message. create builds a factory from a module and provider, and
 * proxyProvidesMemberApi runs the same null check for a Retrofit passed in directly.
 */
package com.quararia.chaoda.digger;

import com.quararia.chaoda.api.MemberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvidesMemberApiFactory implements Factory<MemberApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvidesMemberApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MemberApi get() {
    // No result is stored here; repeated get() calls each run the module method.
    return Preconditions.checkNotNull(module.providesMemberApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvidesMemberApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvidesMemberApiFactory(module, retrofitProvider);
  }

  public static MemberApi proxyProvidesMemberApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.providesMemberApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
