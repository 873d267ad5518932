/*
 * Fills RefuelBookingFragment's injected fields from three providers. injectMembers sets the base
 * ViewModelFactory through BaseFragment_MembersInjector first, then the RefuelViewModel, then the
 * TabIndexViewModel. This runs when the fragment calls getDigger().inject(this) at the start of
 * initView, before any field is read there.
 */
package com.quararia.chaoda.ui.refuel;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of RefuelBookingFragment: the base view model factory first, then its own view
 * models.
 */
public final class RefuelBookingFragment_MembersInjector implements MembersInjector<RefuelBookingFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<RefuelViewModel> refuelViewModelProvider;

  /**
   * Supplies the view model whose benefit check the booking screen observes.
   */
  private final Provider<TabIndexViewModel> tabIndexViewModelProvider;

  public RefuelBookingFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> refuelViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.refuelViewModelProvider = refuelViewModelProvider;
    this.tabIndexViewModelProvider = tabIndexViewModelProvider;
  }

  public static MembersInjector<RefuelBookingFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<RefuelViewModel> refuelViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    return new RefuelBookingFragment_MembersInjector(viewModelFactoryProvider, refuelViewModelProvider, tabIndexViewModelProvider);
  }

  @Override
  public void injectMembers(RefuelBookingFragment instance) {
    // The base injection comes first, so the factory is set before the fragment's own view models.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRefuelViewModel(instance, refuelViewModelProvider.get());
    // The fragment later observes getBenefitByCode() on this instance and starts checks on it, so
    // both must be the same injected object.
    injectTabIndexViewModel(instance, tabIndexViewModelProvider.get());
  }

  public static void injectRefuelViewModel(RefuelBookingFragment instance, RefuelViewModel refuelViewModel) {
    instance.refuelViewModel = refuelViewModel;
  }

  /**
   * Static setter writing the package-private field directly, usable without an injector instance.
   */
  public static void injectTabIndexViewModel(RefuelBookingFragment instance, TabIndexViewModel tabIndexViewModel) {
    instance.tabIndexViewModel = tabIndexViewModel;
  }
}
