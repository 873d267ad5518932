/*
 * Fills a TbkOrderItemFragment's injected fields from two providers: first the view model factory
 * that the base fragment declares, then the fragment's own view model. Each injectMembers call
 * asks both providers again, so whether the fragment gets a new or a shared instance depends on
 * how those providers are scoped.
 */
package com.quararia.chaoda.ui.tbk;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TbkOrderItemFragment_MembersInjector implements MembersInjector<TbkOrderItemFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TbkOrderItemViewModel> mViewModelProvider;

  public TbkOrderItemFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkOrderItemViewModel> mViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<TbkOrderItemFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkOrderItemViewModel> mViewModelProvider) {
    return new TbkOrderItemFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(TbkOrderItemFragment instance) {
    // The inherited base fragment field is set before the subclass field, following member
    // injection's superclass-first order.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Writes the package-visible field directly, without a null check.
   */
  public static void injectMViewModel(TbkOrderItemFragment instance,
      TbkOrderItemViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
