/*
 * Fills the two injected fields of a RegisterActivity: the ViewModelFactory declared on the base
 * activity and the AccountViewModel the screen calls for SMS codes and registration. Each
 * injectMembers call takes a fresh get() from both providers, so sharing depends on how those
 * providers are scoped.
 */
package com.quararia.chaoda.ui.account;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector
    implements MembersInjector<RegisterActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public RegisterActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new RegisterActivity_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  /**
   * The base field goes first, then the activity's own field; the activity runs this from
   * initView, before any click can use accountViewModel.
   */
  @Override
  public void injectMembers(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Public and static so the field can be set without building an injector; the value is written
   * as given.
   */
  public static void injectAccountViewModel(RegisterActivity instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
