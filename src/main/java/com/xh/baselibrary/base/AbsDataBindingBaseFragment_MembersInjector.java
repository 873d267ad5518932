/*
 * Puts a ViewModelFactory into the viewModelFactory field of an AbsDataBindingBaseFragment. create
 * wraps a Provider. injectMembers asks that provider for a factory and hands it to
 * injectViewModelFactory, which writes the package-visible field directly. The fragment reads this
 * field in getProvider and getActivityProvider.
 */
package com.xh.baselibrary.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsDataBindingBaseFragment_MembersInjector<VM extends ViewModel, B extends ViewDataBinding> implements MembersInjector<AbsDataBindingBaseFragment<VM, B>> {
  /**
   * The provider is asked again on every injectMembers call, not once at construction.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AbsDataBindingBaseFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ViewModel, B extends ViewDataBinding> MembersInjector<AbsDataBindingBaseFragment<VM, B>> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AbsDataBindingBaseFragment_MembersInjector<VM, B>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbsDataBindingBaseFragment<VM, B> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends ViewModel, B extends ViewDataBinding> void injectViewModelFactory(
      AbsDataBindingBaseFragment<VM, B> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
