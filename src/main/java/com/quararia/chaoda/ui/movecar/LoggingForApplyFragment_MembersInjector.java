/*
 * Dagger members injector that fills the injected fields of LoggingForApplyFragment from three
 * providers, one for the base class factory and two for the fragment's own view models.
 */
package com.quararia.chaoda.ui.movecar;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoggingForApplyFragment_MembersInjector implements MembersInjector<LoggingForApplyFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CarViewModel> carViewModelProvider;

  private final Provider<ShopListViewModel> shopListViewModelProvider;

  public LoggingForApplyFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<ShopListViewModel> shopListViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.carViewModelProvider = carViewModelProvider;
    this.shopListViewModelProvider = shopListViewModelProvider;
  }

  /**
   * Same as the constructor; the providers are only stored here and queried later in
   * injectMembers.
   */
  public static MembersInjector<LoggingForApplyFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CarViewModel> carViewModelProvider,
      Provider<ShopListViewModel> shopListViewModelProvider) {
    return new LoggingForApplyFragment_MembersInjector(viewModelFactoryProvider, carViewModelProvider, shopListViewModelProvider);
  }

  @Override
  public void injectMembers(LoggingForApplyFragment instance) {
    // The base fragment's ViewModelFactory is set first through BaseFragment's injector, then the
    // two fragment fields. Each provider's get is called once per injection, so whether instances
    // are shared depends on how they are scoped.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCarViewModel(instance, carViewModelProvider.get());
    injectShopListViewModel(instance, shopListViewModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why carViewModel and shopListViewModel in
   * the fragment are not private.
   */
  public static void injectCarViewModel(LoggingForApplyFragment instance,
      CarViewModel carViewModel) {
    instance.carViewModel = carViewModel;
  }

  public static void injectShopListViewModel(LoggingForApplyFragment instance,
      ShopListViewModel shopListViewModel) {
    instance.shopListViewModel = shopListViewModel;
  }
}
