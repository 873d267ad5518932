/*
 * Sets TripIndexFragment's injected fields: the inherited ViewModelFactory through the base
 * fragment's injector, then tripViewModel through the static setter here. Every injectMembers call
 * asks the providers again, so the providers decide whether the view model is shared.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects TripIndexFragment: the base fragment's ViewModelFactory, then its TripViewModel.
 */
public final class TripIndexFragment_MembersInjector implements MembersInjector<TripIndexFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TripViewModel> tripViewModelProvider;

  /**
   * Only keeps the providers; no instance is created until injectMembers runs.
   */
  public TripIndexFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tripViewModelProvider = tripViewModelProvider;
  }

  public static MembersInjector<TripIndexFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider) {
    return new TripIndexFragment_MembersInjector(viewModelFactoryProvider, tripViewModelProvider);
  }

  @Override
  public void injectMembers(TripIndexFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs after the base field, so both fields are set by the time injectMembers returns.
    injectTripViewModel(instance, tripViewModelProvider.get());
  }

  /**
   * A direct field write, which needs the field to be non-private and this class to share the
   * fragment's package.
   */
  public static void injectTripViewModel(TripIndexFragment instance, TripViewModel tripViewModel) {
    instance.tripViewModel = tripViewModel;
  }
}
