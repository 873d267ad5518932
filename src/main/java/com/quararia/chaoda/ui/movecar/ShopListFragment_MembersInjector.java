/*
 * Fills ShopListFragment's injected fields from Dagger providers. create wraps the three
 * providers, and injectMembers pulls a value from each one every time it runs and assigns it
 * directly. mViewModel and mainViewModel are package-private, so this class must share the
 * fragment's package.
 */
package com.quararia.chaoda.ui.movecar;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ShopListFragment: the base view model factory first, then its own view
 * models.
 */
public final class ShopListFragment_MembersInjector implements MembersInjector<ShopListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ShopListViewModel> mViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public ShopListFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ShopListViewModel> mViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<ShopListFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ShopListViewModel> mViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new ShopListFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(ShopListFragment instance) {
    // The base factory is set first, then the fragment's two view models in declaration order.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each get may build a new ShopListViewModel; the chosen shop still stays shared, because
    // current is static in that class.
    injectMViewModel(instance, mViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Static so one field can be set on any instance without building an injector.
   */
  public static void injectMViewModel(ShopListFragment instance, ShopListViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }

  public static void injectMainViewModel(ShopListFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
