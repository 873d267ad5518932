/*
 * Fills MyConversationFragment's imViewModel field from a Provider. injectMembers asks the
 * provider for a value on every call and writes it through injectImViewModel. The direct field
 * assignment works because the field is package-private and this class is in the same package.
 */
package com.quararia.chaoda.ui.chat;

import com.quararia.chaoda.ui.viewmodel.ImViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyConversationFragment_MembersInjector implements MembersInjector<MyConversationFragment> {
  private final Provider<ImViewModel> imViewModelProvider;

  public MyConversationFragment_MembersInjector(Provider<ImViewModel> imViewModelProvider) {
    this.imViewModelProvider = imViewModelProvider;
  }

  public static MembersInjector<MyConversationFragment> create(
      Provider<ImViewModel> imViewModelProvider) {
    return new MyConversationFragment_MembersInjector(imViewModelProvider);
  }

  @Override
  public void injectMembers(MyConversationFragment instance) {
    // The provider is queried once for each injected instance.
    injectImViewModel(instance, imViewModelProvider.get());
  }

  public static void injectImViewModel(MyConversationFragment instance, ImViewModel imViewModel) {
    instance.imViewModel = imViewModel;
  }
}
