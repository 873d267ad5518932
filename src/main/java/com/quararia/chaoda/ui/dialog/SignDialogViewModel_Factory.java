/*
 * Builds a new SignDialogViewModel on each get call, passing in the Retrofit instance the provider
 * returns; no instance is kept here.
 */
package com.quararia.chaoda.ui.dialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SignDialogViewModel_Factory implements Factory<SignDialogViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public SignDialogViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SignDialogViewModel get() {
    // Nothing is cached, so each call returns a fresh view model.
    return new SignDialogViewModel(retrofitProvider.get());
  }

  public static SignDialogViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new SignDialogViewModel_Factory(retrofitProvider);
  }
}
