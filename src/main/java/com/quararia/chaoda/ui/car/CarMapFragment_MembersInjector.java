/*
 * Sets the dependencies of a CarMapFragment: injectMembers first gives the base fragment its
 * ViewModelFactory through BaseFragment_MembersInjector, then writes the device, car and AoDuo
 * view models straight into the fragment's fields. Each value comes from its own Provider and is
 * read once per injectMembers call, so whether a fresh instance appears each time depends on how
 * that provider is bound.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarMapFragment_MembersInjector implements MembersInjector<CarMapFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<AoDuoViewModel> aoDuoViewModelProvider;

  public CarMapFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.aoDuoViewModelProvider = aoDuoViewModelProvider;
  }

  /**
   * Only wraps the four providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<CarMapFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<AoDuoViewModel> aoDuoViewModelProvider) {
    return new CarMapFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider, carViewModelProvider, aoDuoViewModelProvider);
  }

  @Override
  public void injectMembers(CarMapFragment instance) {
    // The inherited ViewModelFactory field is set through the base class's own injector rather
    // than directly by this class.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
    injectAoDuoViewModel(instance, aoDuoViewModelProvider.get());
  }

  /**
   * These static setters write package-visible fields of CarMapFragment directly, which requires
   * the two classes to share a package; each can also be called on its own to set a single field.
   */
  public static void injectDeviceViewModel(CarMapFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }

  public static void injectCarViewModel(CarMapFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }

  public static void injectAoDuoViewModel(CarMapFragment instance,
      AoDuoViewModel aoDuoViewModel) {
    instance.aoDuoViewModel = aoDuoViewModel;
  }
}
