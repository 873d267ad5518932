/*
 * Fills GasStationFragment's injected fields from Dagger providers. create takes four providers,
 * and injectMembers draws a value from each one on every call and assigns it to the fragment's
 * package-private fields, so this class must share the fragment's package. Two of the fields have
 * the same type, RefuelViewModel, and each is fed from its own provider.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of GasStationFragment: the base view model factory first, then its own view
 * models.
 */
public final class GasStationFragment_MembersInjector implements MembersInjector<GasStationFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Has the same type as refuelViewModelProvider; whether the two fields end up holding one object
   * or two depends on how RefuelViewModel is bound.
   */
  private final Provider<RefuelViewModel> otherApiViewModelProvider;

  private final Provider<RefuelViewModel> refuelViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public GasStationFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider,
      Provider<RefuelViewModel> refuelViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.otherApiViewModelProvider = otherApiViewModelProvider;
    this.refuelViewModelProvider = refuelViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<GasStationFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> otherApiViewModelProvider,
      Provider<RefuelViewModel> refuelViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new GasStationFragment_MembersInjector(viewModelFactoryProvider, otherApiViewModelProvider, refuelViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(GasStationFragment instance) {
    // The base factory is set first, then the fragment's fields in declaration order.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // otherApiViewModel and refuelViewModel are filled by separate get calls, so nothing here
    // makes them the same instance.
    injectOtherApiViewModel(instance, otherApiViewModelProvider.get());
    injectRefuelViewModel(instance, refuelViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Each setter is static, so one field can be set on any instance without building an injector.
   */
  public static void injectOtherApiViewModel(GasStationFragment instance, RefuelViewModel otherApiViewModel) {
    instance.otherApiViewModel = otherApiViewModel;
  }

  public static void injectRefuelViewModel(GasStationFragment instance, RefuelViewModel refuelViewModel) {
    instance.refuelViewModel = refuelViewModel;
  }

  public static void injectMainViewModel(GasStationFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
