/*
 * Dagger members injector for CarShopListFragment. It sets the inherited viewModelFactory through
 * BaseFragment_MembersInjector, then carViewModel, each from its own provider.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarShopListFragment_MembersInjector implements MembersInjector<CarShopListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  public CarShopListFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
  }

  public static MembersInjector<CarShopListFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider) {
    return new CarShopListFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider);
  }

  @Override
  public void injectMembers(CarShopListFragment instance) {
    // The superclass field is set first, through the shared static method, so BaseFragment's field
    // is filled the same way for every subclass.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The provider's scope decides whether this CarViewModel is shared; this path bypasses the
    // ViewModelStore.
    injectCarViewModel(instance, carViewModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the fragment's
   * package.
   */
  public static void injectCarViewModel(CarShopListFragment instance, CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }
}
