/*
 * Builds an EjiayouViewModel on demand and asks the Retrofit provider for an instance on each get
 * call; create only wraps the constructor.
 */
package com.quararia.chaoda.ui.ejiayou;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EjiayouViewModel_Factory implements Factory<EjiayouViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public EjiayouViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EjiayouViewModel get() {
    return new EjiayouViewModel(retrofitProvider.get());
  }

  public static EjiayouViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new EjiayouViewModel_Factory(retrofitProvider);
  }
}
