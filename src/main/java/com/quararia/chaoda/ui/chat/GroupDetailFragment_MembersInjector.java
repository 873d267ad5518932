/*
 * Fills GroupDetailFragment's injected members from two providers. injectMembers first passes a
 * factory to the base fragment's injector, then sets imViewModel, which initView needs before it
 * can observe group data. Each call takes a fresh value from each provider. create is a static
 * shortcut for the constructor. injectImViewModel sets only that one package-visible field.
 */
package com.quararia.chaoda.ui.chat;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupDetailFragment_MembersInjector implements MembersInjector<GroupDetailFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImViewModel> imViewModelProvider;

  public GroupDetailFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImViewModel> imViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imViewModelProvider = imViewModelProvider;
  }

  public static MembersInjector<GroupDetailFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImViewModel> imViewModelProvider) {
    return new GroupDetailFragment_MembersInjector(viewModelFactoryProvider, imViewModelProvider);
  }

  @Override
  public void injectMembers(GroupDetailFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImViewModel(instance, imViewModelProvider.get());
  }

  public static void injectImViewModel(GroupDetailFragment instance, ImViewModel imViewModel) {
    instance.imViewModel = imViewModel;
  }
}
