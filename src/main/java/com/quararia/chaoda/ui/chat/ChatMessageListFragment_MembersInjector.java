/*
 * Fills ChatMessageListFragment's injected members, which here are only the view-model factory
 * from the base fragment. injectMembers asks the provider for a value on every call and passes it
 * to the base fragment's injector. create is a static shortcut for the constructor.
 */
package com.quararia.chaoda.ui.chat;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMessageListFragment_MembersInjector implements MembersInjector<ChatMessageListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChatMessageListFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChatMessageListFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChatMessageListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChatMessageListFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
