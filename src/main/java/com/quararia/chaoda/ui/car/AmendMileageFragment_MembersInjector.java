/*
 * Fills AmendMileageFragment's injectable fields from two providers: the base fragment's
 * view-model factory and the CarViewModel. The constructor and create only keep the providers.
 * Each injectMembers call asks both providers for a value at that moment.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AmendMileageFragment_MembersInjector implements MembersInjector<AmendMileageFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public AmendMileageFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<AmendMileageFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new AmendMileageFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(AmendMileageFragment instance) {
    // The base-class field is filled first, then the fragment's own field; each provider's get()
    // is called once per injection.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
  }

  /**
   * This writes the field directly, which works only because carViewModel in the fragment is
   * package-visible rather than private.
   */
  public static void injectCarViewModel(AmendMileageFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }
}
