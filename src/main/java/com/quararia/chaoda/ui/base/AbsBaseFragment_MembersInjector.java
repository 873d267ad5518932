/*
 * Dagger members injector that writes the ViewModelFactory from its provider into an
 * AbsBaseFragment's package-private viewModelFactory field.
 */
package com.quararia.chaoda.ui.base;

import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsBaseFragment_MembersInjector implements MembersInjector<AbsBaseFragment<?>> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AbsBaseFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AbsBaseFragment<?>> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AbsBaseFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbsBaseFragment<?> instance) {
    // Calls get() on every injection, so the provider's scope decides whether fragments share one
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so that injectors of subclasses can reuse it for the inherited field.
   */
  public static void injectViewModelFactory(AbsBaseFragment<?> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
