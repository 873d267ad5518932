/*
 * Fills RefuelDiscountFragment's injected fields from three providers. injectMembers sets the
 * ViewModelFactory through AbsBaseFragment_MembersInjector first, then the RefuelViewModel, then
 * the DeviceViewModel. The fragment triggers this from initDigger.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.AbsBaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of RefuelDiscountFragment: the base view model factory first, then its own view
 * models.
 */
public final class RefuelDiscountFragment_MembersInjector implements MembersInjector<RefuelDiscountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RefuelViewModel> refuelViewModelProvider;

  /**
   * Supplies a DeviceViewModel. The fragment stores it but reads it nowhere in its shown methods.
   */
  private final Provider<DeviceViewModel> deviceViewModelProvider;

  public RefuelDiscountFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> refuelViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.refuelViewModelProvider = refuelViewModelProvider;
    this.deviceViewModelProvider = deviceViewModelProvider;
  }

  public static MembersInjector<RefuelDiscountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> refuelViewModelProvider,
      Provider<DeviceViewModel> deviceViewModelProvider) {
    return new RefuelDiscountFragment_MembersInjector(viewModelFactoryProvider, refuelViewModelProvider, deviceViewModelProvider);
  }

  @Override
  public void injectMembers(RefuelDiscountFragment instance) {
    // The factory is set first through the AbsBaseFragment injector, the base used by this
    // fragment, rather than the BaseFragment one used by the other refuel screens.
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRefuelViewModel(instance, refuelViewModelProvider.get());
    // Every provider is queried on each injection, even for a field the fragment does not
    // otherwise use.
    injectDeviceViewModel(instance, deviceViewModelProvider.get());
  }

  public static void injectRefuelViewModel(RefuelDiscountFragment instance, RefuelViewModel refuelViewModel) {
    instance.refuelViewModel = refuelViewModel;
  }

  /**
   * Static setter on the package-private field, callable without an injector instance.
   */
  public static void injectDeviceViewModel(RefuelDiscountFragment instance, DeviceViewModel deviceViewModel) {
    instance.deviceViewModel = deviceViewModel;
  }
}
