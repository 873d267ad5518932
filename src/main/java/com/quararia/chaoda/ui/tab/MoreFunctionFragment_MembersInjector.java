/*
 * Fills the injected fields of a MoreFunctionFragment for Dagger. It holds one Provider per
 * dependency, and injectMembers asks each provider for an instance and writes it into the
 * fragment. The view-model factory goes first, through the BaseFragment injector, and the two view
 * models follow. The static inject methods assign the fields directly, so those fields in the
 * fragment must stay non-private and in this package.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFunctionFragment_MembersInjector implements MembersInjector<MoreFunctionFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MoreFunctionViewModel> mViewModelProvider;

  private final Provider<TabIndexViewModel> tabIndexViewModelProvider;

  public MoreFunctionFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MoreFunctionViewModel> mViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.tabIndexViewModelProvider = tabIndexViewModelProvider;
  }

  public static MembersInjector<MoreFunctionFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MoreFunctionViewModel> mViewModelProvider,
      Provider<TabIndexViewModel> tabIndexViewModelProvider) {
    return new MoreFunctionFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider, tabIndexViewModelProvider);
  }

  @Override
  public void injectMembers(MoreFunctionFragment instance) {
    // The base class's field is filled before this class's own fields. Each get call returns
    // whatever instance the provider's scope gives.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
    injectTabIndexViewModel(instance, tabIndexViewModelProvider.get());
  }

  public static void injectMViewModel(MoreFunctionFragment instance, MoreFunctionViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectTabIndexViewModel(MoreFunctionFragment instance,
      TabIndexViewModel tabIndexViewModel) {
    instance.tabIndexViewModel = tabIndexViewModel;
  }
}
