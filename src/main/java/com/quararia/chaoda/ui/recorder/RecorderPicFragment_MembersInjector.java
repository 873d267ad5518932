/*
 * Fills the injected fields of RecorderPicFragment from two providers. injectMembers first sets
 * the view-model factory through the base fragment's injector, then sets deviceViewModel, calling
 * get() on each provider once per injection.
 */
package com.quararia.chaoda.ui.recorder;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecorderPicFragment_MembersInjector implements MembersInjector<RecorderPicFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  /**
   * Keeps the providers rather than values, so each injectMembers call asks them again and may
   * receive a new instance depending on their scope.
   */
  public RecorderPicFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<RecorderPicFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new RecorderPicFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(RecorderPicFragment instance) {
    // The base class's field is filled first, then the fragment's own field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the field cannot be private.
   */
  public static void injectDeviceViewModel(RecorderPicFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }
}
