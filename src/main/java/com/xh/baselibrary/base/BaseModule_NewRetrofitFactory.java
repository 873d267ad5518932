/*
 * Dagger Factory that builds the Retrofit through BaseModule.newRetrofit. Each get() takes a
 * TokenInterceptor from its provider and calls newRetrofit afresh, so reuse of one instance has to
 * come from outside this class.
 */
package com.xh.baselibrary.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseModule_NewRetrofitFactory implements Factory<Retrofit> {
  private final BaseModule module;

  private final Provider<TokenInterceptor> tokenInterceptorProvider;

  public BaseModule_NewRetrofitFactory(BaseModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    this.module = module;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    return newRetrofit(module, tokenInterceptorProvider.get());
  }

  public static BaseModule_NewRetrofitFactory create(BaseModule module,
      Provider<TokenInterceptor> tokenInterceptorProvider) {
    return new BaseModule_NewRetrofitFactory(module, tokenInterceptorProvider);
  }

  public static Retrofit newRetrofit(BaseModule instance, TokenInterceptor tokenInterceptor) {
    // A null return from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.newRetrofit(tokenInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
