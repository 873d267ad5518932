/*
 * Fills DeviceInformationFragment's @Inject fields from three providers: the ViewModelFactory that
 * BaseFragment declares, then DeviceViewModel, then CarViewModel. injectMembers asks each provider
 * for a value at the moment of injection, so the providers' own scoping decides whether instances
 * are shared. The static inject methods assign the fields directly, so those fields must stay
 * non-private and in this package.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceInformationFragment_MembersInjector implements MembersInjector<DeviceInformationFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public DeviceInformationFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  /**
   * Static entry point that only stores the providers; none of them is called until injectMembers
   * runs.
   */
  public static MembersInjector<DeviceInformationFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new DeviceInformationFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(DeviceInformationFragment instance) {
    // The base class field is set first, then the fragment's own two fields. Each provider is
    // queried once per injection.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
  }

  /**
   * Public and static, so one field can be set on its own without a full injection.
   */
  public static void injectDeviceViewModel(DeviceInformationFragment instance, DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }

  public static void injectCarViewModel(DeviceInformationFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }
}
