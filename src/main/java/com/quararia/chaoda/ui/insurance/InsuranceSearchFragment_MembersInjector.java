/*
 * Keeps the two providers given at construction. On each injectMembers call it reads both and
 * writes the values in, the inherited ViewModelFactory before the subclass's carViewModel.
 */
package com.quararia.chaoda.ui.insurance;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects InsuranceSearchFragment: the base fragment's ViewModelFactory, then its CarViewModel.
 */
public final class InsuranceSearchFragment_MembersInjector implements MembersInjector<InsuranceSearchFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public InsuranceSearchFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CarViewModel> carViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  /**
   * Static factory taking the same two providers as the constructor.
   */
  public static MembersInjector<InsuranceSearchFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CarViewModel> carViewModelProvider) {
    return new InsuranceSearchFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(InsuranceSearchFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // carViewModel is package-private, which lets the setter in this package write it.
    injectCarViewModel(instance, carViewModelProvider.get());
  }

  /**
   * Usable on its own, without the providers, to set the field on any instance.
   */
  public static void injectCarViewModel(InsuranceSearchFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }
}
