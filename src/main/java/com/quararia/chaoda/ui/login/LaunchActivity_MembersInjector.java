/*
 * Writes a MainViewModel from the provider into LaunchActivity's package-private field each time
 * injectMembers runs.
 */
package com.quararia.chaoda.ui.login;

import com.quararia.chaoda.ui.viewmodel.MainViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<MainViewModel> mainViewModelProvider;

  public LaunchActivity_MembersInjector(Provider<MainViewModel> mainViewModelProvider) {
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Static factory taking the same provider as the constructor.
   */
  public static MembersInjector<LaunchActivity> create(Provider<MainViewModel> mainViewModelProvider) {
    return new LaunchActivity_MembersInjector(mainViewModelProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Static setter that writes the field directly; it can also be used without the provider.
   */
  public static void injectMainViewModel(LaunchActivity instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
