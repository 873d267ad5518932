/*
 * Fills CartFragment's injected fields. injectMembers takes one instance from each provider and
 * gives the ViewModelFactory to BaseFragment_MembersInjector for the base-class field. It then
 * assigns storeViewModel through the static helper, which writes the field from this class, so the
 * fragment cannot declare it private.
 */
package com.quararia.chaoda.ui.mall;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  public CartFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storeViewModelProvider = storeViewModelProvider;
  }

  /**
   * Factory that builds an injector bound to the two providers. Each injectMembers call asks them
   * for values again.
   */
  public static MembersInjector<CartFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    return new CartFragment_MembersInjector(viewModelFactoryProvider, storeViewModelProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // The base-class field is filled first, then the fragment's own field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
  }

  public static void injectStoreViewModel(CartFragment instance, StoreViewModel storeViewModel) {
    instance.storeViewModel = storeViewModel;
  }
}
