/*
 * Fills the two injected fields of a SetPwdActivity: the base activity's ViewModelFactory and the
 * AccountViewModel whose wxRegisterResult the screen observes. injectMembers takes one value from
 * each Provider per call, and the providers' scoping decides whether these instances are shared.
 */
package com.quararia.chaoda.ui.account;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPwdActivity_MembersInjector
    implements MembersInjector<SetPwdActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public SetPwdActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<SetPwdActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new SetPwdActivity_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  /**
   * The base-class field is written before the subclass field; the activity calls this from
   * initView before it observes accountViewModel.
   */
  @Override
  public void injectMembers(SetPwdActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Public and static so the field can be set directly without an injector; the value is stored as
   * passed.
   */
  public static void injectAccountViewModel(SetPwdActivity instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
