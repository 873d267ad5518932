/*
 * Fills the injected fields of a TrackActivity from three providers. injectMembers calls get() on
 * each provider once per injection and passes the view-model factory to the base-activity
 * injector. The device and main view models are stored through the two static setters, which can
 * also be called on their own.
 */
package com.quararia.chaoda.ui.track;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackActivity_MembersInjector implements MembersInjector<TrackActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public TrackActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Static factory with the same effect as the constructor; the injector holds nothing but the
   * three providers.
   */
  public static MembersInjector<TrackActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new TrackActivity_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(TrackActivity instance) {
    // The factory field belongs to the base class, so it is set through the base-activity injector
    // rather than here.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Assigns the field directly, so deviceViewModel must be visible within this package, which
   * means it cannot be private.
   */
  public static void injectDeviceViewModel(TrackActivity instance, DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }

  public static void injectMainViewModel(TrackActivity instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
