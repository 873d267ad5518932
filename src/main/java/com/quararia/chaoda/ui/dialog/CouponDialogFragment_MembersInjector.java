/*
 * Supplies CouponDialogFragment with a ViewModelFactory by delegating to the base class's static
 * injector, since the field belongs to AbsDataBindingDialogBaseFragment. Each injectMembers call
 * pulls a new value from the provider and passes it straight through.
 */
package com.quararia.chaoda.ui.dialog;

import com.xh.baselibrary.base.AbsDataBindingDialogBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDialogFragment_MembersInjector implements MembersInjector<CouponDialogFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CouponDialogFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CouponDialogFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CouponDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CouponDialogFragment instance) {
    // The base injector writes the factory into the inherited field.
    AbsDataBindingDialogBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
