/*
 * Lets Dagger build RefuelViewModel: each get() takes a Retrofit from the stored provider and
 * passes it to the constructor.
 */
package com.quararia.chaoda.ui.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RefuelViewModel_Factory implements Factory<RefuelViewModel> {
  private final Provider<Retrofit> retrofitProvider;

  public RefuelViewModel_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RefuelViewModel get() {
    // No caching, so every get() gives a new view model.
    return new RefuelViewModel(retrofitProvider.get());
  }

  public static RefuelViewModel_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RefuelViewModel_Factory(retrofitProvider);
  }
}
