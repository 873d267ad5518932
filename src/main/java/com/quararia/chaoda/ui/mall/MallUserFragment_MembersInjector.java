/*
 * Holds one Provider per injected field. In injectMembers it takes a value from each provider and
 * writes it into the fragment. The static inject methods assign MallUserFragment's package-private
 * fields directly, so this class has to stay in the same package and those fields cannot become
 * private. create is a static shortcut for the constructor.
 */
package com.quararia.chaoda.ui.mall;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of MallUserFragment: the base view model factory first, then its own view
 * models.
 */
public final class MallUserFragment_MembersInjector implements MembersInjector<MallUserFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  /**
   * Only keeps the providers; no value is fetched until injectMembers runs.
   */
  public MallUserFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storeViewModelProvider = storeViewModelProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  public static MembersInjector<MallUserFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new MallUserFragment_MembersInjector(viewModelFactoryProvider, storeViewModelProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(MallUserFragment instance) {
    // Each get() is called once per injection, so whether the fragment gets a shared or a fresh
    // instance depends on how the provider is bound.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Public and static, so one field can be set on its own without building the whole injector.
   */
  public static void injectStoreViewModel(MallUserFragment instance, StoreViewModel storeViewModel) {
    instance.storeViewModel = storeViewModel;
  }

  public static void injectMainViewModel(MallUserFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
