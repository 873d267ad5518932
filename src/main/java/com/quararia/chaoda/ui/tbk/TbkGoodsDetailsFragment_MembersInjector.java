/*
 * Fills TbkGoodsDetailsFragment's injected fields: the base class's view model factory through
 * BaseFragment's injector, then mViewModel through the static setter. Each provider is asked for a
 * value on every injectMembers call, so repeated injection takes whatever the providers return at
 * that time.
 */
package com.quararia.chaoda.ui.tbk;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of TbkGoodsDetailsFragment: the base view model factory first, then its own view
 * models.
 */
public final class TbkGoodsDetailsFragment_MembersInjector implements MembersInjector<TbkGoodsDetailsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the value that the fragment's own inject call in initView puts in mViewModel.
   */
  private final Provider<TbkGoodsDetailsViewModel> mViewModelProvider;

  public TbkGoodsDetailsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkGoodsDetailsViewModel> mViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<TbkGoodsDetailsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<TbkGoodsDetailsViewModel> mViewModelProvider) {
    return new TbkGoodsDetailsFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(TbkGoodsDetailsFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(TbkGoodsDetailsFragment instance, TbkGoodsDetailsViewModel mViewModel) {
    // Assigns the field directly, which requires mViewModel to stay non-private.
    instance.mViewModel = mViewModel;
  }
}
