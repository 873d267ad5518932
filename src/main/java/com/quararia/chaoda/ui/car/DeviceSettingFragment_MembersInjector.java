/*
 * Sets DeviceSettingFragment's injected fields: the ViewModelFactory that BaseFragment declares,
 * then its DeviceViewModel. Each provider is called once per injectMembers, and the static helper
 * writes the package-visible field directly.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceSettingFragment_MembersInjector implements MembersInjector<DeviceSettingFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public DeviceSettingFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<DeviceSettingFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new DeviceSettingFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(DeviceSettingFragment instance) {
    // The base class field must come first, so the subclass injection follows the same order as
    // the class hierarchy.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
  }

  public static void injectDeviceViewModel(DeviceSettingFragment instance, DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }
}
