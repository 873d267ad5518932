/*
 * Fills AuthFragment's injected fields in order. It first passes the base class's ViewModelFactory
 * to BaseFragment_MembersInjector, then sets tbkGoodsDetailsViewModel. Both values are fetched
 * from their providers on every injectMembers call. AuthFragment's onLoadRetry reads
 * tbkGoodsDetailsViewModel, so injection must finish before it runs.
 */
package com.quararia.chaoda.ui.tbk;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<TbkGoodsDetailsViewModel> tbkGoodsDetailsViewModelProvider;

  public AuthFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkGoodsDetailsViewModel> tbkGoodsDetailsViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.tbkGoodsDetailsViewModelProvider = tbkGoodsDetailsViewModelProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkGoodsDetailsViewModel> tbkGoodsDetailsViewModelProvider) {
    return new AuthFragment_MembersInjector(
        viewModelFactoryProvider, tbkGoodsDetailsViewModelProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTbkGoodsDetailsViewModel(instance, tbkGoodsDetailsViewModelProvider.get());
  }

  /**
   * Static, so it can be used without an injector instance; it writes the package-private field
   * directly, which requires this class to share AuthFragment's package.
   */
  public static void injectTbkGoodsDetailsViewModel(
      AuthFragment instance, TbkGoodsDetailsViewModel tbkGoodsDetailsViewModel) {
    instance.tbkGoodsDetailsViewModel = tbkGoodsDetailsViewModel;
  }
}
