/*
 * Injects TbkGoodsFragment's fields. It first passes the base fragment's ViewModelFactory to
 * BaseFragment_MembersInjector, then writes the TbkGoodsViewModel into mViewModel. Each
 * injectMembers call pulls a value from both providers, so provider scoping decides whether
 * instances are shared. Fragment code that reads mViewModel needs this call to have run first.
 */
package com.quararia.chaoda.ui.tab;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TbkGoodsFragment_MembersInjector
    implements MembersInjector<TbkGoodsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TbkGoodsViewModel> mViewModelProvider;

  public TbkGoodsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkGoodsViewModel> mViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<TbkGoodsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkGoodsViewModel> mViewModelProvider) {
    return new TbkGoodsFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(TbkGoodsFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance; it assigns the package-private field
   * directly, which is why this class sits in the fragment's package.
   */
  public static void injectMViewModel(TbkGoodsFragment instance, TbkGoodsViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
