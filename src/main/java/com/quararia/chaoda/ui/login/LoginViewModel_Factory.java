/*
 * Builds a LoginViewModel for Dagger. Each get() asks the provider for a FingertipApi, so the
 * scope of that binding decides whether view models share one api.
 */
package com.quararia.chaoda.ui.login;

import com.quararia.chaoda.api.FingertipApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<FingertipApi> fingertipApiProvider;

  public LoginViewModel_Factory(Provider<FingertipApi> fingertipApiProvider) {
    this.fingertipApiProvider = fingertipApiProvider;
  }

  @Override
  public LoginViewModel get() {
    return new LoginViewModel(fingertipApiProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor. Callers keep the factory, not a view
   * model.
   */
  public static LoginViewModel_Factory create(Provider<FingertipApi> fingertipApiProvider) {
    return new LoginViewModel_Factory(fingertipApiProvider);
  }
}
