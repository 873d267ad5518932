/*
 * Fills the injectable fields of an OrderEvaluateFragment. injectMembers sets both the
 * BaseFragment view model factory and this class's mViewModelFactory from the same provider. Each
 * field gets its own get() call, so the two fields hold the same object only if the provider
 * returns one shared instance.
 */
package com.quararia.chaoda.ui.rescue;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderEvaluateFragment_MembersInjector implements MembersInjector<OrderEvaluateFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public OrderEvaluateFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrderEvaluateFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new OrderEvaluateFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderEvaluateFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static setter used by injectMembers, which writes the package-visible field directly.
   */
  public static void injectMViewModelFactory(OrderEvaluateFragment instance,
      ViewModelFactory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
