/*
 * Fills WechatRegisterActivity's @Inject fields. injectMembers gives the BaseActivity part its
 * ViewModelFactory and then sets accountViewModel, getting a new value from each Provider on every
 * injection. create wraps the two providers, and injectAccountViewModel assigns the field
 * directly, relying on its package visibility.
 */
package com.quararia.chaoda.ui.account;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class WechatRegisterActivity_MembersInjector implements MembersInjector<WechatRegisterActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public WechatRegisterActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<WechatRegisterActivity> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AccountViewModel> accountViewModelProvider) {
    return new WechatRegisterActivity_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(WechatRegisterActivity instance) {
    // The inherited field is injected before the subclass's own.
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  public static void injectAccountViewModel(WechatRegisterActivity instance, AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
