/*
 * Fills the injected fields of RefuelDiscountItemFragment from Dagger providers. injectMembers
 * first sets the view model factory through BaseFragment's injector, then sets the device,
 * discount and ejiayou view models, calling get() on each provider once per injection. The static
 * helpers assign the fields directly, which works because those fields are package-private and
 * this class shares their package.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.ejiayou.EjiayouViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RefuelDiscountItemFragment_MembersInjector implements MembersInjector<RefuelDiscountItemFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<DeviceViewModel> deviceViewModelProvider;

  private final Provider<RefuelDiscountViewModel> mViewModelProvider;

  private final Provider<EjiayouViewModel> ejiayouViewModelProvider;

  /**
   * The providers are only stored here; no view model is requested until injectMembers runs.
   */
  public RefuelDiscountItemFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<RefuelDiscountViewModel> mViewModelProvider,
      Provider<EjiayouViewModel> ejiayouViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.ejiayouViewModelProvider = ejiayouViewModelProvider;
  }

  /**
   * Builds a new injector on each call and keeps the providers exactly as given.
   */
  public static MembersInjector<RefuelDiscountItemFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<DeviceViewModel> deviceViewModelProvider,
      Provider<RefuelDiscountViewModel> mViewModelProvider,
      Provider<EjiayouViewModel> ejiayouViewModelProvider) {
    return new RefuelDiscountItemFragment_MembersInjector(viewModelFactoryProvider, deviceViewModelProvider, mViewModelProvider, ejiayouViewModelProvider);
  }

  @Override
  public void injectMembers(RefuelDiscountItemFragment instance) {
    // The base class field is set first, then this class's own three fields in a fixed order.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
    injectEjiayouViewModel(instance, ejiayouViewModelProvider.get());
  }

  public static void injectDeviceViewModel(RefuelDiscountItemFragment instance,
      DeviceViewModel deviceViewModel) {
    // Overwrites any value already in the field, so a second injection swaps in whatever the
    // provider returns next.
    instance.deviceViewModel = deviceViewModel;
  }

  public static void injectMViewModel(RefuelDiscountItemFragment instance,
      RefuelDiscountViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectEjiayouViewModel(RefuelDiscountItemFragment instance,
      EjiayouViewModel ejiayouViewModel) {
    instance.ejiayouViewModel = ejiayouViewModel;
  }
}
