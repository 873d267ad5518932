/*
 * Dagger factory for TokenInterceptor. create always returns one shared factory, while each get
 * builds a new interceptor.
 */
package com.xh.baselibrary.base;

import dagger.internal.Factory;

public final class TokenInterceptor_Factory implements Factory<TokenInterceptor> {
  private static final TokenInterceptor_Factory INSTANCE = new TokenInterceptor_Factory();

  @Override
  public TokenInterceptor get() {
    return new TokenInterceptor();
  }

  public static TokenInterceptor_Factory create() {
    return INSTANCE;
  }
}
