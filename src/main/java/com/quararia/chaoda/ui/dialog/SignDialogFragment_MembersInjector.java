/*
 * Supplies SignDialogFragment with a ViewModelFactory through the base class's static injector,
 * since the field is declared in AbsDataBindingDialogBaseFragment. Each injectMembers call takes a
 * new value from the provider and passes it on.
 */
package com.quararia.chaoda.ui.dialog;

import com.xh.baselibrary.base.AbsDataBindingDialogBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignDialogFragment_MembersInjector implements MembersInjector<SignDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SignDialogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SignDialogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SignDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SignDialogFragment instance) {
    // The base injector writes the factory into the inherited field.
    AbsDataBindingDialogBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
