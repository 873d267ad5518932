/*
 * Supplies RoadRescueFragment with its view-model factory during dependency injection.
 * injectMembers takes a value from the provider on each call and hands it to the BaseFragment
 * injector, which sets the field declared there. create builds an injector around a provider.
 */
package com.quararia.chaoda.ui.rescue;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoadRescueFragment_MembersInjector implements MembersInjector<RoadRescueFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RoadRescueFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RoadRescueFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RoadRescueFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RoadRescueFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
