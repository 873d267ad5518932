/*
 * Fills ChatFragment's injected members from two providers. injectMembers first passes a factory
 * to the base fragment's injector and then sets imViewModel, taking a fresh value from each
 * provider on every call. create is a static shortcut for the constructor. injectImViewModel sets
 * only the one field, which works because that field is package-visible.
 */
package com.quararia.chaoda.ui.chat;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImViewModel> imViewModelProvider;

  public ChatFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImViewModel> imViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imViewModelProvider = imViewModelProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImViewModel> imViewModelProvider) {
    return new ChatFragment_MembersInjector(viewModelFactoryProvider, imViewModelProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImViewModel(instance, imViewModelProvider.get());
  }

  public static void injectImViewModel(ChatFragment instance, ImViewModel imViewModel) {
    instance.imViewModel = imViewModel;
  }
}
