/*
 * Fills SpotDetailFragment's injected fields from three providers. The ViewModelFactory goes in
 * through the base fragment's injector, then the trip and main view models go in through the
 * static setters here. Each injectMembers call asks every provider afresh, so the providers decide
 * whether the fragment gets a shared view model or a new one.
 */
package com.quararia.chaoda.ui.trip;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SpotDetailFragment: the base fragment's ViewModelFactory, then its TripViewModel and MainViewModel.
 */
public final class SpotDetailFragment_MembersInjector implements MembersInjector<SpotDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TripViewModel> tripViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SpotDetailFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tripViewModelProvider = tripViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<SpotDetailFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<TripViewModel> tripViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    return new SpotDetailFragment_MembersInjector(viewModelFactoryProvider, tripViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(SpotDetailFragment instance) {
    // The inherited field is set through the base class's injector, so that field is handled in
    // one place for every fragment that extends it.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTripViewModel(instance, tripViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Writes the field directly, which needs the field to be non-private and this class to stay in
   * the fragment's package.
   */
  public static void injectTripViewModel(SpotDetailFragment instance, TripViewModel tripViewModel) {
    instance.tripViewModel = tripViewModel;
  }

  public static void injectMainViewModel(SpotDetailFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
