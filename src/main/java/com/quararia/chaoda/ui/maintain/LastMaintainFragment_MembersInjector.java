/*
 * Fills LastMaintainFragment's injected fields. The inherited factory is set through
 * BaseFragment_MembersInjector, then carViewModel. Each injectMembers call asks both providers
 * again.
 */
package com.quararia.chaoda.ui.maintain;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects LastMaintainFragment: the base fragment's ViewModelFactory, then its CarViewModel.
 */
public final class LastMaintainFragment_MembersInjector implements MembersInjector<LastMaintainFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  /**
   * Only stores the providers. Nothing is resolved here.
   */
  public LastMaintainFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CarViewModel> carViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<LastMaintainFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CarViewModel> carViewModelProvider) {
    return new LastMaintainFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(LastMaintainFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class must share the fragment's
   * package. There is no null check.
   */
  public static void injectCarViewModel(LastMaintainFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }
}
