/*
 * Sets EjiayouRefuelDiscountFragment's injected fields from four providers. The ViewModelFactory
 * declared in AbsBaseFragment is set first through that class's own injector, then MainViewModel,
 * DeviceViewModel and TabIndexViewModel. injectMembers calls each provider once per injection, so
 * whether instances are shared depends on the providers' scoping. The static inject helpers assign
 * the package-visible fields directly, so those fields must stay non-private and in this package.
 */
package com.quararia.chaoda.ui.ejiayou;

import com.quararia.chaoda.ui.base.AbsBaseFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of EjiayouRefuelDiscountFragment: the base view model factory first, then its own view
 * models.
 */
public final class EjiayouRefuelDiscountFragment_MembersInjector implements MembersInjector<EjiayouRefuelDiscountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<TabIndexViewModel> tabIndexViewModelProvider;

  public EjiayouRefuelDiscountFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.tabIndexViewModelProvider = tabIndexViewModelProvider;
  }

  /**
   * Static entry point that only stores the four providers; none is called until injectMembers
   * runs.
   */
  public static MembersInjector<EjiayouRefuelDiscountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    return new EjiayouRefuelDiscountFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider, deviceViewModelProvider, tabIndexViewModelProvider);
  }

  @Override
  public void injectMembers(EjiayouRefuelDiscountFragment instance) {
    // The base class field first, through AbsBaseFragment's injector, then the fragment's own
    // three fields in declaration order.
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    // TabIndexViewModel must be set before the fragment's initViewModel and onLoadRetry run, since
    // both call it.
    injectTabIndexViewModel(instance, tabIndexViewModelProvider.get());
  }

  public static void injectMainViewModel(EjiayouRefuelDiscountFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  public static void injectDeviceViewModel(EjiayouRefuelDiscountFragment instance, DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }

  /**
   * Public and static, so a single field can be set without running the whole injection.
   */
  public static void injectTabIndexViewModel(EjiayouRefuelDiscountFragment instance, TabIndexViewModel tabIndexViewModel) {
    instance.tabIndexViewModel = tabIndexViewModel;
  }
}
