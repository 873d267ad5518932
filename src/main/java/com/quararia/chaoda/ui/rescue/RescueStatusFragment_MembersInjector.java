/*
 * Supplies a RescueStatusFragment's ViewModelFactory from a Dagger provider. It is the only field
 * set here, because the fragment gets its view model through getProvider in initView.
 */
package com.quararia.chaoda.ui.rescue;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RescueStatusFragment_MembersInjector implements MembersInjector<RescueStatusFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RescueStatusFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RescueStatusFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RescueStatusFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RescueStatusFragment instance) {
    // Asks the provider for a factory on each injection and writes it through the base-class
    // injector.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
