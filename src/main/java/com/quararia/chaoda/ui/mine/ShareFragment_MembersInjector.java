/*
 * Fills ShareFragment's injected fields from Dagger providers. create builds the injector from its
 * two providers, and injectMembers asks each provider for a value on every call and writes it
 * straight into the fragment. accountViewModel has no access modifier, so this class must stay in
 * the fragment's package to set it.
 */
package com.quararia.chaoda.ui.mine;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of ShareFragment: the base view model factory first, then its own view
 * models.
 */
public final class ShareFragment_MembersInjector implements MembersInjector<ShareFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public ShareFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<ShareFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<AccountViewModel> accountViewModelProvider) {
    return new ShareFragment_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(ShareFragment instance) {
    // The base fragment's factory is set before the fragment's own field, so both are in place
    // when injection returns.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Static so one field can be set on any instance without building a full injector.
   */
  public static void injectAccountViewModel(ShareFragment instance, AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
