/*
 * Gives a CarModelFragment only the base fragment's ViewModelFactory, read from its provider on
 * each injectMembers call; the fragment's CarBrandViewModel is not set here but fetched in
 * initView through getActivityProvider.
 */
package com.quararia.chaoda.ui.car;

import com.quararia.chaoda.ui.base.BaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarModelFragment_MembersInjector implements MembersInjector<CarModelFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CarModelFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only wraps the provider; nothing is read until injectMembers runs.
   */
  public static MembersInjector<CarModelFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CarModelFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CarModelFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
