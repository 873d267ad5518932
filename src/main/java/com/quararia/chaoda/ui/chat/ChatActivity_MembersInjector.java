/*
 * Fills ChatActivity's injected members from two providers. injectMembers first sets the
 * view-model factory through the base activity's injector, then sets imViewModel, and it asks each
 * provider for a value on every call. create is a static shortcut for the constructor.
 * injectImViewModel sets only the single field directly, which works because imViewModel is
 * package-visible on the activity.
 */
package com.quararia.chaoda.ui.chat;

import com.quararia.chaoda.ui.base.BaseActivity_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.ImViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ImViewModel> imViewModelProvider;

  public ChatActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImViewModel> imViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.imViewModelProvider = imViewModelProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ImViewModel> imViewModelProvider) {
    return new ChatActivity_MembersInjector(viewModelFactoryProvider, imViewModelProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectImViewModel(instance, imViewModelProvider.get());
  }

  public static void injectImViewModel(ChatActivity instance, ImViewModel imViewModel) {
    instance.imViewModel = imViewModel;
  }
}
