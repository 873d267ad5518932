/*
 * Dagger members injector for PhoneControlFragment that keeps one provider for each injected
 * dependency. injectMembers sets the base fragment's view model factory first, then the fragment's
 * aoDuoViewModel and deviceViewModel fields, each from its provider's get().
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneControlFragment_MembersInjector implements MembersInjector<PhoneControlFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public PhoneControlFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  /**
   * Static factory taking the same three providers as the constructor.
   */
  public static MembersInjector<PhoneControlFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new PhoneControlFragment_MembersInjector(viewModelFactoryProvider, aoDuoViewModelProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(PhoneControlFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAoDuoViewModel(instance, aoDuoViewModelProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
  }

  /**
   * Writes the fragment's package-private field directly, which works only because this class is
   * in the same package as the fragment.
   */
  public static void injectAoDuoViewModel(PhoneControlFragment instance,
      AoDuoViewModel aoDuoViewModel) {
    instance.aoDuoViewModel = aoDuoViewModel;
  }

  public static void injectDeviceViewModel(PhoneControlFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }
}
