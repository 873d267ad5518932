/*
 * Fills a TripCardDetailFragment's injected fields from two providers. injectMembers first sets
 * the base fragment's view model factory through the base injector, then the TripViewModel. Each
 * value is taken from its Provider at the moment of injection, so the fragment gets whatever the
 * provider supplies for that call.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripCardDetailFragment_MembersInjector implements MembersInjector<TripCardDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TripViewModel> tripViewModelProvider;

  public TripCardDetailFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TripViewModel> tripViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tripViewModelProvider = tripViewModelProvider;
  }

  public static MembersInjector<TripCardDetailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TripViewModel> tripViewModelProvider) {
    return new TripCardDetailFragment_MembersInjector(viewModelFactoryProvider, tripViewModelProvider);
  }

  @Override
  public void injectMembers(TripCardDetailFragment instance) {
    // The base class field is set before the subclass field, so the order follows the class
    // hierarchy.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTripViewModel(instance, tripViewModelProvider.get());
  }

  /**
   * A static setter that assigns the field directly. It can be used on its own without building an
   * injector.
   */
  public static void injectTripViewModel(TripCardDetailFragment instance,
      TripViewModel tripViewModel) {
    instance.tripViewModel = tripViewModel;
  }
}
