/*
 * Injects a PanoramaFragment's members by delegating to the base fragment's injector.
 * injectMembers fetches a ViewModelFactory from the provider and passes it, with the fragment, to
 * BaseFragment_MembersInjector.injectViewModelFactory.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PanoramaFragment_MembersInjector implements MembersInjector<PanoramaFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PanoramaFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PanoramaFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PanoramaFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PanoramaFragment instance) {
    // get() is called on every injection, so whether fragments share one factory depends on the
    // provider.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
