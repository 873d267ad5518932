/*
 * Fills the two injected fields of ProductDetailsFragment: first the base class's viewModelFactory
 * through BaseFragment's injector, then storeViewModel. Each call to injectMembers fetches a fresh
 * value from each Provider.
 */
package com.quararia.chaoda.ui.mall;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ProductDetailsFragment_MembersInjector
    implements MembersInjector<ProductDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  public ProductDetailsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storeViewModelProvider = storeViewModelProvider;
  }

  public static MembersInjector<ProductDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    return new ProductDetailsFragment_MembersInjector(viewModelFactoryProvider, storeViewModelProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFragment instance) {
    // The base field is set before the subclass field, matching the class hierarchy.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
  }

  /**
   * Static so a component can set the field directly; it writes the package-private field with no
   * checks.
   */
  public static void injectStoreViewModel(ProductDetailsFragment instance,
      StoreViewModel storeViewModel) {
    instance.storeViewModel = storeViewModel;
  }
}
