/*
 * Each injectMembers call asks both providers anew, so whether fragments share a StoreViewModel
 * depends on how that binding is scoped. The fragment's field is package-private, so the static
 * writer only works from this package.
 */
package com.quararia.chaoda.ui.mall;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ConfirmOrderFragment: the base view model factory first, then its own view
 * models.
 */
public final class ConfirmOrderFragment_MembersInjector implements MembersInjector<ConfirmOrderFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  /**
   * Stores the providers without resolving them. Nothing is built until injectMembers runs.
   */
  public ConfirmOrderFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storeViewModelProvider = storeViewModelProvider;
  }

  public static MembersInjector<ConfirmOrderFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    return new ConfirmOrderFragment_MembersInjector(viewModelFactoryProvider, storeViewModelProvider);
  }

  @Override
  public void injectMembers(ConfirmOrderFragment instance) {
    // The inherited field is filled before the fragment's own field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
  }

  /**
   * Direct write to the field with no null check. It can be called without any provider.
   */
  public static void injectStoreViewModel(ConfirmOrderFragment instance, StoreViewModel storeViewModel) {
    instance.storeViewModel = storeViewModel;
  }
}
