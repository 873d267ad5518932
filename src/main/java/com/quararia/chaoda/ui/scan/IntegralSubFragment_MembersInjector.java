/*
 * Fills IntegralSubFragment's injected fields from two providers, each asked for a value at
 * injection time. injectMembers sets the base class's view model factory through the base
 * injector, then storeViewModel through the static setter, which can also be called on its own.
 */
package com.quararia.chaoda.ui.scan;

import com.quararia.chaoda.ui.base.AbsBaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of IntegralSubFragment: the base view model factory first, then its own view
 * models.
 */
public final class IntegralSubFragment_MembersInjector implements MembersInjector<IntegralSubFragment> {
  /**
   * Supplies the factory that the base class's field holds.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<StoreViewModel> storeViewModelProvider;

  public IntegralSubFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.storeViewModelProvider = storeViewModelProvider;
  }

  public static MembersInjector<IntegralSubFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<StoreViewModel> storeViewModelProvider) {
    return new IntegralSubFragment_MembersInjector(viewModelFactoryProvider, storeViewModelProvider);
  }

  @Override
  public void injectMembers(IntegralSubFragment instance) {
    AbsBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStoreViewModel(instance, storeViewModelProvider.get());
  }

  public static void injectStoreViewModel(IntegralSubFragment instance, StoreViewModel storeViewModel) {
    // Works only while storeViewModel is not private; making it private breaks this assignment.
    instance.storeViewModel = storeViewModel;
  }
}
