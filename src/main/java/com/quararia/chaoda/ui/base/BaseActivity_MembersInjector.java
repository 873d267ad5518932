/*
 * Dagger members injector that copies a ViewModelFactory from its provider into a BaseActivity's
 * package-private viewModelFactory field, which getProvider later reads.
 */
package com.quararia.chaoda.ui.base;

import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BaseActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // get() runs on each injection; the provider decides whether instances are shared.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so that injectors of BaseActivity subclasses can fill the inherited field.
   */
  public static void injectViewModelFactory(BaseActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
