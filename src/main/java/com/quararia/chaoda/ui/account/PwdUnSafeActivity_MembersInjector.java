/*
 * Fills the two injected fields of a PwdUnSafeActivity from providers: the ViewModelFactory held
 * by the base activity and the activity's own AccountViewModel. injectMembers asks each Provider
 * for a value on every call, so the providers' own scoping decides whether instances are shared
 * between activities.
 */
package com.quararia.chaoda.ui.account;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdUnSafeActivity_MembersInjector
    implements MembersInjector<PwdUnSafeActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public PwdUnSafeActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<PwdUnSafeActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new PwdUnSafeActivity_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  /**
   * The base-class field is set first, then the subclass field; both values are fetched at
   * injection time, not when the injector is built.
   */
  @Override
  public void injectMembers(PwdUnSafeActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance; it writes the
   * package-visible field as given, with no null check.
   */
  public static void injectAccountViewModel(
      PwdUnSafeActivity instance, AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
