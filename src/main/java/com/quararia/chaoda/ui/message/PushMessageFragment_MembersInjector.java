/*
 * On injectMembers it sets the base fragment's ViewModelFactory, then mViewModel, from their
 * providers. TabIndexViewModel is not among them, because the fragment fetches it itself. The
 * static injectMViewModel writes the package-private field directly, so this class stays in the
 * fragment's package. create only calls the constructor.
 */
package com.quararia.chaoda.ui.message;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects PushMessageFragment: the base fragment's ViewModelFactory, then its PushMessageViewModel.
 */
public final class PushMessageFragment_MembersInjector implements MembersInjector<PushMessageFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<PushMessageViewModel> mViewModelProvider;

  public PushMessageFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<PushMessageViewModel> mViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mViewModelProvider = mViewModelProvider;
  }

  public static MembersInjector<PushMessageFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider, Provider<PushMessageViewModel> mViewModelProvider) {
    return new PushMessageFragment_MembersInjector(viewModelFactoryProvider, mViewModelProvider);
  }

  @Override
  public void injectMembers(PushMessageFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The provider's get() runs on each injection, so whether instances are shared depends on its
    // binding.
    injectMViewModel(instance, mViewModelProvider.get());
  }

  public static void injectMViewModel(PushMessageFragment instance, PushMessageViewModel mViewModel) {
    instance.mViewModel = mViewModel;
  }
}
