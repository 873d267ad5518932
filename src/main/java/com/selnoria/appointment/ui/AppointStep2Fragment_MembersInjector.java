/*
 * Injects AppointStep2Fragment by taking one ViewModelFactory from the held provider and passing
 * it to the base fragment's injector, which sets it on the instance.
 */
package com.selnoria.appointment.ui;

import com.xh.baselibrary.base.AbsDataBindingBaseFragment_MembersInjector;
import com.xh.baselibrary.model.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointStep2Fragment_MembersInjector implements MembersInjector<AppointStep2Fragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AppointStep2Fragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppointStep2Fragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AppointStep2Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppointStep2Fragment instance) {
    // get() runs on every injection, so each injected fragment receives whatever factory the
    // provider yields at that moment.
    AbsDataBindingBaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
