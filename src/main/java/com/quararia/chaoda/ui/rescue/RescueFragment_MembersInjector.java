/*
 * Fills a RescueFragment's injected fields from four Dagger providers. The constructor or create
 * captures the providers, and injectMembers asks each one for a value on every call. It writes
 * them in a fixed order: first the ViewModelFactory through BaseFragment_MembersInjector, then the
 * main, device and AoDuo view models through the static inject methods. Those static methods
 * assign the fragment's fields directly, so the fields must stay visible to this package.
 */
package com.quararia.chaoda.ui.rescue;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RescueFragment_MembersInjector implements MembersInjector<RescueFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  public RescueFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
  }

  public static MembersInjector<RescueFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    return new RescueFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider,
        deviceViewModelProvider, aoDuoViewModelProvider);
  }

  @Override
  public void injectMembers(RescueFragment instance) {
    // The base-class field is written before the subclass's own view models.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    injectAoDuoViewModel(instance, aoDuoViewModelProvider.get());
  }

  public static void injectMainViewModel(RescueFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  public static void injectDeviceViewModel(RescueFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }

  public static void injectAoDuoViewModel(RescueFragment instance, AoDuoViewModel aoDuoViewModel) {
    instance.aoDuoViewModel = aoDuoViewModel;
  }
}
