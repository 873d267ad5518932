/*
 * Fills the two injected fields of TripCardOrderItemFragment from providers: the view-model
 * factory through the base fragment injector, then tripViewModel directly. Each injectMembers call
 * asks both providers for a fresh value, in that order.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripCardOrderItemFragment_MembersInjector implements MembersInjector<TripCardOrderItemFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TripViewModel> tripViewModelProvider;

  public TripCardOrderItemFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TripViewModel> tripViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tripViewModelProvider = tripViewModelProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<TripCardOrderItemFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TripViewModel> tripViewModelProvider) {
    return new TripCardOrderItemFragment_MembersInjector(viewModelFactoryProvider, tripViewModelProvider);
  }

  @Override
  public void injectMembers(TripCardOrderItemFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTripViewModel(instance, tripViewModelProvider.get());
  }

  /**
   * Writes the field directly, which is why tripViewModel is not private in the fragment.
   */
  public static void injectTripViewModel(TripCardOrderItemFragment instance,
      TripViewModel tripViewModel) {
    instance.tripViewModel = tripViewModel;
  }
}
