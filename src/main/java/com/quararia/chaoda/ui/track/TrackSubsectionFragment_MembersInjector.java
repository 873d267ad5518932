/*
 * Dagger-generated injector that fills TrackSubsectionFragment's injected fields. It sets the
 * view-model factory declared on BaseFragment first, then the device and main view models, each
 * taken from its Provider when injection runs. Each static inject method assigns one field, so
 * callers already holding an instance can use it directly.
 */
package com.quararia.chaoda.ui.track;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackSubsectionFragment_MembersInjector implements MembersInjector<TrackSubsectionFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public TrackSubsectionFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Factory used by the generated component; it only stores the three providers.
   */
  public static MembersInjector<TrackSubsectionFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new TrackSubsectionFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(TrackSubsectionFragment instance) {
    // Calls get() on each provider per injection, so whether an instance is shared depends on how
    // its provider is scoped.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  public static void injectDeviceViewModel(TrackSubsectionFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }

  public static void injectMainViewModel(TrackSubsectionFragment instance,
      MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
