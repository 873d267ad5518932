/*
 * Fills TripSpotSearchFragment's injected fields: the inherited ViewModelFactory through the base
 * fragment's injector, then mainViewModel and tripViewModel through the static setters here. Every
 * injectMembers call asks each provider again, so the providers decide whether these instances are
 * shared. All three fields are set before injectMembers returns.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects TripSpotSearchFragment: the base fragment's ViewModelFactory, then its MainViewModel and TripViewModel.
 */
public final class TripSpotSearchFragment_MembersInjector implements MembersInjector<TripSpotSearchFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  private final Provider<TripViewModel> tripViewModelProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public TripSpotSearchFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider, Provider<TripViewModel> tripViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
    this.tripViewModelProvider = tripViewModelProvider;
  }

  public static MembersInjector<TripSpotSearchFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<MainViewModel> mainViewModelProvider, Provider<TripViewModel> tripViewModelProvider) {
    return new TripSpotSearchFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider, tripViewModelProvider);
  }

  @Override
  public void injectMembers(TripSpotSearchFragment instance) {
    // The base field is set through the base class's injector, so the inherited field is handled
    // in one place for every fragment.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
    injectTripViewModel(instance, tripViewModelProvider.get());
  }

  /**
   * Direct field writes like this one need the field to be non-private and this class to be in the
   * fragment's package.
   */
  public static void injectMainViewModel(TripSpotSearchFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }

  /**
   * Same pattern as the setter above, used for the trip view model.
   */
  public static void injectTripViewModel(TripSpotSearchFragment instance, TripViewModel tripViewModel) {
    instance.tripViewModel = tripViewModel;
  }
}
