/*
 * Dagger members injector for InformationFragment: injectMembers first sets the base-class
 * ViewModelFactory, then the accountViewModel field, taking each value from its Provider at the
 * moment of injection.
 */
package com.quararia.chaoda.ui.mine;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public InformationFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<InformationFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new InformationFragment_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * This writes the field directly, so accountViewModel has to stay visible within the package
   * rather than private.
   */
  public static void injectAccountViewModel(InformationFragment instance,
      AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
