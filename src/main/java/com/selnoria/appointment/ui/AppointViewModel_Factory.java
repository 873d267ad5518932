/*
 * Dagger provider for AppointViewModel: get builds a new view model on every call, passing the
 * AppointApi the injected provider returns at that moment, and create wraps a provider in a
 * factory.
 */
package com.selnoria.appointment.ui;

import com.selnoria.appointment.api.AppointApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppointViewModel_Factory implements Factory<AppointViewModel> {
  private final Provider<AppointApi> appointApiProvider;

  public AppointViewModel_Factory(Provider<AppointApi> appointApiProvider) {
    this.appointApiProvider = appointApiProvider;
  }

  @Override
  public AppointViewModel get() {
    return new AppointViewModel(appointApiProvider.get());
  }

  public static AppointViewModel_Factory create(Provider<AppointApi> appointApiProvider) {
    return new AppointViewModel_Factory(appointApiProvider);
  }
}
