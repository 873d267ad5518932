/*
 * Fills AppointFragment's injected fields from two providers. injectMembers sets the base
 * fragment's view model factory first, then the trip view model. Each provider's get is called
 * once per injectMembers call.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AppointFragment: the base fragment's ViewModelFactory, then its TripViewModel.
 */
public final class AppointFragment_MembersInjector implements MembersInjector<AppointFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TripViewModel> tripViewModelProvider;

  public AppointFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tripViewModelProvider = tripViewModelProvider;
  }

  /**
   * Static factory equivalent to the constructor; it stores the two providers for later
   * injectMembers calls.
   */
  public static MembersInjector<AppointFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
    return new AppointFragment_MembersInjector(viewModelFactoryProvider, tripViewModelProvider);
  }

  @Override
  public void injectMembers(AppointFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTripViewModel(instance, tripViewModelProvider.get());
  }

  /**
   * Works because AppointFragment.tripViewModel is package-visible and this class is in the same
   * package.
   */
  public static void injectTripViewModel(AppointFragment instance, TripViewModel tripViewModel) {
    instance.tripViewModel = tripViewModel;
  }
}
