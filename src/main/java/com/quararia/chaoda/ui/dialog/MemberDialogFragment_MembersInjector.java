/*
 * Supplies MemberDialogFragment with a ViewModelFactory through the base class's static injector,
 * because the field is declared in AbsDataBindingDialogBaseFragment. Each injectMembers call takes
 * a new value from the provider and hands it on.
 */
package com.quararia.chaoda.ui.dialog;

import com.xh.baselibrary.base.AbsDataBindingDialogBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberDialogFragment_MembersInjector implements MembersInjector<MemberDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MemberDialogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MemberDialogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MemberDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MemberDialogFragment instance) {
    // The base injector writes the factory into the inherited field.
    AbsDataBindingDialogBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
