/*
 * Injects a TabCarLifeFragment with Dagger: it holds one provider per dependency and, on
 * injectMembers, sets the base fragment's ViewModelFactory and then the fragment's
 * MaintainViewModel, CarViewModel and DeviceViewModel fields. Each injection calls every
 * provider's get once, so scoping inside the providers decides whether instances are shared.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MaintainViewModel;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The four providers are fixed at construction and never replaced.
 */
public final class TabCarLifeFragment_MembersInjector implements MembersInjector<TabCarLifeFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MaintainViewModel> maintainViewModelProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public TabCarLifeFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MaintainViewModel> maintainViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.maintainViewModelProvider = maintainViewModelProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<TabCarLifeFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MaintainViewModel> maintainViewModelProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new TabCarLifeFragment_MembersInjector(viewModelFactoryProvider, maintainViewModelProvider, carViewModelProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(TabCarLifeFragment instance) {
    // The base class field goes through the base injector because it belongs to
    // AbsDataBindingBaseFragment, not to this fragment.
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMaintainViewModel(instance, maintainViewModelProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
  }

  /**
   * The static setters let one field be assigned without going through the providers.
   */
  public static void injectMaintainViewModel(TabCarLifeFragment instance,
      MaintainViewModel maintainViewModel) {
    instance.maintainViewModel = maintainViewModel;
  }

  public static void injectCarViewModel(TabCarLifeFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }

  public static void injectDeviceViewModel(TabCarLifeFragment instance,
      DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }
}
