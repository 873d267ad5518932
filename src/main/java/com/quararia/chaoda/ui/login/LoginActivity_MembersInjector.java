/*
 * Sets LoginActivity's members: first the base activity's ViewModelFactory through
 * AbsDataBindingBaseActivity_MembersInjector, then accountViewModel. Each value is read from its
 * provider on every injectMembers call.
 */
package com.quararia.chaoda.ui.login;

import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.base.AbsDataBindingBaseActivity_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public LoginActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  /**
   * Static factory taking the constructor's two providers.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new LoginActivity_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Superclass member first, then the subclass's own field.
    AbsDataBindingBaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Writes the package-private field directly, and can be called without the providers.
   */
  public static void injectAccountViewModel(LoginActivity instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
