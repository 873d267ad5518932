/*
 * Writes SosSuccessFragment's two injected fields, the base-class view-model factory first and
 * mainViewModel second. It takes a new value from each provider on every injectMembers call.
 */
package com.quararia.chaoda.ui.rescue;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SosSuccessFragment_MembersInjector implements MembersInjector<SosSuccessFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<MainViewModel> mainViewModelProvider;

  public SosSuccessFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.mainViewModelProvider = mainViewModelProvider;
  }

  /**
   * Same as the constructor. The two providers are only stored and are not resolved until
   * injectMembers.
   */
  public static MembersInjector<SosSuccessFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MainViewModel> mainViewModelProvider) {
    return new SosSuccessFragment_MembersInjector(viewModelFactoryProvider, mainViewModelProvider);
  }

  @Override
  public void injectMembers(SosSuccessFragment instance) {
    // The base field goes first, through the base injector's static setter, so the superclass part
    // is filled before the subclass's own field.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMainViewModel(instance, mainViewModelProvider.get());
  }

  /**
   * Assigns the single field directly and does no null check.
   */
  public static void injectMainViewModel(SosSuccessFragment instance, MainViewModel mainViewModel) {
    instance.mainViewModel = mainViewModel;
  }
}
