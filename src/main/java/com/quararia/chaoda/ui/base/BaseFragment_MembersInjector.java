/*
 * Dagger members injector for BaseFragment that puts the provider's ViewModelFactory into the
 * instance's viewModelFactory field.
 */
package com.quararia.chaoda.ui.base;

import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BaseFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Asks the provider on every call; whether the factory is shared depends on its scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Called directly by AddCarFragment_MembersInjector and CarShopListFragment_MembersInjector
   * before they set their own fields.
   */
  public static void injectViewModelFactory(BaseFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
