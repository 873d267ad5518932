/*
 * Lets Dagger build MaintainViewModel: each get() takes a Retrofit from the stored provider and
 * passes it to the constructor.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MaintainViewModel_Factory implements Factory<MaintainViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public MaintainViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MaintainViewModel get() {
    // No caching, so every get() returns a new instance.
    return new MaintainViewModel(retrofitProvider.get());
  }

  public static MaintainViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new MaintainViewModel_Factory(retrofitProvider);
  }
}
