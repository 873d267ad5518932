/*
 * Builds a TabCarLifeViewModel for Dagger by taking a FingertipApi from the provider on every get,
 * so each call returns a new view model.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.api.FingertipApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabCarLifeViewModel_Factory implements Factory<TabCarLifeViewModel> {
  private final Provider<FingertipApi> fingertipApiProvider;

  public TabCarLifeViewModel_Factory(Provider<FingertipApi> fingertipApiProvider) {
    this.fingertipApiProvider = fingertipApiProvider;
  }

  @Override
  public TabCarLifeViewModel get() {
    return new TabCarLifeViewModel(fingertipApiProvider.get());
  }

  public static TabCarLifeViewModel_Factory create(Provider<FingertipApi> fingertipApiProvider) {
    return new TabCarLifeViewModel_Factory(fingertipApiProvider);
  }
}
