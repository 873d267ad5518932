/*
 * Puts a ViewModelFactory into the viewModelFactory field of an AbsDataBindingBaseActivity, so the
 * activity can build its view models through it. create wraps a Provider. injectMembers asks that
 * provider for one factory and passes it to injectViewModelFactory, which writes the
 * package-visible field directly.
 */
package com.xh.baselibrary.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsDataBindingBaseActivity_MembersInjector<VM extends ViewModel, B extends ViewDataBinding> implements MembersInjector<AbsDataBindingBaseActivity<VM, B>> {
  /**
   * The provider is asked again on every injectMembers call, not once when this object is built.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AbsDataBindingBaseActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ViewModel, B extends ViewDataBinding> MembersInjector<AbsDataBindingBaseActivity<VM, B>> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AbsDataBindingBaseActivity_MembersInjector<VM, B>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbsDataBindingBaseActivity<VM, B> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends ViewModel, B extends ViewDataBinding> void injectViewModelFactory(
      AbsDataBindingBaseActivity<VM, B> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
