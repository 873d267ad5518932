/*
 * Fills ActiveTripCardFragment's injected fields from two providers. injectMembers sets the base
 * fragment's view model factory first, then the trip view model. Each provider's get is called
 * once per injectMembers call, so whether two fragments share an instance depends on how the
 * providers are scoped.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects ActiveTripCardFragment: the base fragment's ViewModelFactory, then its TripViewModel.
 */
public final class ActiveTripCardFragment_MembersInjector implements MembersInjector<ActiveTripCardFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TripViewModel> tripViewModelProvider;

  public ActiveTripCardFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tripViewModelProvider = tripViewModelProvider;
  }

  /**
   * Static factory that does the same as the constructor and keeps both providers for later
   * injectMembers calls.
   */
  public static MembersInjector<ActiveTripCardFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
    return new ActiveTripCardFragment_MembersInjector(viewModelFactoryProvider, tripViewModelProvider);
  }

  @Override
  public void injectMembers(ActiveTripCardFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTripViewModel(instance, tripViewModelProvider.get());
  }

  /**
   * Assigns the field directly, which works because tripViewModel is package-visible and this
   * class sits in the same package.
   */
  public static void injectTripViewModel(ActiveTripCardFragment instance, TripViewModel tripViewModel) {
    instance.tripViewModel = tripViewModel;
  }
}
