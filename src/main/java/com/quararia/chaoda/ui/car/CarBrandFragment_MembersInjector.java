/*
 * Injects CarBrandFragment. Only the base fragment's view-model factory needs filling, because the
 * fragment gets CarBrandViewModel from its activity instead of through injection. A new factory is
 * taken from the provider on each injectMembers call.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarBrandFragment_MembersInjector implements MembersInjector<CarBrandFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CarBrandFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CarBrandFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CarBrandFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CarBrandFragment instance) {
    // The provider is asked for its value at each injection, not when the injector is built.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
