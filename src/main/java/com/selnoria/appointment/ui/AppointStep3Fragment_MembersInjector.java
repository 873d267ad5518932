/*
 * Injects AppointStep3Fragment by holding a ViewModelFactory provider and, on each injectMembers
 * call, setting the factory it yields through the base fragment's injector.
 */
package com.selnoria.appointment.ui;

import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointStep3Fragment_MembersInjector implements MembersInjector<AppointStep3Fragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppointStep3Fragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppointStep3Fragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppointStep3Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppointStep3Fragment instance) {
    // The factory is fetched at injection time rather than in the constructor, so the provider
    // decides whether instances are shared.
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
