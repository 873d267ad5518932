/*
 * Lets Dagger build AccountViewModel: it keeps a Provider of Retrofit, and each get() takes a
 * Retrofit from it and hands that to the constructor.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountViewModel get() {
    // Nothing is cached here, so every get() makes a new view model and asks the provider again.
    return new AccountViewModel(retrofitProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new AccountViewModel_Factory(retrofitProvider);
  }
}
