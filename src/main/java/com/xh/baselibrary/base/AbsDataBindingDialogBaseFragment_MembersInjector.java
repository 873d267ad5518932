/*
 * Puts a ViewModelFactory into the viewModelFactory field of an AbsDataBindingDialogBaseFragment.
 * create wraps a Provider. injectMembers asks that provider for a factory and hands it to
 * injectViewModelFactory, which writes the package-visible field directly. The dialog reads this
 * field in getProvider when it fetches its view model.
 */
package com.xh.baselibrary.base;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsDataBindingDialogBaseFragment_MembersInjector<VM extends ViewModel, B extends ViewDataBinding> implements MembersInjector<AbsDataBindingDialogBaseFragment<VM, B>> {
  /**
   * The provider is asked again on every injectMembers call, not once at construction.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AbsDataBindingDialogBaseFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static <VM extends ViewModel, B extends ViewDataBinding> MembersInjector<AbsDataBindingDialogBaseFragment<VM, B>> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AbsDataBindingDialogBaseFragment_MembersInjector<VM, B>(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbsDataBindingDialogBaseFragment<VM, B> instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static <VM extends ViewModel, B extends ViewDataBinding> void injectViewModelFactory(
      AbsDataBindingDialogBaseFragment<VM, B> instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
