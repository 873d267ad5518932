/*
 * Fills the two injected fields of StoreFragment: first the base class's viewModelFactory through
 * BaseFragment's injector, then storeViewModel. A fresh value is taken from each Provider on every
 * injectMembers call.
 */
package com.quararia.chaoda.ui.mall;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class StoreFragment_MembersInjector implements MembersInjector<StoreFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  public StoreFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storeViewModelProvider = storeViewModelProvider;
  }

  public static MembersInjector<StoreFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    return new StoreFragment_MembersInjector(viewModelFactoryProvider, storeViewModelProvider);
  }

  @Override
  public void injectMembers(StoreFragment instance) {
    // Base class field first, then the subclass field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
  }

  /**
   * Static so a component can set the field directly; it writes the package-private field.
   */
  public static void injectStoreViewModel(StoreFragment instance,
      StoreViewModel storeViewModel) {
    instance.storeViewModel = storeViewModel;
  }
}
