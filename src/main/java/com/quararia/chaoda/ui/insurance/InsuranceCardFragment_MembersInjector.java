/*
 * Holds one provider per injected value and asks each for a value on every injectMembers call. The
 * superclass field goes in first through BaseFragment_MembersInjector, so BaseFragment's part is
 * set before the subclass fields. The two static setters write the fields directly and can be used
 * on their own.
 */
package com.quararia.chaoda.ui.insurance;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects InsuranceCardFragment: the base fragment's ViewModelFactory, then its CarViewModel and MainViewModel.
 */
public final class InsuranceCardFragment_MembersInjector implements MembersInjector<InsuranceCardFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public InsuranceCardFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CarViewModel> carViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Static factory taking the same three providers as the constructor.
   */
  public static MembersInjector<InsuranceCardFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<CarViewModel> carViewModelProvider, Provider<MainViewModel> mainViewModelProvider) {
    return new InsuranceCardFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(InsuranceCardFragment instance) {
    // Superclass member first, then the subclass's own fields, as Dagger orders injection across a
    // class hierarchy.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Direct field writes, so carViewModel and mainViewModel must stay visible to this package.
   */
  public static void injectCarViewModel(InsuranceCardFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }

  public static void injectMainViewModel(InsuranceCardFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
