/*
 * Fills a ShockSensitivityFragment's injected members from two providers: the view model factory
 * through the base fragment's injector, and deviceViewModel by direct field assignment.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShockSensitivityFragment_MembersInjector implements MembersInjector<ShockSensitivityFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public ShockSensitivityFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<ShockSensitivityFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new ShockSensitivityFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(ShockSensitivityFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
  }

  public static void injectDeviceViewModel(ShockSensitivityFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }
}
