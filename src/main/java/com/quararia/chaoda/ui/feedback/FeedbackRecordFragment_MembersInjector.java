/*
 * Fills FeedbackRecordFragment's injected fields from two providers and takes a new value from
 * each provider on every injectMembers call. The base fragment's ViewModelFactory is set first
 * through BaseFragment_MembersInjector, then the fragment's own AccountViewModel. The static
 * injectAccountViewModel sets only that field and can be used on its own.
 */
package com.quararia.chaoda.ui.feedback;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects FeedbackRecordFragment: the base fragment's ViewModelFactory, then its AccountViewModel.
 */
public final class FeedbackRecordFragment_MembersInjector implements MembersInjector<FeedbackRecordFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<AccountViewModel> accountViewModelProvider;

  public FeedbackRecordFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AccountViewModel> accountViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.accountViewModelProvider = accountViewModelProvider;
  }

  public static MembersInjector<FeedbackRecordFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<AccountViewModel> accountViewModelProvider) {
    return new FeedbackRecordFragment_MembersInjector(viewModelFactoryProvider, accountViewModelProvider);
  }

  @Override
  public void injectMembers(FeedbackRecordFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAccountViewModel(instance, accountViewModelProvider.get());
  }

  /**
   * Assigns the fragment's package-private field directly, which works only because this class
   * shares the fragment's package.
   */
  public static void injectAccountViewModel(FeedbackRecordFragment instance, AccountViewModel accountViewModel) {
    instance.accountViewModel = accountViewModel;
  }
}
